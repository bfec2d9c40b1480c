/*
 * Holds process-wide state: onCreate stores the instance in app and builds the shared SharedPref,
 * while the Volley queue and the video cache proxy are made lazily on first use.
 */
package net.lormeria;

import android.app.Application;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.danikula.videocache.HttpProxyCacheServer;

public class MyApplication extends Application {

    public static MyApplication app;
    public static SharedPref sharedPref;
    private static RequestQueue requestQueue;
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // app must be set before any call to getRequestQueue, since the queue is built from it.
        app = this;
        sharedPref = new SharedPref(this);
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The one Volley queue the app shares.
     */
    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(app);
        return requestQueue;
    }

    /**
     * Video addresses go through this cache proxy before they reach a player.
     */
    public HttpProxyCacheServer getProxy() {
        // Created once per application instance, so every player that asks for it shares one
        // cache.
        if (proxy == null) proxy = new HttpProxyCacheServer(this);
        return proxy;
    }
}
