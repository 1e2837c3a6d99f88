/*
 * Binds to a service through the ServiceConnector base and reads four identifier strings and a
 * support flag from the binder it returns. createIntent builds the action and component from
 * KeyResolver entries. parseBinder makes one query per value, passing the same KeyResolver entry
 * and a different code each time.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class IdentifierServiceClient extends ServiceConnector {

    public IdentifierServiceClient(Context context) {
        super(context);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(KeyResolver.resolve(76));
        intent.setComponent(new ComponentName(KeyResolver.resolve(77), KeyResolver.resolve(78)));
        return intent;
    }

    @Override
    public ServiceResult parseBinder(IBinder binder) {
        ServiceResult r = new ServiceResult();
        // 按binder事务码依次读取各个值
        r.firstId = queryValue(KeyResolver.resolve(71), binder, KeyResolver.resolve(79), 2);
        r.secondId = queryValue(KeyResolver.resolve(69), binder, KeyResolver.resolve(79), 3);
        r.thirdId = queryValue(KeyResolver.resolve(70), binder, KeyResolver.resolve(79), 4);
        r.fourthId = queryValue(KeyResolver.resolve(75), binder, KeyResolver.resolve(79), 5);
        // Code 1 is read as an integer, and any nonzero value counts as supported.
        r.supported = queryInt("isSupported", binder, KeyResolver.resolve(79), 1)!=0;
        return r;
    }

}
