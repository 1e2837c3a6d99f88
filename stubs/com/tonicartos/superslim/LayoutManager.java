// Stand-in for SuperSLiM's LayoutManager: the sectioned RecyclerView layout manager, with its section layout params.
package com.tonicartos.superslim;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract and without layout code, unlike the library's LayoutManager, which apps create directly
 * and which lays out sections itself.
 */
public abstract class LayoutManager extends RecyclerView.LayoutManager {

    public enum Direction {
        START,
        END,
        NONE
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public static final int HEADER_INLINE = 0x01;
        public static final int HEADER_ALIGN_START = 0x02;
        public static final int HEADER_ALIGN_END = 0x04;
        public static final int HEADER_OVERLAY = 0x08;

        public boolean isHeader;
        public int headerDisplay = HEADER_INLINE;
        public int headerMarginStart;
        public int headerMarginEnd;
        public boolean headerStartMarginIsAuto = true;
        public boolean headerEndMarginIsAuto = true;
        public String sectionManager;
        public int sectionManagerKind;
        private int firstPosition = RecyclerView.NO_POSITION;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public boolean isHeaderInline() {
            return (headerDisplay & HEADER_INLINE) != 0;
        }

        public boolean isHeaderOverlay() {
            return (headerDisplay & HEADER_OVERLAY) != 0;
        }

        public boolean isHeaderStartAligned() {
            return (headerDisplay & HEADER_ALIGN_START) != 0;
        }

        public boolean isHeaderEndAligned() {
            return (headerDisplay & HEADER_ALIGN_END) != 0;
        }

        public void setFirstPosition(int firstPosition) {
            this.firstPosition = firstPosition;
        }

        // The adapter position of the section's first item; every item must have one.
        public int getTestedFirstPosition() {
            if (firstPosition == RecyclerView.NO_POSITION) {
                throw new IllegalStateException("Missing section first position.");
            }
            return firstPosition;
        }
    }
}
