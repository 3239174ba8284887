/*
 * A page of a multi-page profile editor that shows one input per supported social network and
 * keeps those inputs in sync with the shared communicator state. onCreateView inflates the
 * binding, which every other method reads. onViewCreated then labels the previous and next buttons
 * from the fragment arguments and fills the inputs from the state. Once the user pauses typing,
 * saveSocialLinks rebuilds the whole link list from the inputs and writes it back into that state.
 */
package com.dravono.apps.feature.people.edit.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.feature.people.databinding.FragmentEditSocialMediaBinding
import social.SocialLink
import social.SocialNetwork
import javax.inject.Inject
import app.coloring.AppColoring
import profileedit.Communicator
import app.logging.Logger
import util.toImmutableList
import util.trimToNull
import androidx.core.view.children
import app.imagepicker.addDebouncedTextListener
import app.imagepicker.colorEditText
import app.imagepicker.setTextColorWithState

/**
 * Allows the user to set social media links (Linked In, Github, etc.).
 */
class EditSocialMediaFragment : SimpleBaseFragment(), EditPageFragment {

    /**
     * Set by the host; while it is null, the navigation buttons do nothing when clicked.
     */
    override var listener: PageNavigationListener? = null

    @Inject
    lateinit var communicator: Communicator

    /**
     * Assigned only in onCreateView, so any use of it must come after the view is inflated.
     */
    private var binding: FragmentEditSocialMediaBinding by fragmentViewBinding()

    companion object {
        // Both labels pass through trimToNull before being stored, and a label stored as null
        // hides the matching button in onViewCreated.
        fun newInstance(prevPage: String?, nextPage: String?) = EditSocialMediaFragment().apply {
            arguments = bundleOf(
                    "prev_page".to(prevPage.trimToNull()),
                    "next_page".to(nextPage.trimToNull()))
        }
    }

    /**
     * A null link list leaves every input untouched. If the list holds two links for the same
     * network, the later one wins because setText overwrites. Networks without an input here are
     * only logged.
     */
    private fun populateSocialLinks() = communicator.state.socialProfileLinks?.forEach {
        when (it.network) {
            SocialNetwork.DRIBBBLE -> binding.dribbblePrefixedInput.setText(it.value)
            SocialNetwork.FACEBOOK -> binding.facebookPrefixedInput.setText(it.value)
            SocialNetwork.FLICKR -> binding.flickrPrefixedInput.setText(it.value)
            SocialNetwork.FOURSQUARE -> binding.foursquarePrefixedInput.setText(it.value)
            SocialNetwork.GITHUB -> binding.githubPrefixedInput.setText(it.value)
            SocialNetwork.INSTAGRAM -> binding.instagramPrefixedInput.setText(it.value)
            SocialNetwork.LINKED_IN_PERSONAL -> binding.linkedInPrefixedInput.setText(it.value)
            SocialNetwork.PINTEREST -> binding.pinterestPrefixedInput.setText(it.value)
            SocialNetwork.SKYPE -> binding.skypePrefixedInput.setText(it.value)
            SocialNetwork.SOUNDCLOUD -> binding.soundCloudPrefixedInput.setText(it.value)
            SocialNetwork.TUMBLR -> binding.tumblrPrefixedInput.setText(it.value)
            SocialNetwork.TWITTER -> binding.twitterPrefixedInput.setText(it.value)
            SocialNetwork.VIMEO -> binding.vimeoPrefixedInput.setText(it.value)
            SocialNetwork.YOUTUBE -> binding.youtubePrefixedInput.setText(it.value)
            else -> Logger.error("Unsupported social network: $it")
        }
    }

    /**
     * The list has one slot per input, in a fixed order, and an input whose text trimToNull maps
     * to null gives a null slot. The result replaces socialProfileLinks as a whole, so links for
     * networks that have no input here are not carried over.
     */
    private fun saveSocialLinks() {
        val socialLinks = listOf(
                binding.dribbblePrefixedInput.textWithoutPrefix?.trimToNull()?.let { SocialLink(it.toString(), SocialNetwork.DRIBBBLE) },
                binding.facebookPrefixedInput.textWithoutPrefix?.trimToNull()?.let { SocialLink(it.toString(), SocialNetwork.FACEBOOK) },
                binding.flickrPrefixedInput.textWithoutPrefix?.trimToNull()?.let { SocialLink(it.toString(), SocialNetwork.FLICKR) },
                binding.foursquarePrefixedInput.textWithoutPrefix?.trimToNull()?.let { SocialLink(it.toString(), SocialNetwork.FOURSQUARE) },
                binding.githubPrefixedInput.textWithoutPrefix?.trimToNull()?.let { SocialLink(it.toString(), SocialNetwork.GITHUB) },
                binding.instagramPrefixedInput.textWithoutPrefix?.trimToNull()?.let { SocialLink(it.toString(), SocialNetwork.INSTAGRAM) },
                binding.linkedInPrefixedInput.textWithoutPrefix?.trimToNull()?.let { SocialLink(it.toString(), SocialNetwork.LINKED_IN_PERSONAL) },
                binding.pinterestPrefixedInput.textWithoutPrefix?.trimToNull()?.let { SocialLink(it.toString(), SocialNetwork.PINTEREST) },
                binding.skypePrefixedInput.textWithoutPrefix?.trimToNull()?.let { SocialLink(it.toString(), SocialNetwork.SKYPE) },
                binding.soundCloudPrefixedInput.textWithoutPrefix?.trimToNull()?.let { SocialLink(it.toString(), SocialNetwork.SOUNDCLOUD) },
                binding.tumblrPrefixedInput.textWithoutPrefix?.trimToNull()?.let { SocialLink(it.toString(), SocialNetwork.TUMBLR) },
                binding.twitterPrefixedInput.textWithoutPrefix?.trimToNull()?.let { SocialLink(it.toString(), SocialNetwork.TWITTER) },
                binding.vimeoPrefixedInput.textWithoutPrefix?.trimToNull()?.let { SocialLink(it.toString(), SocialNetwork.VIMEO) },
                binding.youtubePrefixedInput.textWithoutPrefix?.trimToNull()?.let { SocialLink(it.toString(), SocialNetwork.YOUTUBE) })
        // The state is replaced with a copy rather than changed in place; later reads of
        // communicator.state see the new list.
        communicator.state = communicator.state.copy(
                socialProfileLinks = socialLinks.toImmutableList()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getString yields null when the key is missing or was stored as null, and in that case
        // the button is hidden.
        requireArguments().getString("next_page").let { nextPage ->
            binding.navNext.setText(nextPage)
            binding.navNext.isVisible = nextPage != null
        }
        binding.navNext.setOnClickListener { listener?.onNextPage() }
        requireArguments().getString("prev_page").let { prevPage ->
            binding.navPrev.setText(prevPage)
            binding.navPrev.isVisible = prevPage != null
        }
        binding.navPrev.setOnClickListener { listener?.onPrevPage() }
        // The inputs are filled before the debounced listeners are attached in the posted block,
        // so this initial setText does not trigger a save. Only EditText views that are direct
        // children of the root view get a listener, and each one saves after 1000 ms without
        // changes.
        populateSocialLinks()
        // Saves the links once the user pauses typing in any of the inputs.
        Handler().post {
            (view as? ViewGroup)?.children?.forEach { child ->
                (child as? EditText)?.addDebouncedTextListener(1000L) { saveSocialLinks() }
            }
        }
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        // The cast is repeated with !! because view is a getter, which Kotlin cannot smart-cast.
        // As in onViewCreated, only direct EditText children of the root view are recolored.
        if (view is ViewGroup) {
            (view!! as ViewGroup).children
                    .filter { it is EditText }
                    .forEach { (it as EditText).colorEditText(coloring) }
        }
        // Both navigation buttons take the secondary color, whether or not they are visible.
        listOf(binding.navNext, binding.navPrev).forEach {
            it.setTextColorWithState(coloring.secondaryColor)
        }
    }

    /**
     * The root is not attached here (false) because the fragment manager adds the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentEditSocialMediaBinding.inflate(inflater, container, false).also {
                binding = it
            }.root
}
