/*
 * Assigns a MyVisitsIntents to a ProductVisitFragment's navigator field, which must be visible
 * from this package.
 */
package com.dravono.apps.feature.myvisits.product;

import com.dravono.apps.feature.myvisits.MyVisitsIntents;

public final class ProductFragmentInjector {
  public static void injectRouter(ProductVisitFragment instance, MyVisitsIntents router) {
    instance.navigator = router;
  }
}
