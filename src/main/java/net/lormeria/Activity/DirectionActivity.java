package net.lormeria.Activity;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import net.lormeria.R;
import net.lormeria.base.BaseActivity;

/**
 * Shows the MapPost passed under "title" marked on a map, the camera on it.
 */
public class DirectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direction);
        final MapsActivity.MapPost mapPost = (MapsActivity.MapPost) getIntent().getSerializableExtra("title");
        SetupActionBar(mapPost.name);
        setupActionbarbackButton();
        SupportMapFragment supportMapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.direction_map, supportMapFragment).commit();
        supportMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                LatLng latLng = new LatLng(mapPost.latitude, mapPost.longitude);
                googleMap.addMarker(new MarkerOptions().position(latLng).title(mapPost.name));
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        });
    }
}
