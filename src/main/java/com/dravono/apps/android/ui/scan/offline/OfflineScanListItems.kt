package com.dravono.apps.android.ui.scan.offline

import app.model2.User2
import com.dravono.apps.core.data.db.room.model.OfflineScan

/** A row of the offline scans list: a section header, a synchronized person or a stored scan. */
sealed class ListItem

/** A scan stored on the device, waiting to be synchronized (or that failed to). */
data class OfflineScanWrapper(val scan: OfflineScan) : ListItem()

/** A person whose scan was synchronized. */
data class ScannedUserItem(val person: User2) : ListItem()
