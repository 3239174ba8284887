/*
 * Builds MyVisitsExportViewModel instances for Dagger from a Context provider. get resolves the
 * provider each time and hands the Context to the constructor through newInstance, so every call
 * yields a new view model.
 */
package com.dravono.apps.feature.myvisits.export;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExportViewModelFactory implements Factory<MyVisitsExportViewModel> {
  private final Provider<Context> contextProvider;

  public ExportViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ExportViewModelFactory create(Provider<Context> contextProvider) {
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
