/*
 * Plain stand-in for the Google Maps SDK (it needs Google Play services and is not served whole):
 * only what MapsActivity calls. It draws no map; it keeps what it is given so it can be read back.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
