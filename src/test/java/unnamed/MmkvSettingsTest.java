/*
 * Writes a token through one MmkvSettings and reads it back through a new one, so the value must
 * come from MMKV storage and not from instance state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MmkvSettingsTest {

    @Test
    public void storedValuesSurviveANewInstance() {
        // Must run before any MMKV read or write.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        new MmkvSettings().setToken("token-1");
        CleanTimeStore.getInstance().setLastPhoneBootTime(1234L);

        assertEquals("token-1", new MmkvSettings().getToken());
        assertEquals(1234L, CleanTimeStore.getInstance().getLastPhoneBootTime());
        assertEquals("token-1", MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE).getString("", null));
    }
}
