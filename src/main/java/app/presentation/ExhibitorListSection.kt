/*
 * Holds one optionally titled section of items plus its total count.
 */
package app.presentation

import bravano.ListItem

data class ExhibitorListSection(val title: String?, val items: List<ListItem>, val totalCount: Int)
