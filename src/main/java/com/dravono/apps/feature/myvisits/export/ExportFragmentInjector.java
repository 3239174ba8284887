/*
 * Writes the given SettingsHolder into the downloadManager field of a MyVisitsExportFragment.
 */
package com.dravono.apps.feature.myvisits.export;

import downloads.SettingsHolder;

public final class ExportFragmentInjector {
  public static void injectExporter(MyVisitsExportFragment receiver, SettingsHolder exporter) {
    receiver.downloadManager = exporter;
  }
}
