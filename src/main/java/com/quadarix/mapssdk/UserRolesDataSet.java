/*
 * Supplies the user-role data set to DataSetBase. It builds the user-roles request, names the
 * cache file and job ids, and uses Gson to turn either a JSON string or a decompressed stream into
 * a List of UserRole.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

/**
 * {@link DataSetBase} implementation for the {@link UserRole} data.
 */
final class UserRolesDataSet extends DataSetBase {

    UserRolesDataSet() {
        // Load Flags
        this.loadFlag = true;

        // Filesystem url
        this.fileName = "_userroles_";

        // Job Ids used -
        // used when scheduling caching to disk tasks
        this.firstJobId = 1038;
        this.secondJobId = 1039;

        // Create the network request
        this.request = DataSetRequestFactory.userRoles(null, null);
    }

    @Override
    protected final void load(OnMPDataReadyListener listener) {
        load(request, listener);
    }

    @Override
    protected final void reset() {
        // Rebuilds the request with the same null arguments as the constructor, discarding any
        // parameters set on it since.
        this.request = DataSetRequestFactory.userRoles(null, null);
    }

    /**
     * Gson returns null rather than an empty list for an empty string.
     */
    @Override
    protected final Object parseJson(String jsonData) {
        Gson gson = new Gson();
        Type model = new TypeToken<List<UserRole>>() {
        }.getType();
        return gson.fromJson(jsonData, model);
    }

    @Override
    protected final Object parseStream(InputStream gzipStream) {
        Gson gson = new Gson();
        Type model = new TypeToken<List<UserRole>>() {
        }.getType();
        return gson.fromJson(new InputStreamReader(gzipStream), model);
    }
}
