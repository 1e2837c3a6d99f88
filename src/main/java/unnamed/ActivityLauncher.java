package unnamed;

import android.content.Context;
import android.content.Intent;

public interface ActivityLauncher {

	/**
	 * 是否支持
	 * @return  true支持，false不支持
	 */
	boolean isSupported();

	/**
	 * 打开activity
	 * @param context 上下文
	 * @param intent 新activity的意图参数
	 */
	void startActivity(Context context, Intent intent);

}
