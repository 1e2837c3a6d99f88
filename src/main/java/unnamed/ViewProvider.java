/*
 * Contract for building a view from an inflater and a container type, with a separate destroy
 * hook.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

/**
 * <h1>视图提供接口</h1>
 */
public interface ViewProvider {
    View createView(LayoutInflater inflater, int containerType);
    void destroy();
}
