/*
 * Shows an image chat message in a list row, building on MessageViewHolder. create inflates the
 * shared image layout. applyCornerRadii reloads the image with matching rounded corners cut into
 * it. Clicks on received or sent images go to the callbacks, while other statuses fall back to the
 * base handling.
 */
package chat.ui.messages

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.chat2.ImageMessage
import app.chat2.MessageStatus
import app.imagepicker.RoundedCornersTransformation
import app.imagepicker.loadImageWithListener
import com.dravono.apps.feature.chat.ChatDrawables
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds

class ImageMessageViewHolder private constructor(
    itemView: View,
    override val callbacks: ImageMessageCallbacks
) : MessageViewHolder<ImageMessage>(itemView) {
    private val imageView: ImageView = itemView.findViewById(ChatResourceIds.image)
    override val contentView: ImageView
        get() = imageView

    private var roundedCorners: Boolean = false

    init {
        // Clips drawing to the view's outline, so the image stays inside the view's background
        // shape.
        contentView.clipToOutline = true
    }

    override fun shouldTintBackground(): Boolean {
        return roundedCorners
    }

    override fun applyCornerRadii(item: ImageMessage, cornersRadiiInDp: FloatArray) {
        // Reads every second radii entry at indices 0, 2, 6 and 4, in that order, so the array
        // needs at least seven values. The image is reloaded on each call, showing the placeholder
        // meanwhile and the error drawable if loading fails.
        contentView.loadImageWithListener(
            item.content(),
            placeholderRes = ChatDrawables.imagePlaceholder,
            errorRes = ChatDrawables.imageError,
            transformations = listOf(
                RoundedCornersTransformation(
                    cornersRadiiInDp[0],
                    cornersRadiiInDp[2],
                    cornersRadiiInDp[6],
                    cornersRadiiInDp[4]
                )
            )
        )
    }

    override fun handleClick(item: ImageMessage) {
        when (item.status) {
            // Only RECEIVED and SENT messages open the image; any other status takes the base
            // class's click handling.
            MessageStatus.RECEIVED, MessageStatus.SENT -> callbacks.onImageClicked(item)
            else -> super.handleClick(item)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            isSentByUser: Boolean,
            callbacks: ImageMessageCallbacks
        ): ImageMessageViewHolder {
            // isSentByUser is passed on to FACTORY, but the same layout is used for both
            // directions.
            val itemView = FACTORY.inflate(parent, ChatLayouts.imageMessage, isSentByUser)
            return ImageMessageViewHolder(itemView, callbacks)
        }
    }

    interface ImageMessageCallbacks : MessageActions {
        fun onImageClicked(message: ImageMessage)
    }
}
