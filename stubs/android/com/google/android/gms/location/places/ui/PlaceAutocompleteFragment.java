// Stand-in for Google Play services' place search box: an EditText whose text, on its IME action,
// goes to the Places text search (GET https://maps.googleapis.com/maps/api/place/textsearch/json,
// key from the manifest's com.google.android.geo.API_KEY) off the main thread; the first result is
// handed to the PlaceSelectionListener on the main thread, onError otherwise.
package com.google.android.gms.location.places.ui;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PlaceAutocompleteFragment extends Fragment {

    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is a bare EditText. In the library, the view is a search bar that opens an
        // autocomplete widget. Here no suggestions are shown: only the top text-search hit is
        // passed on.
        EditText search = new EditText(inflater.getContext());
        search.setHint("Search places");
        search.setSingleLine(true);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // a hardware Enter comes as a down and an up event: search once
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                search(v.getContext().getApplicationContext(), v.getText().toString());
                return true;
            }
        });
        return search;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    private void search(final Context context, final String query) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Place place = null;
                String problem = null;
                try {
                    Bundle meta = context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                    String key = meta == null ? "" : meta.getString("com.google.android.geo.API_KEY", "");
                    JSONObject answer = new JSONObject(get("https://maps.googleapis.com/maps/api/place/textsearch/json?query="
                            + URLEncoder.encode(query, "UTF-8") + "&key=" + URLEncoder.encode(key, "UTF-8")));
                    JSONArray results = answer.optJSONArray("results");
                    if (results != null && results.length() > 0) {
                        JSONObject first = results.getJSONObject(0);
                        JSONObject at = first.getJSONObject("geometry").getJSONObject("location");
                        place = new Place(first.getString("place_id"), first.getString("name"),
                                first.optString("formatted_address"),
                                new LatLng(at.getDouble("lat"), at.getDouble("lng")),
                                (float) first.optDouble("rating", 0));
                    } else {
                        problem = answer.getString("status");
                    }
                } catch (Exception e) {
                    problem = e.toString();
                }
                final Place found = place;
                final Status status = new Status(problem);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) return;
                        if (found != null) listener.onPlaceSelected(found);
                        else listener.onError(status);
                    }
                });
            }
        }).start();
    }

    private static String get(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
