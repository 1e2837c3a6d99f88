/*
 * Checks that DeviceResourceUtils reports the memory figures set on the shadow ActivityManager and
 * the storage figures registered with ShadowStatFs for the data directory.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceResourceUtilsTest {

    @Test
    public void gaugesReadMemoryAndStorageFromTheDevice() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4096L;
        info.availMem = 1024L;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setMemoryInfo(info);
        // Registers 100 total blocks, 40 free and 40 available, each of ShadowStatFs.BLOCK_SIZE
        // bytes. Because free equals available, the test cannot tell which of the two
        // getAvailableStorage reads.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 40, 40);

        assertEquals(4096L, DeviceResourceUtils.getTotalMemory(context));
        assertEquals(1024L, DeviceResourceUtils.getAvailableMemory(context));
        assertEquals(100L * ShadowStatFs.BLOCK_SIZE, DeviceResourceUtils.getTotalStorage());
        assertEquals(40L * ShadowStatFs.BLOCK_SIZE, DeviceResourceUtils.getAvailableStorage());
    }
}
