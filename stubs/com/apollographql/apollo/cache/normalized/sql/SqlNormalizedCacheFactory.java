// STAND-IN, not the library: apollo-normalized-cache-sqlite 2.x (which holds the real
// com.apollographql.apollo.cache.normalized.sql.SqlNormalizedCacheFactory) is not served to this build.
// This class keeps the real name and the (Context, String) constructor the app calls, and is a real
// apollo-runtime 2.5.14 NormalizedCacheFactory, but it keeps records in memory (an unbounded
// LruNormalizedCache) instead of an SQLite database named by the second argument: nothing survives
// the process. Replace it by the real artifact when one is available.
package com.apollographql.apollo.cache.normalized.sql;

import android.content.Context;

import com.apollographql.apollo.cache.normalized.NormalizedCacheFactory;
import com.apollographql.apollo.cache.normalized.RecordFieldJsonAdapter;
import com.apollographql.apollo.cache.normalized.lru.EvictionPolicy;
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCache;
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCacheFactory;

public final class SqlNormalizedCacheFactory extends NormalizedCacheFactory<LruNormalizedCache> {
    private final LruNormalizedCacheFactory delegate = new LruNormalizedCacheFactory(EvictionPolicy.NO_EVICTION);

    /** context and name would locate the SQLite database; the stand-in does not use them. */
    public SqlNormalizedCacheFactory(Context context, String name) {
    }

    @Override
    public LruNormalizedCache create(RecordFieldJsonAdapter recordFieldAdapter) {
        return delegate.create(recordFieldAdapter);
    }
}
