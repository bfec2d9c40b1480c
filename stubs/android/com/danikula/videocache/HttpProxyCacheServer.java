// Stand-in for the AndroidVideoCache library's local caching proxy: no cache, the player is
// handed the address it asked for.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
