package unnamed;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader2 {

	/**
	 * 加载图片
	 * @param context 上下文
	 * @param url 图片
	 * @param imageView 加载到的控件
	 * @param placeHolderId 占位图
	 */
	void loadImage(Context context, String url, ImageView imageView, int placeHolderId);

}
