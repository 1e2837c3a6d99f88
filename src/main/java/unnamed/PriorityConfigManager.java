/*
 * Keeps priorities per package name. refresh loads the saved JSON on a background executor and
 * also requests the remote config. A response with a "prioritys" array is parsed into the list,
 * clears enabled and saves the whole list back to the store. getPriority searches only once
 * enabled is false; until then each call starts another fetch and returns null.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PriorityConfigManager implements LockScreenTimer {
   /**
    * Parsing appends without clearing, so entries from the store and from the network accumulate.
    * getPriority returns the first entry that matches a package.
    */
   private final List<PkgPushConfig> priorities = new ArrayList<>();
   /**
    * Marked volatile so the change made in the response callback is seen by later getPriority
    * calls.
    */
   private volatile boolean enabled = true;

   private void parsePriorities(JSONArray priorities) {
      // Null or empty arrays leave the list unchanged. Array elements that are not JSON objects
      // are skipped.
      if (priorities != null && priorities.length() != 0) {
         // Appends happen under a lock on LockScreenAppearanceImpl.class.
         synchronized (LockScreenAppearanceImpl.class) {
            for (int i = 0; i < priorities.length(); i++) {
               JSONObject jsonObject = priorities.optJSONObject(i);
               if (jsonObject != null) {
                  PkgPushConfig item = new PkgPushConfig();
                  item.readFromJson(jsonObject);
                  this.priorities.add(item);
               }
            }
         }
      }
   }

   private void loadFromStore() {
      BackgroundExecutor2.getInstance().getExecutor().execute(new Runnable() {
         @Override
         public void run() {
            String storedConfig = LockScreenTracker.getStore().readPriorities();
            // Missing or empty saved text is skipped. Malformed JSON is logged and leaves the list
            // as it was.
            if (!TextUtils.isEmpty(storedConfig)) {
               try {
                  JSONArray prioritys = new JSONArray(storedConfig);
                  PriorityConfigManager.storePriorities(PriorityConfigManager.this, prioritys);
               } catch (JSONException e) {
                  LogUtils.loge(PriorityConfigManager.class.getSimpleName(), e);
               }

            }
         }
      });
   }

   @Override
   public Integer getPriority(String pkgName) {
      // While enabled is true no lookup happens: each call triggers a new request and returns null
      // until a response carrying the array arrives.
      if (this.enabled) {
         this.fetchRemote();
         return null;
      }
      Integer priority = null;
      for (PkgPushConfig pkgPushConfig : this.priorities) {
         if (pkgPushConfig.getPkgName().equals(pkgName)) {
            priority = pkgPushConfig.getPriority();
            break;
         }
      }
      // Null when no entry matches the package.
      return priority;
   }

   @Override
   public void fetchRemote() {
      LockScreenTracker.createPriorityRequest().setSuccessListener(new Response.Listener<JSONObject>() {

         @Override
         public void onResponse(JSONObject response) {
            JSONArray responsePriority = response.optJSONArray("prioritys");
            if (responsePriority != null) {
               PriorityConfigManager.storePriorities(PriorityConfigManager.this, responsePriority);
               // Cleared even when the array was empty, so lookups begin after any response that
               // contains the key.
               PriorityConfigManager.setEnabled(PriorityConfigManager.this, false);
               // Saves the full list, including entries parsed earlier from the store, not only
               // the ones just received.
               if (!PriorityConfigManager.getPriorities(PriorityConfigManager.this).isEmpty()) {
                  JSONArray priorities = new JSONArray();

                  for (PkgPushConfig pkgPushConfig : (List<PkgPushConfig>) PriorityConfigManager.getPriorities(PriorityConfigManager.this)) {
                     priorities.put(pkgPushConfig.toJson());
                  }

                  LockScreenTracker.getStore().savePriorities(priorities.toString());
               }

            }
         }
      }).setErrorListener(new Response.ErrorListener() {
         @Override
         public void onErrorResponse(VolleyError error) {
            LogUtils.loge(PriorityConfigManager.class.getSimpleName(), error);
         }
      }).execute();
   }

   @Override
   public void refresh() {
      this.loadFromStore();
      this.fetchRemote();
   }

   /**
    * Static accessors that the anonymous callbacks use to reach this instance's state.
    */
   public static void storePriorities(PriorityConfigManager manager, JSONArray it) {
      manager.parsePriorities(it);
   }

   public static boolean setEnabled(PriorityConfigManager manager, boolean enabled) {
      return manager.enabled = enabled;
   }

   public static List getPriorities(PriorityConfigManager manager) {
      return manager.priorities;
   }
}
