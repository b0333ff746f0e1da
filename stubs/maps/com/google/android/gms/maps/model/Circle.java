/*
 * Plain stand-in for the Google Maps SDK (it needs Google Play services and is not served whole):
 * only what MapsActivity calls. It draws no map; it keeps what it is given so it can be read back.
 */
package com.google.android.gms.maps.model;

public final class Circle {
    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public double getRadius() {
        return options.radius;
    }
}
