// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Only the members the app calls; locations and venues come from the data file res/raw/quadarix_venue.json
// (read by QuadaRix.initialize), routes are straight walking lines between two points (MPRoutingProvider).
package com.quadarix.mapssdk;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.quadarix.mapssdk.errors.MIError;
import com.quadarix.mapssdk.errors.MIErrorEnum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class QuadaRix {
    static final String DATA_FILE = "quadarix_venue";

    private static boolean initialized;
    private static String apiKey;
    private static String googleApiKey;
    private static List<MPLocation> locations = Collections.emptyList();
    private static VenueCollection venues;
    private static MPLocationSource locationSource;
    private static Solution solution;

    private QuadaRix() {
    }

    /** Reads the venues and locations of the data file; a missing or broken file leaves both empty. */
    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
        List<Venue> venueList = new ArrayList<>();
        List<MPLocation> locationList = new ArrayList<>();
        List<LocationType> typeList = new ArrayList<>();
        Resources resources = context.getResources();
        int id = resources.getIdentifier(DATA_FILE, "raw", context.getPackageName());
        if (id != 0) {
            try (InputStream in = resources.openRawResource(id)) {
                read(readText(in), venueList, locationList, typeList);
            } catch (IOException | JSONException e) {
                venueList.clear();
                locationList.clear();
                typeList.clear();
            }
        }
        venues = new VenueCollection(venueList);
        solution = new Solution(typeList);
        locations = locationList;
        locationSource = new MPLocationSource(locationList.isEmpty() ? MPLocationSourceStatus.UNAVAILABLE : MPLocationSourceStatus.AVAILABLE);
        initialized = true;
    }

    static void read(String text, List<Venue> venueList, List<MPLocation> locationList, List<LocationType> typeList) throws JSONException {
        JSONObject root = new JSONObject(text);
        JSONArray typeArray = root.optJSONArray("types");
        for (int i = 0; typeArray != null && i < typeArray.length(); i++) typeList.add(new LocationType(typeArray.getString(i)));
        JSONArray venueArray = root.optJSONArray("venues");
        for (int i = 0; venueArray != null && i < venueArray.length(); i++) {
            JSONObject v = venueArray.getJSONObject(i);
            JSONArray b = v.getJSONArray("bounds");
            LatLngBounds bounds = new LatLngBounds(new LatLng(b.getDouble(0), b.getDouble(1)), new LatLng(b.getDouble(2), b.getDouble(3)));
            venueList.add(new Venue(v.getString("id"), v.getString("name"), v.optInt("defaultFloor", 0), bounds));
        }
        JSONArray locationArray = root.optJSONArray("locations");
        for (int i = 0; locationArray != null && i < locationArray.length(); i++) {
            JSONObject l = locationArray.getJSONObject(i);
            List<String> aliases = new ArrayList<>();
            JSONArray a = l.optJSONArray("aliases");
            for (int j = 0; a != null && j < a.length(); j++) aliases.add(a.getString(j));
            int floor = l.optInt("floor", 0);
            locationList.add(new MPLocation(l.getString("id"), l.getString("name"), l.optString("externalId", null),
                    l.optString("venue", null), floor, l.optString("floorName", null), new Point(l.getDouble("lat"), l.getDouble("lng"), floor), aliases.toArray(new String[0])));
        }
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    public static synchronized boolean isInitialized() { return initialized; }

    public static synchronized String getAPIKey() { return apiKey; }

    public static synchronized void setAPIKey(String key) { apiKey = key; }

    public static synchronized void setGoogleAPIKey(String key) { googleApiKey = key; }

    public static synchronized List<MPLocation> getLocations() { return locations; }

    public static synchronized MPLocation getLocationById(String id) {
        for (MPLocation location : locations) {
            if (location.getId().equals(id)) return location;
        }
        return null;
    }

    /** The location types of the data file; null before initialize. */
    public static synchronized Solution getSolution() { return solution; }

    public static synchronized VenueCollection getVenues() { return venues; }

    public static synchronized MPLocationSource getQuadaRixLocationSource() { return locationSource; }

    /**
     * Locations whose name or an alias contains the query (ignoring case), inside the filter's map
     * extend when it has one, at most the filter's take. Before initialize the listener gets
     * DATALOADER_NOT_INITIALIZED.
     */
    public static void getLocationsAsync(MPQuery query, MPFilter filter, OnLocationsReadyListener listener) {
        if (!isInitialized()) {
            listener.onLocationsReady(null, new MIError(MIErrorEnum.DATALOADER_NOT_INITIALIZED));
            return;
        }
        String q = query.getQuery().toLowerCase(Locale.ROOT);
        List<MPLocation> result = new ArrayList<>();
        for (MPLocation location : getLocations()) {
            if (result.size() >= filter.getTake()) break;
            if (filter.getMapExtend() != null && !filter.getMapExtend().contains(location.getPoint())) continue;
            boolean match = location.getName().toLowerCase(Locale.ROOT).contains(q);
            for (String alias : location.getAliases()) match |= alias.toLowerCase(Locale.ROOT).contains(q);
            if (match) result.add(location);
        }
        listener.onLocationsReady(result, null);
    }
}
