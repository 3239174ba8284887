/*
 * Sets the filter communicator on a ProductsFragment2 by writing its filterCommunicator field
 * directly, with no checks.
 */
package com.dravono.apps.feature.items.list;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;

public final class ItemListFilterInjector {
  public static void injectFilter(ProductsFragment2 receiver, FilterCommunicator communicator) {
    receiver.filterCommunicator = communicator;
  }
}
