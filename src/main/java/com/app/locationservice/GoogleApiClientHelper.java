/*
 * Requests location updates as soon as it is constructed, provided fine or coarse location
 * permission is granted at that moment. Updates are balanced-power, about every 10 seconds, and
 * are delivered on the main thread. Each update is forwarded only when the context is a
 * LocationListener. destroy() removes the same listener that was registered.
 */
package com.app.locationservice;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.app.uitilites.Utils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

/**
 * Asks play-services-location for location updates from creation until destroy(). Each location
 * goes to the context when it is a LocationListener (LocationService is).
 */
public class GoogleApiClientHelper {

    private static final String TAG = GoogleApiClientHelper.class.getSimpleName();
    private static final long UPDATE_INTERVAL_MS = 10_000;

    private final Context context;
    private final FusedLocationProviderClient fusedLocationClient;
    /**
     * Kept in a field because removeLocationUpdates must receive the same instance that was
     * registered.
     */
    private final LocationListener locationListener;

    public GoogleApiClientHelper(Context context) {
        this.context = context;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        locationListener = location -> {
            // Other contexts receive nothing, though the updates keep running until destroy().
            if (context instanceof LocationListener) {
                ((LocationListener) context).onLocationChanged(location);
            }
        };
        requestLocationUpdates();
    }

    private void requestLocationUpdates() {
        // Either permission is enough; when neither is granted, no request is made, and nothing
        // here asks again later.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Utils.printLog(context, TAG, "no location permission, no updates");
            return;
        }
        LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                UPDATE_INTERVAL_MS).build();
        // The main looper means each callback runs on the UI thread.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationListener, Looper.getMainLooper());
    }

    /** Stops the updates. */
    public void destroy() {
        // Call this when the owner stops; otherwise the fused client keeps the listener, and
        // through it the context.
        fusedLocationClient.removeLocationUpdates(locationListener);
    }
}
