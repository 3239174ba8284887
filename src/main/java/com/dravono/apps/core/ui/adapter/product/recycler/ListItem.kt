/*
 * Sealed, serializable base type for each row kind that ProductAdapter shows and switches over.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import java.io.Serializable

sealed class ListItem : Serializable
