// Stand-in for Google Play services places: one place found by a search.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * A concrete class built through its constructor here; in Play services, Place is an interface.
 */
public class Place {

    private final String id;
    private final CharSequence name;
    private final CharSequence address;
    private final LatLng latLng;
    private final float rating;

    public Place(String id, CharSequence name, CharSequence address, LatLng latLng, float rating) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.rating = rating;
    }

    public String getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public float getRating() {
        return rating;
    }
}
