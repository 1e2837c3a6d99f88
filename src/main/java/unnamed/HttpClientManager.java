/*
 * Lazily builds OkHttpClient instances and caches them by int id in one process-wide instance. Id
 * 0 is the base client, and every other id is derived from it through newBuilder, so those clients
 * share its connection pool and dispatcher. An optional ClientConfigurator runs on the builder
 * last, so its settings override the presets. getClient is synchronized so that concurrent first
 * calls do not each build a base client.
 */
package unnamed;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class HttpClientManager 
{
    private SparseArray<OkHttpClient> clients = new SparseArray(4);

    private OkHttpClient applyConfigurator(OkHttpClient.Builder builder, ClientConfigurator configurator){
        if(configurator != null){
            configurator.configure(builder);
        }
        return builder.build();
    }
    
    private void createClient(int id, ClientConfigurator configurator) {
        OkHttpClient.Builder builder = null;
        
        // 3 * 1024 * 1024 gives a 3,145,728-byte response cache in the app's cache directory.
        if(id == 0){
            builder = new OkHttpClient.Builder()
                    .cache(new Cache(AppContext2.getContext().getCacheDir(), 3 * 1024 * 1024))
                    .connectTimeout(10, TimeUnit.SECONDS);
        }else if(id == 3){
            // Id 3 keeps the base settings but allows 100 s to connect and 5 minutes each to read
            // and write.
            builder = getClient().newBuilder().connectTimeout(100, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.MINUTES)// 设置写的超时时间
                    .readTimeout(5, TimeUnit.MINUTES);// 设置读取超时时间
        }else {
            builder =  getClient().newBuilder();
        }
        
        
        OkHttpClient client = applyConfigurator(builder, configurator);
        clients.put(id, client);
    }

    @NonNull
    public synchronized OkHttpClient getClient() {

        OkHttpClient okHttpClient = clients.get(0);

        if(okHttpClient == null){
            createClient(0, null);
        }

        return clients.get(0);
    }

    private HttpClientManager() {
    }
    
    public static HttpClientManager getInstance(){
        return SingletonHolder.getInstance();
    }
    
    public interface ClientConfigurator {
        void configure(OkHttpClient.Builder builder);
    }

    public static class SingletonHolder {

        private static final HttpClientManager instance = new HttpClientManager();
        
        public static HttpClientManager getInstance(){
            return instance;
        }
    }
}
