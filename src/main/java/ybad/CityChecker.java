package ybad;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.yb.adsdk.polysdk.RemoteConfig;

import java.util.Arrays;
import java.util.List;

/**
 * Whether the device's city is not one that the remote parameter "unsafe_cities" lists (comma-separated).
 * Without a location the city is not safe. Runs off the UI thread.
 */
public class CityChecker {
    public static boolean check(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only enabled providers are read. The first one with a known location and a locality
            // decides.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location == null) {
                    continue;
                }
                List<Address> addresses = new Geocoder(context)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                    // Matching is exact and case-sensitive. split keeps spaces, so "A, B" lists "
                    // B".
                    return !Arrays.asList(RemoteConfig.get("unsafe_cities", "").split(","))
                            .contains(addresses.get(0).getLocality());
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing location permission, counts as not safe.
            return false;
        }
        return false;
    }
}
