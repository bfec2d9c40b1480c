// Stand-in for Google Play services location: the answer of a settings check that passed.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
}
