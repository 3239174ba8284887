/*
 * Dagger factory for ProductInfoMapper, which takes no dependencies, so get() just calls
 * createState() for a new mapper. One shared factory is created on first getInstance() call
 * through a nested holder class.
 */
package com.dravono.apps.feature.items.details;

import dagger.internal.Factory;

public final class ItemDetailsStateFactory implements Factory<ProductInfoMapper> {

    @Override
    public ProductInfoMapper get() {
        return createState();
    }

    public static ItemDetailsStateFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ProductInfoMapper createState() {
        return new ProductInfoMapper();
    }

    /**
     * The JVM initializes INSTANCE exactly once, the first time getInstance() touches this class.
     */
    private static final class InstanceHolder {
        private static final ItemDetailsStateFactory INSTANCE = new ItemDetailsStateFactory();

        private InstanceHolder() {
        }
    }
}
