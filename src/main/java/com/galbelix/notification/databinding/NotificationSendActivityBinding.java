/*
 * Binds the notification_send_activity layout, rooted in a LinearLayout, to nine buttons: four
 * auto buttons and five scene buttons. SendNotificationActivity gets an instance through inflate
 * and attaches a click listener to each button. bind looks up every button by id and returns a
 * binding only when all nine exist; otherwise it throws a NullPointerException naming the first id
 * it could not find.
 */
package com.galbelix.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbelix.notification.R;

public final class NotificationSendActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each button field is public and final and is set once in the constructor, so callers such as
     * SendNotificationActivity read the fields directly when wiring listeners.
     */
    @NonNull
    public final Button autoBattery;

    @NonNull
    public final Button autoBoost;

    @NonNull
    public final Button autoClean;

    @NonNull
    public final Button autoCpu;

    @NonNull
    public final Button sceneCharge;

    @NonNull
    public final Button sceneHotCpu;

    @NonNull
    public final Button sceneLockscreen;

    @NonNull
    public final Button sceneLowPower;

    @NonNull
    public final Button sceneUninstall;

    private NotificationSendActivityBinding(@NonNull LinearLayout rootView,
            @NonNull Button autoBattery, @NonNull Button autoBoost, @NonNull Button autoClean,
            @NonNull Button autoCpu, @NonNull Button sceneCharge, @NonNull Button sceneHotCpu,
            @NonNull Button sceneLockscreen, @NonNull Button sceneLowPower,
            @NonNull Button sceneUninstall) {
        this.rootView = rootView;
        this.autoBattery = autoBattery;
        this.autoBoost = autoBoost;
        this.autoClean = autoClean;
        this.autoCpu = autoCpu;
        this.sceneCharge = sceneCharge;
        this.sceneHotCpu = sceneHotCpu;
        this.sceneLockscreen = sceneLockscreen;
        this.sceneLowPower = sceneLowPower;
        this.sceneUninstall = sceneUninstall;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationSendActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is not attached to any view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationSendActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, and the parent only provides layout parameters;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.notification_send_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationSendActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The nine lookups run in a fixed order, auto buttons first and then scene buttons, with
        // id reassigned before each one. A break therefore leaves id at the first missing button,
        // so a layout lacking both scene_charge and scene_uninstall reports scene_charge.
        missingId: {
            id = R.id.auto_battery;
            Button autoBattery = rootView.findViewById(id);
            if (autoBattery == null) {
                break missingId;
            }

            id = R.id.auto_boost;
            Button autoBoost = rootView.findViewById(id);
            if (autoBoost == null) {
                break missingId;
            }

            id = R.id.auto_clean;
            Button autoClean = rootView.findViewById(id);
            if (autoClean == null) {
                break missingId;
            }

            id = R.id.auto_cpu;
            Button autoCpu = rootView.findViewById(id);
            if (autoCpu == null) {
                break missingId;
            }

            id = R.id.scene_charge;
            Button sceneCharge = rootView.findViewById(id);
            if (sceneCharge == null) {
                break missingId;
            }

            id = R.id.scene_hot_cpu;
            Button sceneHotCpu = rootView.findViewById(id);
            if (sceneHotCpu == null) {
                break missingId;
            }

            id = R.id.scene_lockscreen;
            Button sceneLockscreen = rootView.findViewById(id);
            if (sceneLockscreen == null) {
                break missingId;
            }

            id = R.id.scene_low_power;
            Button sceneLowPower = rootView.findViewById(id);
            if (sceneLowPower == null) {
                break missingId;
            }

            id = R.id.scene_uninstall;
            Button sceneUninstall = rootView.findViewById(id);
            if (sceneUninstall == null) {
                break missingId;
            }

            // The LinearLayout cast comes after all lookups, so a root of another type raises
            // ClassCastException only once every button has been found.
            return new NotificationSendActivityBinding((LinearLayout) rootView, autoBattery,
                    autoBoost, autoClean, autoCpu, sceneCharge, sceneHotCpu, sceneLockscreen,
                    sceneLowPower, sceneUninstall);
        }
        // The numeric id is turned into its resource name, so the exception message identifies
        // which button is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
