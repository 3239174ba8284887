package com.dravono.apps.feature.myvisits.export;

import android.content.Context;
import ci.e_2;
import ij.a_2;

/**
 * Each get() creates a new MyVisitsExportViewModel using the Context fetched at that call. This
 * factory stores no Context itself.
 */
public final class ExportViewModelFactory implements e_2<MyVisitsExportViewModel> {
  private final a_2<Context> contextProvider;

  public ExportViewModelFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ExportViewModelFactory create(a_2<Context> contextProvider) {
    return new ExportViewModelFactory(contextProvider);
  }

  public static MyVisitsExportViewModel newInstance(Context contextProvider) {
    return new MyVisitsExportViewModel(contextProvider);
  }

  @Override
  public MyVisitsExportViewModel get() {
    return newInstance(contextProvider.get());
  }
}
