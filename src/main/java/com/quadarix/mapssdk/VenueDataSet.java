/*
 * Loads venue data for DataSetBase and merges each new result into the venue collection kept for
 * the current solution. Parsing wraps the Gson list in a VenueCollection. Merge either stores that
 * collection as the first one for the solution, or updates the stored one in place and tags its
 * venues with state 1, 2 or 3.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * {@link DataSetBase} implementation for the {@link Venue} data.
 */
final class VenueDataSet extends DataSetBase {

    VenueDataSet() {

        // Load Flags
        this.loadFlag = true;

        // Filesystem url
        this.fileName = "_venues_";

        // Job Ids used -
        // used when scheduling caching to disk tasks
        this.firstJobId = 1007;
        this.secondJobId = 1008;

        // Create the network request
        this.request = DataSetRequestFactory.venues(null, null);
    }

    @Override
    protected final void merge(Object result) {
        boolean removedOld = false;
        VenueCollection newData = (VenueCollection) result;
        String solutionId = QuadaRix.getCurrentSolutionId();

        // Collections are keyed by solution id, so a result for another solution starts its own
        // collection instead of merging into this one.
        VenueCollection collection = this.collections.get(solutionId);
        if (collection != null) {
            collection.setUpdating(true);
            List<Venue> oldVenues = newData.venues;
            int oldVenuesSource = oldVenues.size();
            HashMap<String, Venue> newIDs = collection.venuesIds;
            List<Venue> updatedVenues = new ArrayList<>(oldVenuesSource);
            for (int i = oldVenues.size(); --i >= 0; ) {
                Venue oldVenue = oldVenues.get(i);
                Venue newVenue = newIDs.get(oldVenue.getId());
                if (newVenue != null) {

                    // Copying fields keeps the stored Venue object, so code that already holds it
                    // sees the new values. The bounding box and location are cleared so values
                    // derived from the old data are not reused.
                    newVenue.name = oldVenue.name;
                    newVenue.anchor = oldVenue.anchor;
                    newVenue.venueInfo = oldVenue.venueInfo;
                    newVenue.geometry = oldVenue.geometry;
                    newVenue.floorNames = oldVenue.floorNames;
                    newVenue.defaultFloor = oldVenue.defaultFloor;
                    newVenue.graphId = oldVenue.graphId;
                    newVenue.tilesUrl = oldVenue.tilesUrl;
                    newVenue.styles = oldVenue.styles;
                    newVenue.entryPoints = oldVenue.entryPoints;
                    newVenue.externalId = oldVenue.externalId;

                    newVenue.mBoundingBox = null;
                    newVenue.mpLocation = null;

                    // Existing venue, updated in place
                    newVenue.setState(2);
                    updatedVenues.add(newVenue);
                } else {
                    // Venue not known before
                    oldVenue.setState(1);
                    updatedVenues.add(oldVenue);
                }
            }

            // Venues missing from the result are flagged as removed.
            collection.venues.removeAll(updatedVenues);
            removedOld = !collection.venues.isEmpty();

            if (removedOld) {
                for (Venue venue : collection.venues) {
                    venue.setState(3);
                }
            }
            // Venues tagged 3 leave the list here; refresh then runs while the collection is still
            // marked as updating.
            collection.venues.clear();
            collection.venues.addAll(updatedVenues);
            collection.refresh();
            collection.setUpdating(false);
        }

        if (collection == null) {
            collection = newData;
            collections.put(solutionId, collection);
        }
    }

    @Override
    protected final void load(OnMPDataReadyListener listener) {
        load(request, listener);
    }

    @Override
    protected final void reset() {
        this.request = DataSetRequestFactory.venues(null, null);
    }

    @Override
    protected final Object parseJson(String jsonData) {
        Gson gson = new Gson();
        Type model = new TypeToken<ArrayList<Venue>>() {
        }.getType();
        ArrayList<Venue> venues = gson.fromJson(jsonData, model);
        // An empty body gives null from Gson, which becomes a null result rather than an empty
        // collection.
        return venues != null ? new VenueCollection(venues) : null;
    }

    @Override
    protected final Object parseStream(InputStream gzipStream) {
        Gson gson = new Gson();
        Type model = new TypeToken<ArrayList<Venue>>() {
        }.getType();
        ArrayList<Venue> venues = gson.fromJson(new InputStreamReader(gzipStream), model);
        return venues != null ? new VenueCollection(venues) : null;
    }
}
