/*
 * Starts and steers an animation screen from anywhere in the app. Static helpers either launch the
 * animation activity or service through an explicit Intent, or forward commands through one shared
 * instance. That instance wraps each command in a Message with its own what code and hands it to
 * sendMessage inherited from BaseComponent. Start and progress commands carry data in Message
 * fields, and stopAll and stopAndRelease also stop or release the SessionManager session. Besides
 * the instance, the paused flag and serviceMode are the only state kept between calls.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.lorvaria.cleaner.anim.AnimateActivity;
import com.lorvaria.cleaner.anim.AnimateService;

import java.util.ArrayList;

public class AnimateController extends BaseComponent {
    /**
     * Shared singleton, created lazily by getInstance; it is public and non-final, so other code
     * can read or replace it directly.
     */
    public static AnimateController instance;
    private boolean paused;
    /**
     * Holds the useService choice of the most recent start call, shared by all callers because it
     * is static.
     */
    private static boolean serviceMode;

    private AnimateController(Context context) {
    }



    public static void stopAll(Context context){
        getInstance(context).sendStop();
        SessionManager.getInstance(context).stopSession();
    }

    public static void stop(Context context){
        getInstance(context).sendStop();
    }

    public static void stopAndRelease(Context context){
        getInstance(context).sendStop();
        SessionManager.getInstance(context).releaseSession();
    }

    /**
     * Synchronized so that two threads making the first call cannot each create an instance; the
     * context matters only on the first call, and the constructor does not keep it.
     */
    public static synchronized AnimateController getInstance(Context context){
        if(instance == null){
            instance = new AnimateController(context);
        }
        return instance;
    }

    /**
     * The double speed is cast to long, which drops the fraction, so 2.9 travels as 2.
     */
    public static void openAnimateActivity(Context context,ArrayList<String> pathList,double speed) {
        Intent candy = new Intent();
        candy.setClass(context, AnimateActivity.class);
        candy.setAction(StringDecoder.decode(""));
        candy.putExtra(StringDecoder.decode(""), 3);
        candy.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        candy.putExtra(StringDecoder.decode(""),(long)speed);
        candy.putExtra(StringDecoder.decode(""),pathList);
        context.startActivity(candy);
    }

    public static void sendProgress(Context context,int pathCode,long speed,int permissionNeeded) {
        getInstance(context).sendProgress(pathCode, speed, permissionNeeded);
    }

    public static void sendStart(Context context) {
        getInstance(context).sendStart();
    }

    public static void pause(Context context) {
        getInstance(context).sendPause();
        getInstance(context).paused = true;
    }

    /**
     * useService picks the target: false starts the activity with NEW_TASK so that a non-activity
     * context can launch it, and true starts the service, which needs no task flags.
     */
    public static void start(Context context, ArrayList<String> pathList, long speed, boolean useService) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + useService);
        if (!useService) {
            Intent description = new Intent();
            description.setClass(context, AnimateActivity.class);
            description.setAction(StringDecoder.decode(""));
            description.putExtra(StringDecoder.decode(""), 1);
            description.putStringArrayListExtra(StringDecoder.decode(""), pathList);
            description.putExtra(StringDecoder.decode(""), speed);
            description.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            context.startActivity(description);
        } else {
            Intent description = new Intent();
            description.setClass(context, AnimateService.class);
            description.setAction(StringDecoder.decode(""));
            description.putExtra(StringDecoder.decode(""), 1);
            description.putStringArrayListExtra(StringDecoder.decode(""), pathList);
            description.putExtra(StringDecoder.decode(""), speed);
            context.startService(description);
        }
        serviceMode = useService;
    }

    public void sendResume() {
        Message message = new Message();
        message.what = 50105;
        sendMessage(message);
    }

    public boolean isPaused() {
        return paused;
    }

    public void sendStart() {
        Message message = new Message();
        message.what = 50101;
        sendMessage(message);
    }

    /**
     * Message.arg1 and arg2 hold ints, so the long speed is boxed into obj as a Long; a receiver
     * must read it from obj, not from an arg field.
     */
    public void sendProgress(int pathCode,long speed,int permissionNeeded) {
        Message message = new Message();
        message.what = 50100;
        message.arg1 = pathCode;
        message.obj = speed;
        message.arg2 = permissionNeeded;
        sendMessage(message);
    }

    public void sendStop() {
        Message message = new Message();
        message.what = 50103;
        sendMessage(message);
    }

    public void sendPause() {
        Message message = new Message();
        message.what = 50102;
        sendMessage(message);
    }

    public void sendBundle(Bundle bundle) {
        Message message = new Message();
        message.what = 50104;
        message.obj = bundle;
        sendMessage(message);
    }

}
