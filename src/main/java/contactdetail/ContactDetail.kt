package contactdetail

import android.content.Intent
import androidx.annotation.DrawableRes

/**
 * One contact row: an icon, its text, and the intent a tap starts (none when null).
 */
data class ContactDetail(
    @DrawableRes val icon: Int,
    val title: String,
    val maxLines: Int = Int.MAX_VALUE,
    val intent: Intent? = null,
)
