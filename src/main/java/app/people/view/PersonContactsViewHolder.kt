/*
 * Binds a DetailsSection into three stacked blocks (social media links, contact details and a
 * business card image), showing or hiding each one from the payload's lists, its card URL and its
 * edit mode. The init block wires each RecyclerView to its adapter, layout manager and spacing
 * once. Each bind call then feeds the adapters the payload's lists, recomputes every visibility,
 * picks the button labels and rebinds the card tap to the current payload. Clicks on the edit
 * buttons and the card are forwarded to ContactsCallbacks.
 */
package app.people.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.feature.people.PeopleStrings
import com.dravono.apps.feature.people.person.DetailsSection
import app.coloring.AppColoring
import app.imagepicker.context
import app.imagepicker.loadImageWithListener
import app.tag.TextTagAdapter
import app.ui.diff.BaseViewHolder
import app.ui.diff.SpacingItemDecoration
import contactdetails.ContactDetailsAdapter
import socialmedia.SocialMediaAdapter
import databinding.PersonContactsBinding

/**
 * ViewHolder display the fields of the [DetailsSection]: this section is use for both social media and generic details
 */
class PersonContactsViewHolder(binding: PersonContactsBinding, private val callbacks: ContactsCallbacks) :
    BaseViewHolder<DetailsSection>(binding.root) {

    /**
     * ViewHolder callbacks interface
     */
    interface ContactsCallbacks {
        /**
         * The user wants to edit his social media links
         */
        fun onEditSocialMedia()

        /**
         * The user wants to edit his contact details
         */
        fun onEditContact()

        /**
         * The user wants to open the business card associated with a person
         * @param url The URL of the business card of the contact
         */
        fun openBusinessCard(url: String)
    }

    private val socialMediaHeader: TextView = binding.socialMediaHeader
    private val socialMediaSeparator: View = binding.socialMediaSeparator.root
    private val socialMediaRecyclerView: RecyclerView = binding.socialMediaRecyclerView

    private val detailsHeader: TextView = binding.detailsHeader
    private val detailsRecyclerView: RecyclerView = binding.detailsRecyclerView
    private val contactDetailsSeparator: View = binding.contactDetailsSeparator.root

    private val businessCardHeader: TextView = binding.businessCardHeader
    private val businessCardHolder: CardView = binding.businessCardHolder
    private val businessCard: ImageView = binding.businessCard

    private val editSocialMediaButton: Button = binding.editSocialMediaButton
    private val editContactButton: Button = binding.editContactButton
    private val socialMediaExplanation: TextView = binding.socialMediaExplanation
    private val contactExplanation: TextView = binding.contactExplanation

    /**
     * Both labels are resolved once per holder, and bind picks between them per section: a null or
     * empty list shows the add label, a filled one shows the edit label.
     */
    private val editText = context.getString(PeopleStrings.common_edit)
    private val addText = context.getString(PeopleStrings.common_add)

    private val colorAdapter = TextTagAdapter()
    private val socialMediaAdapter = SocialMediaAdapter()
    private val detailsAdapter = ContactDetailsAdapter()

    init {
        // attach the Adapter & layout manager to the RecyclerView
        socialMediaRecyclerView.adapter = socialMediaAdapter
        socialMediaRecyclerView.addItemDecoration(SpacingItemDecoration(context, right = 16F))
        // The flexbox layout wraps social media items onto several rows, and the decoration adds
        // 16 units of right spacing after each item.
        socialMediaRecyclerView.layoutManager = FlexboxLayoutManager(context)

        detailsRecyclerView.adapter = detailsAdapter
        // Don't use change animations
        (detailsRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        detailsRecyclerView.layoutManager = LinearLayoutManager(context)
        // Contact details are stacked vertically, with 8 units of bottom spacing under each item.
        detailsRecyclerView.addItemDecoration(SpacingItemDecoration(context = context, bottom = 8F))

        // bind events
        editSocialMediaButton.setOnClickListener { onEditSocialMediaClick() }
        editContactButton.setOnClickListener { onEditContactClick() }
    }

    /**
     * User clicked on the edit social media button
     */
    private fun onEditSocialMediaClick() {
        callbacks.onEditSocialMedia()
    }

    /**
     * User clicked on the edit contact details button
     */
    private fun onEditContactClick() {
        callbacks.onEditContact()
    }

    /**
     * User clicked on the business card
     */
    private fun onBusinessCardClick(payload: DetailsSection) {
        // The call is forwarded only when the payload has a card URL, so a null value makes the
        // tap do nothing. A blank string is still passed on.
        payload.businessCard?.let(callbacks::openBusinessCard)
    }

    override fun bind(payload: DetailsSection, coloring: AppColoring) {
        super.bind(payload, coloring)

        // bind social media links
        socialMediaAdapter.setItems(payload.socialMedia ?: listOf())
        // Elvis binds tighter than ||, so in edit mode the block shows even when empty, giving the
        // user a place to add links. Otherwise it shows only for a non-empty list. Example: not
        // editing with socialMedia null gives null ?: false, which is false, so the block is
        // hidden.
        val socialMediaVisible = payload.isEditMode || payload.socialMedia?.isNotEmpty() ?: false
        socialMediaHeader.visibility = if (socialMediaVisible) View.VISIBLE else View.GONE
        socialMediaRecyclerView.visibility = if (socialMediaVisible) View.VISIBLE else View.GONE
        // && binds tighter than ||, so this separator shows in edit mode, or when links exist and
        // something follows them (contact info or a non-blank card). Example: not editing, two
        // links, no contact info and a blank card gives GONE.
        socialMediaSeparator.visibility = if (payload.isEditMode ||
            payload.socialMedia?.isNotEmpty() == true && (payload.contactInfo?.isNotEmpty() == true || !payload.businessCard.isNullOrBlank())) {
            View.VISIBLE
        }
        else {
            View.GONE
        }

        // bind contact info
        detailsAdapter.setItems(payload.contactInfo ?: listOf())
        detailsAdapter.coloring = coloring
        // This separator depends only on contact info and a non-blank card both being present,
        // whatever the edit mode.
        contactDetailsSeparator.visibility =
            if (payload.contactInfo?.isNotEmpty() == true && !payload.businessCard.isNullOrBlank()) View.VISIBLE
            else View.GONE
        // This follows the same rule as the social block: always visible while editing, otherwise
        // only when contact info has items.
        val contactVisible = payload.isEditMode || payload.contactInfo?.isNotEmpty() ?: false
        detailsRecyclerView.visibility = if (contactVisible) View.VISIBLE else View.GONE
        detailsHeader.visibility = if (contactVisible) View.VISIBLE else View.GONE

        // bind business card
        businessCard.loadImageWithListener(payload.businessCard)
        // A null or blank URL hides the card header and holder, although the image load above was
        // still given the raw value.
        val businessCardVisible = !payload.businessCard.isNullOrBlank()
        businessCardHeader.visibility = if (businessCardVisible) View.VISIBLE else View.GONE
        businessCardHolder.visibility = if (businessCardVisible) View.VISIBLE else View.GONE
        // The listener is rebuilt on every bind, so a tap reports the card of the payload bound
        // now and not one from an earlier bind of this recycled holder.
        businessCard.setOnClickListener { onBusinessCardClick(payload) }

        // bind other
        editSocialMediaButton.visibility = if (payload.isEditMode) View.VISIBLE else View.GONE
        // The edit buttons exist only in edit mode, and their labels switch to the add text while
        // their section is null or empty.
        editContactButton.visibility = if (payload.isEditMode) View.VISIBLE else View.GONE
        editSocialMediaButton.setText(if (payload.socialMedia.isNullOrEmpty()) addText else editText)
        editContactButton.setText(if (payload.contactInfo.isNullOrEmpty()) addText else editText)

        // These explanations show only while editing an empty section, as a prompt next to the add
        // button.
        socialMediaExplanation.visibility =
            if (payload.isEditMode && payload.socialMedia.isNullOrEmpty()) View.VISIBLE
            else View.GONE
        contactExplanation.visibility =
            if (payload.isEditMode && payload.contactInfo.isNullOrEmpty()) View.VISIBLE
            else View.GONE

        colorAdapter.coloring = coloring
        colorAdapter.coloring = coloring
        // Coloring reaches the social media adapter here, after its items were set at the start of
        // bind.
        socialMediaAdapter.coloring = coloring
    }
}
