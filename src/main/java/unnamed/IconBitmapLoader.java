/*
 * Image decoder for the image loader that first resolves keys naming built-in system icons, then
 * keys naming an installed app's icon, and only when both yield null falls back to the normal
 * BaseImageDecoder decoding of the URI. Both lookups read the request's original image URI and
 * need the context passed to the constructor; with a null context every request goes to the
 * fallback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lorvaria.cleaner.R;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import java.io.IOException;

public class IconBitmapLoader extends BaseImageDecoder {

    public static final String ICON_PREFIX = EncodedStrings.decode("");
    /**
     * Decoded once at class load; loadSystemIcon compares a URI's host against this key and the
     * five below to choose a bundled mipmap resource.
     */
    public static final String WIFI_ICON_KEY = EncodedStrings.decode("");
    public static final String BLUETOOTH_ICON_KEY = EncodedStrings.decode("");
    public static final String CALLING_ICON_KEY = EncodedStrings.decode("");
    public static final String DATA_ICON_KEY = EncodedStrings.decode("");
    public static final String SETTING_ICON_KEY = EncodedStrings.decode("");
    public static final String INSTALL_ICON_KEY = EncodedStrings.decode("");

    private Context appContext;

    public IconBitmapLoader(boolean returnBrokenBitmap, Context context) {
        super(returnBrokenBitmap);
        appContext = context;
    }

    /**
     * 处理app图标加载
     *
     * @param imageRequest 需要加载的图片的key
     * @return 图片加载的图片，如果key不符合app图片要求，返回null
     */
    private Bitmap loadAppIcon(ImageDecodingInfo imageRequest) {
        // The key must pass BitmapUtils.hasPrefix, and the package name is whatever stripPrefix
        // leaves; an empty remainder returns null so that decode can fall back.
        if (appContext == null || imageRequest == null) {
            return null;
        }

        String loadingKey = imageRequest.getOriginalImageUri();
        if (loadingKey == null || TextUtils.isEmpty(loadingKey) || !BitmapUtils.hasPrefix(loadingKey)) {
            return null;
        }

        String pkgName = BitmapUtils.stripPrefix(loadingKey);
        if (pkgName == null || TextUtils.isEmpty(pkgName)) {
            return null;
        }

        return ImageConverter.toBitmap(AppContextHolder.getAppIcon(appContext, pkgName));
    }

    /**
     * 加载系统图标
     */
    private Bitmap loadSystemIcon(ImageDecodingInfo imageRequest) {
        if (appContext == null || imageRequest == null) {
            return null;
        }
        String loadingKey = imageRequest.getOriginalImageUri();
        if (loadingKey == null || TextUtils.isEmpty(loadingKey) || !BitmapUtils.hasScheme(loadingKey)) {
            return null;
        }

        // Only the host part of the URI selects the icon: six known hosts map to bundled
        // resources, and any other non-empty host is looked up by name through
        // AppContextHolder.getSystemIcon.
        String loadKey = BitmapUtils.getHost2(loadingKey);
        if (loadKey == null || TextUtils.isEmpty(loadKey)) {
            return null;
        }

        if(loadKey.equals(WIFI_ICON_KEY)){
            return BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.icon_wifi);
        }else if(loadKey.equals(CALLING_ICON_KEY)){
            return BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.icon_calling);
        }else if(loadKey.equals(DATA_ICON_KEY)){
            return BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.icon_data);
        }else if(loadKey.equals(BLUETOOTH_ICON_KEY)){
            return BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.icon_bluetooth);
        }else if(loadKey.equals(SETTING_ICON_KEY)){
            return BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.icon_setting);
        }else if(loadKey.equals(INSTALL_ICON_KEY)){
            return BitmapFactory.decodeResource(appContext.getResources(), R.mipmap.icon_install);
        }else {
            return ImageConverter.toBitmap(AppContextHolder.getSystemIcon(appContext, loadKey));
        }
    }

    @Override
    public Bitmap decode(ImageDecodingInfo imageRequest) throws IOException {
        // System keys are tried before app keys, so a URI that passes both checks gets the system
        // icon.
        Bitmap bitmap = loadSystemIcon(imageRequest);
        if(bitmap == null){
            bitmap = loadAppIcon(imageRequest);
        }

        // A null here means neither lookup matched, so the parent class decodes the URI normally
        // and may throw IOException.
        if (bitmap == null) {
            return super.decode(imageRequest);
        } else {
            return bitmap;
        }
    }

}
