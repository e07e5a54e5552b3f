// Stand-in for Google Play services' BitmapDescriptor: a marker icon, which the map stand-in does not draw; it keeps
// the drawable it was made from, for tests.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
