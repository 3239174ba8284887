/*
 * Combines providing a coloring with being notified of coloring changes.
 */
package app.ui.diff

interface ColoringHolder: ColoringSource, ColoringObserver
