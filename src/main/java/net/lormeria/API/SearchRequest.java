/*
 * Sends a Volley POST to API.UrlSearch with the search key as the form field "search", and
 * delivers the reply string to the caller's listener.
 */
package net.lormeria.API;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import net.lormeria.Tools.API;

public  class  SearchRequest extends StringRequest{

    private String TAG = "SearchRequest";

    String searchKey;

    public SearchRequest(String searchKey,Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, API.UrlSearch, listener, errorListener);

        this.searchKey = searchKey;

        // The URL doubles as the tag, so RequestQueue.cancelAll(API.UrlSearch) drops every pending
        // request tagged this way at once.
        this.setTag(API.UrlSearch);

    }


    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        Map<String, String> params = new HashMap<>();

        params.put("search",searchKey);

        Log.d(TAG, params.toString());

        return params;
    }



}
