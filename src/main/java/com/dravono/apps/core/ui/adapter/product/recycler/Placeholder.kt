/*
 * A single shared list entry with no data of its own.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

object Placeholder : ListItem()
