/*
 * Records the support service's state into this collector node. If the registry returns the empty
 * placeholder, it adds only a suffixed entry for the key. Otherwise it adds the name read from
 * static fields when one is found, followed by the description.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.services.ISupportService;

public final class SupportServiceInit extends CollectorNode {
    public SupportServiceInit(CollectorNode parent) {
        super(parent);
    }

    @Override
    public String getKey() {
        return StringDecoder.decode("");
    }

    @Override
    public String getDescription() {
        return StringDecoder.decode("");
    }

    @Override
    public void initialize(Context context) {
        ISupportService service = ServiceRegistry.getService(ISupportService.class);
        if (service instanceof ISupportService.EmptyService) {
            addEntryWithSuffix(getKey());
        } else {
            AdVersionRegistry.TargetInfo supportService = readStaticFields(StringDecoder.decode(""));
            // readStaticFields can return null; in that case only the description is added.
            if (supportService != null) {
                addItem(getKey(), supportService.name);
            }
            addValue(getDescription());
        }
    }
}
