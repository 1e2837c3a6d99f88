/*
 * Catches uncaught exceptions once installed, gathers app, build, disk, memory and device-id
 * details into one Properties object with the stack trace, writes them as a key=value file, then
 * alerts the user or ends the process according to the interaction mode. install must run first,
 * because it records the earlier handler and the context that later steps use. The single instance
 * keeps crashInfo across reports, so keys from one report stay in the next file unless
 * overwritten. sendPendingReports lists report files in the app files directory and, depending on
 * the mode, posts a notification or starts ReportSendThread.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.tool.statistics.R;
import com.obraren.tool.statistics.internal.crashreport.CrashReportDialog;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**错误处理框架*/
public class CrashHandler3 implements Thread.UncaughtExceptionHandler
{

   /**崩溃的版本*/
   private static final String versionNameKey= StringDecoder.decode("");
   /**崩溃版本代码*/
   private static final String versionCodeKey= StringDecoder.decode("");
   private static final String versionFallbackKey= StringDecoder.decode("");
   /**应用程序包名*/
   private static final String packageNameKey= StringDecoder.decode("");
   /**包目录*/
   private static final String filesDirKey = StringDecoder.decode("");

   /**手机型号*/
   private static final String modelKey = StringDecoder.decode("");
   /**基本发布版本*/
   private static final String releaseKey = StringDecoder.decode("");
   /**操作系统基板*/
   private static final String boardKey = StringDecoder.decode("");
   /**品牌*/
   private static final String brandKey = StringDecoder.decode("");
   /**设备名*/
   private static final String deviceKey = StringDecoder.decode("");
   /**构建显示标识*/
   private static final String displayKey = StringDecoder.decode("");
   /**手机指纹*/
   private static final String fingerprintKey = StringDecoder.decode("");
   /**创建此Build的主机的名称*/
   private static final String hostKey = StringDecoder.decode("");
   /**版本标识*/
   private static final String idKey = StringDecoder.decode("");
   /**最终用户对产品的称呼*/
   private static final String deviceModelKey = StringDecoder.decode("");
   /**整个产品的名称*/
   private static final String productKey = StringDecoder.decode("");
   /**构建标签*/
   private static final String tagsKey = StringDecoder.decode("");
   /**构建时间*/
   private static final String timeKey = StringDecoder.decode("");
   /**构建类型*/
   private static final String typeKey = StringDecoder.decode("");
   /**创建此Build的用户的名称*/
   private static final String userKey =StringDecoder.decode("");
   /**总磁盘空间的大小*/
   private static final String totalDiskKey = StringDecoder.decode("");
   /**可用磁盘空间的大小*/
   private static final String availableDiskKey = StringDecoder.decode("");
   /**自定义信息*/
   private static final String customInfoKey = StringDecoder.decode("");
   /**堆栈跟踪*/
   private static final String stackTraceKey = StringDecoder.decode("");
   /**
    * saveCrashLog searches the stack trace for these substrings: A and B together set
    * hasFatalMarkers, and the native marker alone sets hasNativeMarker.
    */
   private static final String crashMarkerA = StringDecoder.decode("");
   private static final String crashMarkerB = StringDecoder.decode("");
   private static final String nativeCrashMarker = StringDecoder.decode("");
   /**额外信息*/
   private static final String extraInfoKey = StringDecoder.decode("");
   /**当前的显示屏幕密度和像素密度*/
   private static final String densityKey = StringDecoder.decode("");
   /**虚拟机尝试使用的最大内存量*/
   private static final String maxMemoryKey = StringDecoder.decode("");

    public static final String defaultExtraKey = StringDecoder.decode("");
    /**
     * 标志的静默，一次没有请求用户交互*/
    public static final String silentFlagKey = StringDecoder.decode("");
    /**
     * 静默崩溃报告的文件名前缀*/
    public static final String crashFilePrefix = StringDecoder.decode("");
    /**
     * 崩溃报告文件的扩展名*/
    public static final String crashFileSuffix = StringDecoder.decode("");
    /**
     * 传给崩溃对话框的文件名的键*/
    public static final String crashMessageExtra = StringDecoder.decode("");
    /**
     * 日志标签*/
    private static final String logTag = StringDecoder.decode("");
   private static final int maxRetries = 5;

   /**
    * Created lazily by getInstance and kept statically, giving one handler per process.
    */
   private static CrashHandler3 instance;
   /**
    * The handler that was installed before install ran; restoreDefaultHandler puts it back and
    * SILENT mode forwards the crash to it.
    */
   private Thread.UncaughtExceptionHandler defaultHandler;
   /**
    * Static, so setReportUri on any instance changes the address that uploadReport posts to.
    */
   private static Uri reportUri;
   /**崩溃信息存储堆栈的信息*/
   private Properties crashInfo = new Properties();
   /**自定义信息*/
   public Map<String , String> customInfo = new HashMap<String ,String >();
   /**上下文*/
   private Context context;
   /**
    * Stays SILENT until setInteractionMode changes it; it steers sendPendingReports and
    * uncaughtException and is the fallback mode in reportException.
    */
   private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;
    /**包含前应用程序配置*/
   private Bundle configBundle = new Bundle();
   /**当前的日志输出目录*/
   private String logDirectory = null;
   /**
    * Set by saveCrashLog and cleared by reportException before each save; when either flag is true
    * the onReportSent callback is skipped.
    */
   private boolean hasFatalMarkers = false;
   private boolean hasNativeMarker = false;

    /**拼接自定义信息*/
    private String buildCustomInfo(){
        String customInfo="";
        // Each entry becomes key, separator, value and a newline, so an empty map gives an empty
        // string; order follows HashMap iteration, not insertion order.
        for (Map.Entry<String ,String > entry:this.customInfo.entrySet()){
            customInfo+=entry.getKey()+StringDecoder.decode("")+entry.getValue()+"\n";
        }
        return customInfo;
    }

    /**
     * These static accessors let ReportSendThread and the anonymous toast threads reach private
     * state through CrashHandler3.this.
     */
    public static Context getContext(CrashHandler3 crashHandler3){
        return crashHandler3.context;
    }

    /**
     * Returns the assigned context so a caller can assign and use it in one expression.
     */
    public static Context setContext(CrashHandler3 crashhandler3,Context context){
      return crashhandler3.context=context;
    }

    public static void callShowCrashToast(CrashHandler3 instance,Context context,String param){
        instance.showCrashToast(context, param);
    }


    public static Bundle getConfigBundle(CrashHandler3 instance){
       return instance.configBundle;
   }

   /**
     * 获取当前的日志输出目录*/
    private String getLogDirectory(){
         // The path is built once from the external storage root plus appended parts and then
         // cached, so later calls reuse the same string.
         if (this.logDirectory==null){
             this.logDirectory=Environment.getExternalStorageDirectory()+StringDecoder.decode("");
             this.logDirectory+=StringDecoder.decode("");
            this.logDirectory+=StringDecoder.decode("");
           File dir =new File(this.logDirectory);
             // If the directory cannot be created, opening the report file in saveCrashLog throws
             // and that method returns null.
             if (!dir.exists()){
               dir.mkdirs();//创建文件夹
            }
       }
       return this.logDirectory;
   }

    /**获取手机可用空间大小*/
    @SuppressWarnings("deprecation")
    public static long getAvailableDiskSize(){
        final File path =Environment.getDataDirectory();
        final StatFs stat =new StatFs(path.getPath());
        final long blockSize=stat.getBlockSize();
        final long availableBlocks=stat.getAvailableBlocks();
        // Free bytes on the data partition are available blocks times block size, both held as
        // long; for example 1,000,000 blocks of 4096 bytes give 4,096,000,000, which would not fit
        // in an int.
        return availableBlocks*blockSize;
    }

    /**
     * synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized CrashHandler3 getInstance(){
       if (instance==null){
           instance=new CrashHandler3();
        }
       return instance;
   }


    /**获取手机空间大小*/
    @SuppressWarnings("deprecation")
    public static long getTotalDiskSize(){
        final File path=Environment.getDataDirectory();
        final StatFs stat=new StatFs(path.getPath());
        final long blockSize=stat.getBlockSize();

        final long totalBlocks=stat.getBlockCount();
        // Total bytes are block count times block size; 2,000,000 blocks of 4096 bytes give
        // 8,192,000,000, which is why longs are used.
        return totalBlocks*blockSize;
    }




    /**
     * Adds three fixed entries to the report and then form-posts every property to the static
     * reportUri through HttpPoster; setReportUri must have run first, and network or TLS failures
     * propagate to the caller.
     */
    private static void uploadReport(Context context,Properties crashInfo)throws IOException,KeyManagementException, NoSuchAlgorithmException{
       crashInfo.put(StringDecoder.decode(""),StringDecoder.decode(""));
       crashInfo.put(StringDecoder.decode(""),"");
       crashInfo.put(StringDecoder.decode(""),StringDecoder.decode(""));
       URL reportUrl=new URL(reportUri.toString());
       Logger4.logInfo(logTag,StringDecoder.decode("")+ reportUrl.toString());
        HttpPoster.postForm(crashInfo, reportUrl);
   }

    /**
     * 收集设备信息*/
   private void collectDeviceInfo(Context context){
      // Everything sits in one try, so a failure partway leaves the keys already written, skips
      // the rest and is only logged, letting the report continue.
      try{
          PackageInfo packageInfo =context.getPackageManager().getPackageInfo(context.getPackageName(),0);
         if (packageInfo!=null){
             //应用程序版本信息设置到报告中
             crashInfo.put(versionNameKey,packageInfo.versionName==null? StringDecoder.decode(""):packageInfo.versionName);
             // Stored as a decimal string because storeProperties casts every value to String.
             crashInfo.put(versionCodeKey,""+packageInfo.versionCode);
         }else {
             //应用程序未知
               crashInfo.put(packageNameKey,StringDecoder.decode(""));
         }

         // Overwrites the placeholder from the else branch, so the package name is present
         // whenever this line runs.
         crashInfo.put(packageNameKey,context.getPackageName());
         crashInfo.put(modelKey,Build.MODEL);
         crashInfo.put(releaseKey,Build.VERSION.RELEASE);
         crashInfo.put(boardKey,Build.BOARD);//字符串基板
          crashInfo.put(brandKey,Build.BRAND);//字符串品牌
          crashInfo.put(deviceKey,Build.DEVICE);//字符串设备
          crashInfo.put(displayKey,Build.DISPLAY);//字符串显示
          crashInfo.put(fingerprintKey,Build.FINGERPRINT);//字符串指纹
          crashInfo.put(hostKey,Build.HOST);//字符串主机
          crashInfo.put(idKey,Build.ID);//字符串ID
          crashInfo.put(deviceModelKey,Build.MODEL);//型号
          // Combines the build product, two decoded parts and the app version code from AppUtils.
          crashInfo.put(productKey,Build.PRODUCT+ StringDecoder.decode("")+StringDecoder.decode("")+AppUtils.getAppVersionCode());
           crashInfo.put(tagsKey,Build.TAGS);
          crashInfo.put(timeKey,""+Build.TIME);
          crashInfo.put(typeKey,Build.TYPE);
          crashInfo.put(userKey,Build.USER);

          // Disk figures describe the data partition, not the external directory where the report
          // file is saved.
          crashInfo.put(totalDiskKey,"" + getTotalDiskSize());
          crashInfo.put(availableDiskKey,"" + getAvailableDiskSize());
          crashInfo.put(filesDirKey,context.getFilesDir().getAbsolutePath());
          // Uses the context field rather than the parameter; both are the same object when called
          // from reportException.
          DeviceIdProvider deviceIdProvider =new DeviceIdProvider(this.context);
          String custom =deviceIdProvider.getDeviceId();
         // A null device id is replaced by a fixed placeholder so the key is always written.
         if (custom!=null){
              crashInfo.put(extraInfoKey,custom);
          }else{
              crashInfo.put(extraInfoKey, StringDecoder.decode(""));
         }
          crashInfo.put(densityKey, String.valueOf(context.getResources().getDisplayMetrics().density));
          // Maximum heap in mebibytes, truncated by integer division: 268,435,456 bytes gives 256.
          int      max =(int)(Runtime.getRuntime().maxMemory()/1024/1024);
          crashInfo.put(maxMemoryKey, Integer.toString(max)+StringDecoder.decode(""));
       }catch (Exception e){
          Logger4.logError(logTag,StringDecoder.decode(""),e);
       }
   }
    /**
     *将崩溃信息存储到新文件*/
   private String saveCrashLog(){
      // Returns the full path of the written file, or null if any step throws; the stack trace
      // entry must already be in crashInfo, as reportException ensures.
      try {
          Logger4.logInfo(logTag,StringDecoder.decode(""));
          // 一个唯一的文件名
          long timestamp =System.currentTimeMillis();//获取当前的时间的毫秒数
          //是否为静默报告
          String prefix =crashInfo.getProperty(silentFlagKey);
          // The name is the log directory, an optional silent prefix, a separator, the millisecond
          // timestamp and the suffix; the prefix depends only on whether the silent flag key is
          // present, not on its value.
          String fileName=getLogDirectory()+( (prefix!=null)? crashFilePrefix : "") + StringDecoder.decode("") + timestamp+ crashFileSuffix;
          // Opened in append mode, so two saves in the same millisecond add to one file instead of
          // replacing it.
          FileOutputStream trace =new FileOutputStream(new File(fileName),true);
          Logger4.logEvent(logTag,fileName,this);

          //崩溃的堆栈信息
          String stackTrace=crashInfo.getProperty(stackTraceKey);

          // Both markers must appear to set the fatal flag, and the native marker is checked only
          // otherwise, so at most one flag is set per save.
          if (stackTrace.contains(crashMarkerA)&&stackTrace.contains(crashMarkerB)){
              hasFatalMarkers=true;
          }else {
              if (stackTrace.contains(nativeCrashMarker)){
                   hasNativeMarker = true;
              }
          }

          // replaceAll treats its first argument as a regular expression; each match becomes a
          // newline before the trace is stored back and written.
          stackTrace=stackTrace.replaceAll(StringDecoder.decode(""),"\n");
          crashInfo.setProperty(stackTraceKey, stackTrace);
          // storeProperties flushes its own writer but leaves the stream open, so flushing and
          // closing happen here.
          storeProperties( trace, crashInfo);
          //缓冲区中的所有数据刷新到底层流
          trace.flush();
          trace.close();
          return fileName;

      }catch (Exception e){
          Logger4.logError(logTag,StringDecoder.decode(""),e);
            return null;
      }
   }

    /**通知崩溃并提示用户*/
    private void showCrashToast(Context mcontext,String param){
        // Notifies through CrashNotifier on the calling thread, then shows the toast on a new
        // thread that prepares its own Looper, since a toast needs one; Looper.loop does not
        // return, so that thread keeps running.
        CrashNotifier.notifyCrash(param);
        CrashNotifier.notifyCrashDetails(param);
        new Thread(){
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(getContext(CrashHandler3.this),R.string.crash_tip,Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
    }

   /**
     * 添加自定义信息*/
    public void putCustomInfo(String fieldName,String customInfo){
        // Reusing a key replaces its earlier value; entries reach the report through
        // buildCustomInfo on each later reportException.
        this.customInfo.put(fieldName,customInfo);
   }

    /**处理挂起的崩溃报告*/
    public void sendPendingReports(){
         // Returns early when there is no context, no files directory or no matching file.
         String[] filenames=listCrashFiles();
      if (filenames==null||filenames.length<=0){
        return;
      }

      boolean onlySilentReports=allFilesHavePrefix(filenames);
      // SILENT, TOAST, and NOTIFICATION with only silent files go on to the code below;
      // NOTIFICATION with any non-silent file posts a notification for the last name in the array,
      // whose order File.list does not guarantee, and any other mode returns without action.
      if (interactionMode!=ReportingInteractionMode.SILENT&&interactionMode!=ReportingInteractionMode.TOAST){
          if (interactionMode!=ReportingInteractionMode.NOTIFICATION||!onlySilentReports){
              if (interactionMode==ReportingInteractionMode.NOTIFICATION){
                  //通知用户最后一个崩溃报告
                  getInstance().showCrashNotification(filenames[filenames.length-1]);
              }
              return;
          }
      }

      if (interactionMode==ReportingInteractionMode.TOAST){
            // The toast text is a string resource id read from configBundle, which setConfigBundle
            // must have supplied.
            Toast.makeText(context,configBundle.getInt(StringDecoder.decode("")),Toast.LENGTH_LONG).show();
      }
       //开启线程提示用户
        ReportSendThread reportSendThread =new ReportSendThread();
        reportSendThread.start();

    }

    /**检查是否所有文件都具有前缀静默*/
    public boolean allFilesHavePrefix(String[]  fileNames){
        // An empty array returns true, so it counts as all silent.
        for (String name:fileNames){
              if (!name.startsWith(crashFilePrefix)){
                   return false;
              }
        }
        return true;
    }

    public void deleteCrashFiles(){
        String[] filesList=listCrashFiles();
        if (filesList!=null){
            for (String fileName:filesList){
                // Names are resolved against the files directory that listCrashFiles searched;
                // results of delete are ignored.
                new File(context.getFilesDir(),fileName).delete();
            }
        }
    }
    /**恢复默认的程序异常处理*/
    public void restoreDefaultHandler(){
        // Does nothing before install, or when no handler existed before it, leaving this handler
        // in place.
        if (defaultHandler!=null){
             Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    public String[] listCrashFiles(){
        if (context==null){
             return null;
        }
        final File repository=context.getFilesDir();
        if (repository==null){
             return null;
        }
        // Keeps names ending in one decoded suffix; File.list returns null if the directory cannot
        // be read.
        String[] filesList=repository.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return  name!=null&&name.endsWith(StringDecoder.decode(""));
            }
        });
        return filesList;
    }

    public void reportException(Throwable exception,ReportingInteractionMode pickedReportingInteractionMode){
         // A null mode falls back to interactionMode and a null exception to a placeholder
         // Exception, so later steps never see null.
         if (pickedReportingInteractionMode==null){
             pickedReportingInteractionMode=interactionMode;
         }

         if (exception==null){
             exception=  new Exception(StringDecoder.decode(""));
         }
        if (pickedReportingInteractionMode==ReportingInteractionMode.TOAST){
             // The toast gets its own Looper thread so it can show while the crashing thread
             // carries on with the report without waiting.
             Thread t =new Thread(){
                 @Override
                 public void run() {
                       Looper.prepare();
                       Toast.makeText(getContext(CrashHandler3.this),getConfigBundle(CrashHandler3.this).getInt(StringDecoder.decode("")),Toast.LENGTH_LONG).show();
                       Looper.loop();
                 }
             };
             t.start();
        }

        //收集设备的 参数并将其放置在 crashinfo 对象中

        collectDeviceInfo(context);
        crashInfo.put(customInfoKey,buildCustomInfo());
       //StringWriter和PrintWriter对象获取堆栈跟踪
       StringWriter result=new StringWriter();
        PrintWriter printWriter=new PrintWriter(result);
       // PrintWriter.append writes the text null when the message is null, so the trace still
       // starts with a line.
       printWriter.append(exception.getMessage());
       exception.printStackTrace(printWriter);
       Logger4.logException(exception);
       Throwable cause=exception.getCause();
        // Each cause is printed in full after the main trace until getCause returns null.
        while (cause!=null){
            cause.printStackTrace(printWriter);
            cause=cause.getCause();
        }

       crashInfo.put(stackTraceKey,result.toString());
        printWriter.close();
        // Reset before saving so markers from an earlier report do not suppress this report's
        // callback.
        hasFatalMarkers=false;
        hasNativeMarker=false;//清除标志
         /////////////保存崩溃文件到本地
        String fileName=saveCrashLog();
        // fileName is null here if saving failed.
        Logger4.logEvent(logTag,fileName,this);

        //堆栈中没有特殊标记时回调
        if (!hasFatalMarkers&&!hasNativeMarker){
          // Only SILENT and TOAST report completion through onReportSent, passing a null extra.
          if (pickedReportingInteractionMode== ReportingInteractionMode.SILENT||pickedReportingInteractionMode==ReportingInteractionMode.TOAST){
                onReportSent( context, null);
         }else if (pickedReportingInteractionMode==ReportingInteractionMode.NOTIFICATION){

          }
        }
    }

    /**
     * The entry used by uncaughtException, taking the configured mode.
     */
    public void reportWithDefaultMode(Throwable throwable){
         reportException(throwable,interactionMode);
    }

    /**
     * The silent flag stays in the shared crashInfo after this call, so later saves in this
     * process also get the silent file prefix.
     */
    public void reportSilently(Throwable throwable){
             //标记为静默报告
           crashInfo.put(silentFlagKey,StringDecoder.decode(""));
           reportException(throwable,ReportingInteractionMode.SILENT);
    }

    /**发出崩溃报告通知,点击后打开崩溃对话框*/
    public void showCrashNotification(String reportFileName){
        // The icon falls back to the platform error icon when the bundle has no icon entry;
        // ticker, title and text are string resource ids the bundle must contain.
        NotificationManager notificationManager =(NotificationManager) context.getSystemService(StringDecoder.decode(""));
        int icon =configBundle.containsKey(StringDecoder.decode(""))
                ? configBundle.getInt(StringDecoder.decode("")) : android.R.drawable.stat_notify_error;
        CharSequence tickerText =context.getText(configBundle.getInt(StringDecoder.decode("")));
        long when =System.currentTimeMillis();
        CharSequence contentTitle =context.getText(configBundle.getInt(StringDecoder.decode("")));
        CharSequence contentText =context.getText(configBundle.getInt(StringDecoder.decode("")));
        // The same id 1008 is cancelled and then notified, so a new crash notification replaces
        // the previous one.
        notificationManager.cancel(1008);
        // Tapping the notification opens CrashReportDialog with the report file name as an extra.
        Intent intent =new Intent(context, CrashReportDialog.class);
        intent.putExtra(crashMessageExtra,reportFileName);
        Logger4.logEvent(logTag,reportFileName,this);
        Context appContext =context;
        // PushAutoTrackHelper is given the same arguments as the PendingIntent creation and the
        // notify call that follow.
        PushAutoTrackHelper.hookIntentGetActivity(appContext,0,intent,134217728);
        PendingIntent pendingIntent =PendingIntent.getActivity(appContext,0,intent,134217728);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent,appContext,0,intent,134217728);
        NotificationCompat.Builder builder =new NotificationCompat.Builder(context);
        builder.setSmallIcon(icon).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(pendingIntent)
                .setWhen(when).setTicker(tickerText);
        Notification notification =builder.build();
        notificationManager.notify(1008,notification);
        PushAutoTrackHelper.onNotify(notificationManager,1008,notification);
    }

    /**
     * Called after a SILENT or TOAST report with no markers found; it is empty here, so a subclass
     * can override it.
     */
    public void onReportSent(Context context, String senderExtra) {

    }

    /**
     * Runs showCrashToast off the caller's thread; the setters only take effect if called before
     * start.
     */
    public   final class  ReportSendThread extends Thread{

        private String pendingPath=null;
        private String pendingMessage=null;
        public void setPendingMessage(String message){
              this.pendingMessage=message;
        }
        public void setPendingPath(String path){
            this.pendingPath=path;
        }
        public void attachContext(Context context){
                // Fills in a context only when none is set, so the one from install is never
                // replaced.
                if (getContext(CrashHandler3.this)==null){
                       CrashHandler3.setContext(CrashHandler3.this,context);
                }
        }

        @Override
        public void run() {
            // Failures are caught and logged as a warning so they do not end the thread with an
            // uncaught exception.
            try {
                callShowCrashToast(CrashHandler3.this, getContext(CrashHandler3.this),pendingMessage);
            }catch (Exception e){
                Logger4.logWarning(StringDecoder.decode(""),"",this);
            }
        }
    }

    /**安装为默认的未捕获异常处理器*/
    public void install(Context context){
        // Must run before any report, since it saves the earlier handler and stores the context
        // used by listing, toasts and notifications; a second call would record this handler as
        // the earlier one.
        defaultHandler=Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);//指定当前线程的默认处理程序
        this.context=context;
    }

    /**设置配置包*/
    public void setConfigBundle(Bundle configBundle){
        this.configBundle=configBundle;
    }
    /*处理异常的HTTP服务配置 和 URI*/
    public synchronized void setReportUri(Uri reportUri){
         // Stored statically and read by uploadReport.
         CrashHandler3.reportUri=reportUri;
    }
    /**将崩溃信息保存 到本地*/
    public synchronized void storeProperties( OutputStream out,Properties properties)throws IOException{
         // A null Properties writes nothing, not even the header.
         if (properties==null){
              return;

         }

         // Falls back to a newline when the system property lookup returns null.
         String lineSeparator =System.getProperty(StringDecoder.decode(""));
         if(lineSeparator ==null){
             lineSeparator="\n";//默认返回换行
         }

         final StringBuilder stringbuilder =new StringBuilder(200);

         // The charset comes from a decoded name; a header and the current date open the output,
         // then one key=value line per entry follows.
         OutputStreamWriter outputStreamWriter =new OutputStreamWriter(out,StringDecoder.decode(""));
         outputStreamWriter.write(StringDecoder.decode(""));
         outputStreamWriter.write(new Date().toString());
         outputStreamWriter.write(lineSeparator);

        //逐条写出属性
          for (Map.Entry<Object,Object> entry: properties.entrySet()){
                  stringbuilder.append((String)entry.getKey());
                  stringbuilder.append('=');
                  stringbuilder.append((String)entry.getValue());
                  stringbuilder.append(lineSeparator);
                  outputStreamWriter.write(stringbuilder.toString());
                  stringbuilder.setLength(0);//继续循环,以省去实例化一个新的字符串生成器
          }
         // Flushes without closing, leaving the stream to the caller.
         outputStreamWriter.flush();
    }

    /**
     * @param pickedReportingInteractionMode 交互模式    */
    public void setInteractionMode(ReportingInteractionMode pickedReportingInteractionMode){
        this.interactionMode=pickedReportingInteractionMode;
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The earlier handler is restored first so a crash during reporting goes straight to it,
        // and any exception from reporting is swallowed so the steps below still run.
        try {
            restoreDefaultHandler();
            reportWithDefaultMode(ex);
        }catch (Exception e){
            // 忽略上报过程中的异常
        }
        // TOAST mode waits 4000 ms so the toast started by reportException can appear before the
        // process ends.
        if (interactionMode==ReportingInteractionMode.TOAST){
            try {
                // 给Toast留出显示时间
                Thread.sleep(4000);

            }catch (InterruptedException ie) {
                Logger4.logError(logTag, StringDecoder.decode(""), ie);
            }
        }
        // SILENT passes the crash on to the saved handler; other modes log the app label with the
        // message, and the finally block kills the process even if that logging fails.
        if (interactionMode==ReportingInteractionMode.SILENT){
            defaultHandler.uncaughtException(thread,ex);
        }else{
            StringDecoder.decode("");
            try{
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                Logger4.logError(logTag, applicationInfo.loadLabel(context.getPackageManager())+StringDecoder.decode("")+ex.getMessage(), ex);
            } catch (PackageManager.NameNotFoundException nnfe) {
                Logger4.logError(logTag,StringDecoder.decode(""), nnfe);
            }finally {
                Logger4.logEvent(logTag, StringDecoder.decode("") + android.os.Process.myPid(), this);
                //结束进程
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            }
        }
    }



}
