/*
 * Singleton log sink that broadcasts each record to the cn.sharesdk.log app when that package is
 * installed, and passes it to LogWriter when its tag is registered. registerTag fills tagLevels,
 * which report consults for the per-tag level handed to the writer. Whether the log app is
 * installed is checked only once, in the constructor.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class ShareSdkLogger implements StatsReporter, SceneMarker {
	
	private static ShareSdkLogger instance;
	
	private final HashMap<String, Integer> tagLevels = new HashMap<String, Integer>();
	private LogWriter writer;
	private boolean shareSdkLogInstalled;

	/**
	 * 构造方法
	 */
	private ShareSdkLogger() {
		writer = LogWriter.getInstance();
		//判断SharesdkLog是否安装
		try {
			PackageManager pm = AppContext.getContext().getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo("cn.sharesdk.log", PackageManager.GET_SIGNATURES);
			if (pinfo != null) {
				shareSdkLogInstalled = true;
			} else {
				shareSdkLogInstalled = false;
			}
		}catch(Throwable t){
			// Any failure, including a missing package, leaves the flag false.
			shareSdkLogInstalled = false;
		}
	}
	
	/**
	 * 获取ShareSdkLogger的单例。
	 */
	public synchronized static ShareSdkLogger getInstance() {
		if (instance == null) {
			instance = new ShareSdkLogger();
		}
		return instance;
	}

	@Override
	public final void report(String tag, int vid, int level, String time, String msg) {
		// The broadcast happens before tag filtering, so records with unregistered tags still
		// reach the log app, with vid as their priority.
		sendToLogApp(vid,msg);
		Integer lev = null;
		// MOBTOOLS records use the MOBSDK level, or -999 if that tag is unregistered; any other
		// unregistered tag is dropped here.
		if("MOBTOOLS".equalsIgnoreCase(tag)){
			lev = tagLevels.get("MOBSDK");
			if(lev == null){
				lev = -999;
			}
		}else {
			lev = tagLevels.get(tag);
			if (lev == null) {
				return;
			}
		}
		
		if("SHARESDK".equals(tag)){
			// SHARESDK messages pass only if they contain both "com.mob." and "cn.sharesdk.";
			// missing either drops the record.
			if (!msg.contains("com.mob.") || !msg.contains("cn.sharesdk.")) {
				return;
			}
		}
		
		// Level 1 goes to output, levels 2 and 3 to write; any other level is not written.
		if (level == 1) {
			writer.output(lev, level, tag, msg);
		} else if (level == 2) {
			writer.write(lev, level, tag, msg);
		} else if (level == 3) {
			writer.write(lev, level, tag, msg);
		}
	}
	
	public final int sendToLogApp(int level, String msg){
		if(AppContext.getContext() != null && shareSdkLogInstalled){
			try{
				Intent i = new Intent();
				i.setPackage("cn.sharesdk.log");
				String pkn = AppContext.getContext().getPackageName();
				i.putExtra("package", pkn);
				i.putExtra("priority", level);
				i.putExtra("msg", LogFormatter.format(pkn, msg));
				AppContext.getContext().sendBroadcast(i);
			}catch(Throwable t){
				ErrorReporter.getInstance().report(t);
			}
			
		}
		// The result is 0 whether or not a broadcast was sent.
		return 0;
	}


	/**
	 * 注册一个tag及其输出级别。首次注册的tag会通知writer。
	 * @param tag 要注册的tag
	 * @param level 此tag对应的输出级别
	 */
	public void registerTag(String tag, int level) {
		synchronized (tagLevels) {
	    Integer oldLevel = tagLevels.get(tag);
			tagLevels.put(tag, level);
			// The writer hears only of a tag's first registration; registering it again just
			// updates its level.
			if (oldLevel == null && writer != null) {
				writer.onTagRegistered(level, tag);
			}
		}
	}

}
