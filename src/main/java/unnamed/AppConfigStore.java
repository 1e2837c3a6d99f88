/*
 * Holds one string value in a properties file at JunkDirs.CONFIG_FILE and reads it through a
 * lazily created singleton. The constructor loads the whole file once. setValue writes the value
 * to the file and then replaces the singleton, so later getValue calls see the new contents. When
 * DebugFlags is enabled, both reading and writing need a permission. When it is disabled, reads go
 * ahead and writes are skipped.
 */
package unnamed;

import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class AppConfigStore {

    private Properties properties;

    private static volatile AppConfigStore instance;
    private final static String VALUE_KEY = StringDecoder.decode("");

    private AppConfigStore() {
        properties = new Properties();
        // A missing or unreadable file is only logged, which leaves properties empty, so getValue
        // returns its empty default.
        try (FileInputStream fileInputStream = new FileInputStream(JunkDirs.CONFIG_FILE);){
            properties.load(fileInputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AppConfigStore getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (AppConfigStore.class) {
                if (instance == null) {
                    instance = new AppConfigStore();
                }
            }
        }
        return instance;
    }

    private static void writeProperty(String key, String value){
        setPropertyInFile(JunkDirs.CONFIG_FILE, key, value);
    }

    public static void setPropertyInFile(String filePath, String key, String value){
        Properties properties = new Properties();
        FileInputStream addrfile = null;
        FileOutputStream out = null;
        try {
            addrfile = new FileInputStream(filePath);
            properties.load(addrfile);
            // The output stream is opened only after load, because opening it truncates the file;
            // all existing keys are then written back along with the new one.
            out = new FileOutputStream(filePath);
            properties.setProperty(key, value);
            properties.store(out, StringDecoder.decode("") + key +
                    StringDecoder.decode(""));
        } catch (IOException e) {
            // Failures are logged, not thrown, so callers cannot tell whether the write succeeded.
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + filePath + StringDecoder.decode("")
                    + key + StringDecoder.decode(""));
        } finally {
            try {
                if (addrfile != null){
                    addrfile.close();
                }
                if (out != null){
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getValue() {
        if (properties != null){
            if (DebugFlags.isEnabled()) {
                // In debug mode the value is returned only when the permission is granted;
                // otherwise the method falls through to the empty string.
                if (PermissionUtils.isGranted(StringDecoder.decode(""))){
                    return properties.getProperty(VALUE_KEY, "");
                }
            } else {
                return properties.getProperty(VALUE_KEY, "");
            }
        }
        return "";
    }

    public void setValue(String value) {
        if (DebugFlags.isEnabled()) {
            if (PermissionUtils.isGranted(StringDecoder.decode(""))) {
                // The directory and file are created first because setPropertyInFile reads the
                // file before writing, and a missing file would make that read fail.
                File file = new File(JunkDirs.CONFIG_DIR);
                if(!file.exists()){
                    file.mkdir();
                }
                file = new File(JunkDirs.CONFIG_FILE);
                if (!file.exists()){
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                writeProperty(VALUE_KEY, value);
                // Building a new instance reloads the file, so the cached properties reflect the
                // value just written.
                instance = new AppConfigStore();
            }
        }
    }
}
