/*
 * A list entry carrying heading text that can also be used as HeaderContent.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import header.HeaderContent

data class Header(override val text: String) : ListItem(), HeaderContent
