/*
 * View contract: bind one MaterialDto, take integer states, expose the container, release
 * resources.
 */
package unnamed;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;

public interface MaterialAdView {

    void bindMaterial(MaterialDto materialDto);

    void setState(int materialState);

    void destroy();

    View getContainer();

}
