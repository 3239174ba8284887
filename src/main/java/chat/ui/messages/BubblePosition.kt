/*
 * Groups bubble positions for layout checks; SINGLE counts as both bottom and top.
 */
package chat.ui.messages

import chat.ui.messages.BubblePosition

val BubblePosition.isBottomOrSingle: Boolean
    get() = this in arrayOf(BubblePosition.BOTTOM, BubblePosition.SINGLE)

val BubblePosition.isTopOrSingle: Boolean
    get() = this in arrayOf(BubblePosition.TOP, BubblePosition.SINGLE)
