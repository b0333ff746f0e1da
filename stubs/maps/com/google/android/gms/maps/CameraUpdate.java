/*
 * Plain stand-in for the Google Maps SDK (it needs Google Play services and is not served whole):
 * only what MapsActivity calls. It draws no map; it keeps what it is given so it can be read back.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
