/*
 * Background service that creates a GoogleApiClientHelper in onCreate and destroys it in
 * onDestroy, so the helper lives as long as the service does. It asks to be restarted after being
 * killed, cannot be bound, and only logs location updates.
 */
package com.app.locationservice;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

import com.app.uitilites.Utils;
import com.google.android.gms.location.LocationListener;

public class LocationService extends Service implements LocationListener {

    private static final String TAG = LocationService.class.getSimpleName();

    public GoogleApiClientHelper getGoogleApiClientHelper() {
        return googleApiClientHelper;
    }

    private GoogleApiClientHelper googleApiClientHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        printLog("onCreate: ");
        googleApiClientHelper = new GoogleApiClientHelper(LocationService.this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        printLog("onBind: ");
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }

    @Override
    public void onDestroy() {
        printLog("onDestroy: ");
        if (googleApiClientHelper != null) {
            // The helper is torn down before super.onDestroy so its cleanup runs while the service
            // is still alive.
            googleApiClientHelper.destroy();
        }
        super.onDestroy();
    }

    public void stopService() {
        printLog("stopService: ");
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        printLog("onStartCommand: ");
        // START_STICKY asks the system to recreate the service after it is killed to free memory.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        // This call goes straight to Utils.printLog, so it runs without the debug-build check used
        // by printLog.
        Utils.printLog(this, TAG, "onLocationChanged: ");
    }

    public void printLog(String msg) {
        if (Utils.isDebugBuild(this)) {
            Utils.printLog(this, TAG, msg);
        }
    }


}
