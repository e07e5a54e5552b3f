// Stand-in for Google Play services' maps UiSettings.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mZoomControlsEnabled;

    UiSettings() {
    }

    /**
     * Only stored; no buttons appear.
     */
    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return mZoomControlsEnabled;
    }
}
