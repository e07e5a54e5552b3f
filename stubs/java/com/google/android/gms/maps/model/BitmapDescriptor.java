// Stand-in for Google Play services' BitmapDescriptor: a marker icon, which the map stand-in does not draw.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
