/*
 * Builds PendingIntents that open activities from notifications, one static factory per route
 * path. Each factory resolves its path through RouterFacade to a Postcard, runs RouteValidator on
 * it, and then reads the destination Activity class from that postcard. It builds an explicit
 * Intent with the extras from, notifyID and isAuto=true. The four methods differ only in the route
 * path.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class NotificationIntentFactory {
    /**
     * Opens the activity routed at /boost/CPUCoolerActivity. requestCode sets which PendingIntent
     * slot is used, so calls with different codes produce separate PendingIntents.
     */
    public static PendingIntent createCpuCoolerPendingIntent(Context context, String from, int notifyId, int requestCode) {
        Postcard postcard = RouterFacade.getInstance().build("/boost/CPUCoolerActivity");
        // Runs on the postcard before getDestination reads the class from it.
        RouteValidator.validate(postcard);
        Class<?> coolerClass = postcard.getDestination();

        Intent intent = new Intent(context, coolerClass);
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putInt("notifyID", notifyId);
        // isAuto is always true in these factories; from and notifyID are passed through
        // unchanged.
        bundle.putBoolean("isAuto", true);
        intent.putExtras(bundle);
        // The tracking hooks wrap PendingIntent.getActivity, one before and one after, and get the
        // same context, code, intent and flags, so the tracking call sees the same request that is
        // actually made.
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent matching this intent and request
        // code before making a new one. Its extras therefore replace the old ones, and holders of
        // the earlier instance can no longer fire it.
        PendingIntent activity = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(activity, context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return activity;
    }

    /**
     * Same steps as the CPU cooler factory, routed to /boost/PowerSaveActivity.
     */
    public static PendingIntent createPowerSavePendingIntent(Context context, String from, int notifyId, int requestCode) {
        Postcard postcard = RouterFacade.getInstance().build("/boost/PowerSaveActivity");
        RouteValidator.validate(postcard);
        Class<?> powerSaveClass = postcard.getDestination();

        Intent intent = new Intent(context, powerSaveClass);
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putInt("notifyID", notifyId);
        bundle.putBoolean("isAuto", true);
        intent.putExtras(bundle);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent activity = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(activity, context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return activity;
    }

    /**
     * Same steps, routed to /boost/BoostActivity.
     */
    public static PendingIntent createBoostPendingIntent(Context context, String from, int notifyId, int requestCode) {
        Postcard postcard = RouterFacade.getInstance().build("/boost/BoostActivity");
        RouteValidator.validate(postcard);
        Class<?> boostClass = postcard.getDestination();

        Intent intent = new Intent(context, boostClass);
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putInt("notifyID", notifyId);
        bundle.putBoolean("isAuto", true);
        intent.putExtras(bundle);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent activity = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(activity, context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return activity;
    }

    /**
     * Same steps, routed to /boost/JunkCleanActivity.
     */
    public static PendingIntent createJunkCleanPendingIntent(Context context, String from, int notifyId, int requestCode) {
        Postcard postcard = RouterFacade.getInstance().build("/boost/JunkCleanActivity");
        RouteValidator.validate(postcard);
        Class<?> junkClean = postcard.getDestination();

        Intent intent = new Intent(context, junkClean);
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putInt("notifyID", notifyId);
        bundle.putBoolean("isAuto", true);
        intent.putExtras(bundle);
        PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent activity = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(activity, context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return activity;
    }
}
