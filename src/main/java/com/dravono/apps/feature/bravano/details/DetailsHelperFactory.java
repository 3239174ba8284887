/*
 * Dagger factory for ExhibitorMapViewGenerator, which takes no dependencies, so each get() simply
 * creates a new generator. One shared factory instance is created on first use through a nested
 * holder class.
 */
package com.dravono.apps.feature.bravano.details;

import dagger.internal.Factory;

public final class DetailsHelperFactory implements Factory<ExhibitorMapViewGenerator> {

    @Override
    public ExhibitorMapViewGenerator get() {
        return createHelper();
    }

    public static DetailsHelperFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ExhibitorMapViewGenerator createHelper() {
        return new ExhibitorMapViewGenerator();
    }

    /**
     * The JVM initializes this class, and so INSTANCE, only on the first getInstance() call, and
     * does so exactly once.
     */
    private static final class InstanceHolder {
        private static final DetailsHelperFactory INSTANCE = new DetailsHelperFactory();

        private InstanceHolder() {
        }
    }
}
