// Stand-in for Firebase's instance-id service: the app's subclass hears of token changes through
// onTokenRefresh. No Firebase backend runs here, so nothing rotates the token.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
