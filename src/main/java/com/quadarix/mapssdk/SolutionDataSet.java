package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

/**
 * {@link DataSetBase} implementation for the {@link Solution} data.
 */
final class SolutionDataSet extends DataSetBase {

    /**
     * Each data set here uses its own pair of job ids. Solution data is requested with no
     * arguments, and reset builds the same request again.
     */
    SolutionDataSet() {

        // Load Flags
        this.loadFlag = false;

        // Filesystem url
        this.fileName = "_solutions";

        // Job Ids used -
        // used when scheduling caching to disk tasks
        this.firstJobId = 1001;
        this.secondJobId = 1002;

        // Create the network request
        this.request = DataSetRequestFactory.solutions(null);
    }

    @Override
    protected final void load(OnMPDataReadyListener listener) {
        load(request, listener);
    }

    @Override
    protected final void reset() {
        this.request = DataSetRequestFactory.solutions(null);
    }

    @Override
    protected final Object parseJson(String jsonData) {
        Gson gson = new Gson();
        Type model = new TypeToken<Solution>() {
        }.getType();
        Solution solution = gson.fromJson(jsonData, model);
        // The id comes from QuadaRix rather than from the JSON, so the parsed solution carries
        // the currently set solution id.
        solution.mId = QuadaRix.getSolutionId();
        return solution;
    }

    @Override
    protected final Object parseStream(InputStream gzipStream) {
        // Same as parseJson, but Gson reads the stream directly without building a string first.
        Gson gson = new Gson();
        Type model = new TypeToken<Solution>() {}.getType();
        Solution solution = gson.fromJson(new InputStreamReader(gzipStream), model);
        solution.mId = QuadaRix.getSolutionId();
        return solution;
    }
}
