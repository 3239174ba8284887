/*
 * Indexes model providers by the RemoteModel subclass they serve. The constructor fills a HashMap
 * once from the set of Registration pairs passed to it.
 */
package remote.model;

import androidx.annotation.RecentlyNonNull;

import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ModelRegistry {
    private final Map<Class<? extends RemoteModel>, Provider<Object>> providers = new HashMap();

    /**
     * Pairs a RemoteModel subclass with the provider registered for it; the generic constructor
     * bounds the class to RemoteModel at compile time.
     */
    public static class Registration {
        private final Class<? extends RemoteModel> modelClass;
        private final Provider<Object> provider;

        public <RemoteT extends RemoteModel> Registration(@RecentlyNonNull Class<RemoteT> cls, @RecentlyNonNull Provider<Object> modelProvider) {
            this.modelClass = cls;
            this.provider = modelProvider;
        }

        final Provider<Object> getProvider() {
            return this.provider;
        }

        final Class<? extends RemoteModel> getModelClass() {
            return this.modelClass;
        }
    }

    public ModelRegistry(@RecentlyNonNull Set<Registration> set) {
        for (Registration registration : set) {
            // If two registrations name the same class, the later one in the set's iteration order
            // replaces the earlier provider.
            this.providers.put(registration.getModelClass(), registration.getProvider());
        }
    }
}
