/*
 * Static helpers that pass ad-screen launches to services looked up from ServiceRegistry: one
 * wraps the scene path in an Intent extra for the support service, and the other forwards the Tuia
 * arguments unchanged to the Tuia ad service.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ITuiaAdService;

public class AdLauncher {

    public static void launchIdiomAnswer2(Context context, @NonNull SceneAdPath path) {
        Intent intent = new Intent();
        // The extra key comes from StringDecoder, so the receiving screen must read the path under
        // that same decoded key.
        intent.putExtra(StringDecoder.decode(""), path);
        ServiceRegistry.getService(ISupportService.class).launchIdiomAnswer(context, intent);
    }

    public static void launchTuia2(Context context, String tuiaId, int origin, SceneAdPath scene) {
        ITuiaAdService service = ServiceRegistry.getService(ITuiaAdService.class);
        service.launchTuia(context, tuiaId, origin, scene);
    }
}
