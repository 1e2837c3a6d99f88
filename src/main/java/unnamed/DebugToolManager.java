/*
 * Process-wide holder for debug models, kept in two separate collections. The list, filled by
 * addModel and emptied by clearModels, drives openDebugTool. The tag map is filled only by
 * putModelByTag and read only by getModelByTag. openDebugTool opens a model's page directly when
 * exactly one model is listed; otherwise it opens the list page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obraren.debugtools.DebugToolPageActivity;
import com.obraren.debugtools.DebugToolSecondPageActivity;
import com.obraren.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DebugToolManager {
    private Context appContext;
    private List<DebugModel> debugModels;


    private DebugToolManager(Context context) {
        // The application context is kept, so the singleton does not hold on to an Activity.
        this.appContext = context.getApplicationContext();
        debugModels = new ArrayList<>();
        debugModelMap = new HashMap<>();
    }

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile DebugToolManager instance;

    /**
     * The context is used only by the first call that creates the instance; later contexts are
     * ignored.
     */
    public static DebugToolManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugToolManager.class) {
                if (instance == null) {
                    instance = new DebugToolManager(context);
                }
            }
        }
        return instance;
    }

    private HashMap<Long, DebugModel> debugModelMap;

    public void putModelByTag(DebugModel model) {
        // A model whose tag is already in the map replaces the earlier model. The list is not
        // touched.
        debugModelMap.put(model.getDebugModelTag(), model);
    }

    public DebugToolManager addModel(DebugModel model) {
        debugModels.add(model);
        return this;
    }

    public DebugToolManager clearModels() {
        debugModels.clear();
        return this;
    }

    public DebugModel getModelByTag(long debugModelTag) {
        // An unknown tag gives null.
        if (debugModelMap.containsKey(debugModelTag)) {
            return debugModelMap.get(debugModelTag);
        }

        return null;
    }

    public List<DebugModel> getModels() {
        // Returns the live list, so a caller's changes alter what openDebugTool sees.
        return this.debugModels;
    }

    public void openDebugTool() {

        DebugToolManager manager = DebugToolManager.getInstance(appContext);
        List<DebugModel> models = manager.getModels();
        // Exactly one model opens its page directly; zero or two or more models open the list
        // page.
        if (models.size() == 1) {
            DebugToolSecondPageActivity.start(appContext, models.get(0));
        } else {
            Intent intent = new Intent(appContext, DebugToolPageActivity.class);
            // The stored context is the application context, not an Activity, so the new-task flag
            // is added, which a non-Activity start requires.
            if (!(appContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            appContext.startActivity(intent);
        }

    }
}
