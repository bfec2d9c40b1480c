/*
 * Shows a Google map in one of two modes chosen by the location_only extra. In search mode a place
 * autocomplete fragment lets the user pick a place; the pick is marked on the map, packed into a
 * MapPost and sent to MapDetailActivity, and this activity finishes. In show-only mode, started
 * through startactivity, the autocomplete fragment is removed and a title string from the intent
 * is drawn as a marker once the map arrives. In both modes the my-location layer is turned on when
 * location permission is held, with request code 55 asking for it otherwise.
 */
package net.lormeria.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lormeria.R;

public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * The same key carries a String into this activity in show-only mode, but a MapPost in the
     * intent sent to MapDetailActivity.
     */
    private static final String TITLE = "title";
    private static final String SHOW_LOCATION_ONLY = "location_only";
    @BindView(R.id.maps_toolabar)
    Toolbar mToolbar;
    /**
     * Null until the map fragment delivers the map to onMapReady.
     */
    private GoogleMap mMap;
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * False unless the launching intent sets the location_only extra to true.
     */
    boolean showlocationActivity = false;
    private String title = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Map Location");
        showlocationActivity = getIntent().getBooleanExtra(SHOW_LOCATION_ONLY, false);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later through onMapReady, not during this call.
        mapFragment.getMapAsync(this);

        PlaceAutocompleteFragment autocompleteFragment =
                (PlaceAutocompleteFragment) getFragmentManager()
                        .findFragmentById(R.id.place_autocomplete_fragment);

        if (!showlocationActivity) {
            autocompleteFragment.getView().setBackgroundColor(Color.WHITE);

            autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
                @Override
                public void onPlaceSelected(Place place) {
                    // Clears earlier markers so only the chosen place is shown.
                    mMap.clear();
                    mMap.addMarker(new MarkerOptions().title(place.getName().toString()).position(place.getLatLng()));
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(place.getLatLng()));
                    sendBroadcast(new Intent("finish"));
                    // Only id, name, address, rating and coordinates are filled from the Place;
                    // vicinity and photo_reference keep their defaults.
                    MapPost post = new MapPost();
                    post.address = place.getAddress();
                    post.id = place.getId();
                    post.name = place.getName().toString();
                    post.rating = place.getRating();
                    post.latitude = place.getLatLng().latitude;
                    post.longitude = place.getLatLng().longitude;
                    Intent intent = new Intent(MapsActivity.this, MapDetailActivity.class);
                    // Sent as a Serializable under the TITLE key.
                    intent.putExtra(TITLE, post);
                    startActivity(intent);
                    // Finishing here means Back from the detail screen skips this search screen.
                    finish();
                }

                @Override
                public void onError(Status status) {

                }
            });
        } else {
            getFragmentManager().beginTransaction().remove(autocompleteFragment).commit();
            // The title is read before any map exists. mMap is only set in onMapReady, so the
            // marker is normally drawn when that callback fires, which then reads this field.
            title = getIntent().getStringExtra(TITLE);
            if (mMap != null)
                onMapReady(mMap);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The location layer needs fine or coarse location. Without either, both are requested and
        // onRequestPermissionsResult turns the layer on once granted; the title marker is drawn
        // either way.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 55 must match the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, 55);
        } else
            mMap.setMyLocationEnabled(true);
        // title is "=" separated: [1] marker title, [2] longitude, [3] latitude (negated)
        if (title != null) {
            // Example: "x=Cafe=10.5=20.25" splits into four fields, giving a marker "Cafe" at
            // latitude -20.25, longitude 10.5. Fewer than four fields draws nothing; a non-numeric
            // coordinate makes parseDouble throw NumberFormatException.
            String[] fields = title.split("=");
            if (fields.length > 3) {
                LatLng latLng = new LatLng(-Double.parseDouble(fields[3]), Double.parseDouble(fields[2]));
                mMap.addMarker(new MarkerOptions().position(latLng).title(fields[1]));
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        switch (requestCode) {
            case 55:
                // Only the first result is checked. The permission is checked again before
                // enabling the location layer. onMapReady has already drawn the title marker.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    mMap.setMyLocationEnabled(true);
                }

        }
    }

    /**
     * Opens the map in show-only mode. The title must follow the "=" layout that onMapReady
     * parses.
     */
    public static  void startactivity(Context context, String title) {
        Intent intent = new Intent(context, MapsActivity.class);
        intent.putExtra(SHOW_LOCATION_ONLY, true);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Carries a chosen place to MapDetailActivity; it is Serializable so it can travel as an
     * Intent extra.
     */
    public static class MapPost implements Serializable {

        public String id;
        public String name;
        public double longitude;
        public double latitude;
        public CharSequence address;
        public float rating;
        public String vicinity;
        public List<String> photo_reference = new ArrayList<>();

        /**
         * Joins photo_reference with commas and no spaces, e.g. ["a","b"] gives "a,b"; an empty
         * list gives an empty string.
         */
        public String photo_referenceToDescription() {
            String joined = "";
            boolean first = true;
            for (String s : photo_reference) {
                joined = joined + (first ? "" : ",") + s;
                first = false;
            }
            return joined;
        }

    }
}
