// Stand-in for the maker's SDK SceneAdPath: the two-part page path an ad or reward request comes from.
package com.obraren.sceneadsdk.base.common.ad;

import android.os.Parcel;
import android.os.Parcelable;

public class SceneAdPath implements Parcelable {
    private String primaryPath;
    private String secondaryPath;

    public SceneAdPath() {
    }

    public SceneAdPath(String primaryPath, String secondaryPath) {
        this.primaryPath = primaryPath;
        this.secondaryPath = secondaryPath;
    }

    public String getPrimaryPath() {
        return primaryPath;
    }

    public String getSecondaryPath() {
        return secondaryPath;
    }

    /** Sets the primary path (called in this obfuscated form by the code). */
    public void OooO0Oo(String primaryPath) {
        this.primaryPath = primaryPath;
    }

    /** Sets the secondary path (called in this obfuscated form by the code). */
    public void OooO0o0(String secondaryPath) {
        this.secondaryPath = secondaryPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(primaryPath);
        dest.writeString(secondaryPath);
    }

    public static final Creator<SceneAdPath> CREATOR = new Creator<SceneAdPath>() {
        @Override
        public SceneAdPath createFromParcel(Parcel in) {
            return new SceneAdPath(in.readString(), in.readString());
        }

        @Override
        public SceneAdPath[] newArray(int size) {
            return new SceneAdPath[size];
        }
    };
}
