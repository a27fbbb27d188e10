// Stand-in for cn.jpush.android.service.JCommonService of the JPush SDK (not served by any registry
// here; push needs JPush's servers). The app's PushService extends it; as a plain service it binds
// nothing and receives no pushes.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
