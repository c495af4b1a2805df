// Stand-in for the EasyWayLocation library (com.example.easywaylocation.EasyWayLocation): a small
// helper over android.location.LocationManager. setListener checks that a location provider is on
// (asking the user to turn one on if not); beginUpdates asks GPS and network for positions; the
// latest position is read with getLatitude/getLongitude. The caller holds the location permission.
package com.example.easywaylocation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

public class EasyWayLocation {

    private static final String TAG = "EasyWayLocation";
    private static final long MIN_TIME_MS = 10000;
    private static final float MIN_DISTANCE_M = 10f;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager locationManager;
    private Listener listener;
    private Location lastLocation;
    private boolean updating;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (isBetter(location)) {
                lastLocation = location;
                if (listener != null) {
                    listener.onPositionChanged();
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public EasyWayLocation(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Sets the listener and checks the location setting: with a provider on, locationOn is called
     * at once; otherwise the user is asked to open the location settings (from an activity), and
     * locationCancelled is called when he declines or when there is no activity to ask from.
     */
    public void setListener(final Listener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        if (isLocationEnabled()) {
            listener.locationOn();
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            listener.locationCancelled();
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Location is off")
                .setMessage("Turn on location to fill in your address.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.locationCancelled();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.locationCancelled();
                    }
                })
                .show();
    }

    /**
     * Starts position updates from the enabled providers (on the main thread) and takes the most
     * recent last-known position at once, so getLatitude/getLongitude have a value right away
     * when the device knows one.
     */
    public void beginUpdates() {
        if (locationManager == null) {
            return;
        }
        try {
            for (String provider : PROVIDERS) {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && isBetter(known)) {
                    lastLocation = known;
                }
                if (!updating) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, updates, Looper.getMainLooper());
                }
            }
            updating = true;
        } catch (SecurityException e) {
            Log.e(TAG, "no location permission: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "location provider missing: " + e.getMessage());
        }
    }

    /** Latitude of the latest position, 0 when none is known yet. */
    public double getLatitude() {
        return lastLocation == null ? 0d : lastLocation.getLatitude();
    }

    /** Longitude of the latest position, 0 when none is known yet. */
    public double getLongitude() {
        return lastLocation == null ? 0d : lastLocation.getLongitude();
    }

    private boolean isLocationEnabled() {
        if (locationManager == null) {
            return false;
        }
        for (String provider : PROVIDERS) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    return true;
                }
            } catch (IllegalArgumentException ignored) {
                // this device has no such provider
            }
        }
        return false;
    }

    // A newer fix wins; of two fixes of about the same time, the more accurate one.
    private boolean isBetter(Location candidate) {
        if (lastLocation == null) {
            return true;
        }
        long newer = candidate.getTime() - lastLocation.getTime();
        if (newer > 60000) {
            return true;
        }
        if (newer < -60000) {
            return false;
        }
        return !candidate.hasAccuracy() || !lastLocation.hasAccuracy()
                || candidate.getAccuracy() <= lastLocation.getAccuracy() || newer > 0;
    }
}
