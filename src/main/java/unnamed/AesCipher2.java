/*
 * Decrypts Base64 text and encrypts text to Base64 with a JCA Cipher. The caller supplies the key,
 * IV, transformation and key algorithm on each call. A lazily created shared instance is the entry
 * point. Decryption catches any failure, reports the message and the input text to the
 * IModuleSceneAdService found through ServiceRegistry, and returns null. Encryption lets its
 * exceptions reach the caller.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AesCipher2 {

    private static AesCipher2 mInstance;

    private AesCipher2() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static AesCipher2 getInstance() {
        if (mInstance == null) {
            mInstance = new AesCipher2();
        }
        return mInstance;
    }

    /**
     * @param content             信息密文
     * @param Aeskey              密钥
     * @param VIValue             密钥偏差
     * @param Transformation      转换格式
     * @param equipment           密钥算法
     */
    public String decrypt(String content, String Aeskey, String VIValue, String Transformation, String equipment) throws Exception {
        // Empty or null content returns "" before the key, IV or transformation arguments are
        // read.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Any failure inside this block lands in the catch below: an unknown charset name, a bad
        // key or IV length, bad Base64 or bad padding.
        try {
            //获取密钥
            byte[] keyByte = Aeskey.getBytes(StringDecoder.decode(""));
            // 生成密钥
            SecretKeySpec Key2 = new SecretKeySpec(keyByte, equipment);
            Cipher cipher = Cipher.getInstance(Transformation);
            // 设置解密密钥及方式
            cipher.init(Cipher.DECRYPT_MODE, Key2, new IvParameterSpec(VIValue.getBytes()));

            // Expects standard Base64. DEFAULT accepts line breaks, and it also reads the
            // single-line output that encrypt produces with NO_WRAP.
            byte[] bytes = Base64.decode(content, Base64.DEFAULT);
            bytes = cipher.doFinal(bytes);
            return new String(bytes, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            // Only a JSONException from building the report is caught here, and reporting is
            // skipped when no service is registered.
            try {
                IModuleSceneAdService service = ServiceRegistry.getService(IModuleSceneAdService.class);
                if (service != null) {
                    JSONObject errorObj = new JSONObject();
                    errorObj.put(StringDecoder.decode(""), e.getMessage());
                    errorObj.put(StringDecoder.decode(""), content);
                    service.trackError(errorObj);
                }
            } catch (JSONException e1) {
                // 上报失败时忽略
            }
        }
        // Reached only after a failure, so callers get "" for empty input, null on failure and the
        // plaintext otherwise.
        return null;
    }

    /**
     * Encodes the plaintext as UTF-8, encrypts it and returns single-line Base64. The key and IV
     * bytes come from getBytes() with the platform charset, while decrypt reads its key through a
     * charset name from StringDecoder. Both sides must yield the same key bytes for a round trip
     * to work.
     */
    public String encrypt(String content, String Eskey, String VIValue, String Transformation, String equipment) throws Exception {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        Cipher cipher = Cipher.getInstance(Transformation);
        byte[] keyByte = Eskey.getBytes();
        // 生成密钥
        SecretKeySpec Key1 = new SecretKeySpec(keyByte, equipment);
        // 设置加密方式、密钥、偏差
        cipher.init(Cipher.ENCRYPT_MODE, Key1, new IvParameterSpec(VIValue.getBytes()));
        String charEncoding = StandardCharsets.UTF_8.name();
        byte[] bytes = cipher.doFinal(content.getBytes(charEncoding));
        // NO_WRAP already leaves out line breaks, so trim has no whitespace left to remove from
        // the Base64 text.
        return new String(Base64.encode(bytes, Base64.NO_WRAP), charEncoding).trim();
    }
}
