/*
 * Shows one image loaded from the view state's URL, under a toolbar whose title comes from a
 * string resource. The layout is inflated in onCreateView, the title is set after the base class's
 * onViewCreated, and the image is reloaded each time the base class calls render with a new state.
 */
package com.dravono.apps.feature.scan.swapcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.feature.scan.R
import app.imagepicker.loadImageWithListener
import app.profile.ProfileViewModel
import app.profile.SwapcodeViewState as ProfileViewState

class SwapcodeFragment : BaseStateFragment<ProfileViewState, ProfileViewModel>(), HasToolbar {
    /**
     * The view is looked up on every access, so this is null whenever the fragment has no view.
     */
    override val toolbar: Toolbar?
        get() = view?.findViewById(R.id.toolbar)

    companion object {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.title = getString(R.string.swapcode_title)
    }

    override fun createViewModel(): ProfileViewModel {
        return ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
    }

    override fun render(state: ProfileViewState) {
        // requireView throws if render runs while no view exists; the ImageView is looked up again
        // on each render.
        val container: ImageView = requireView().findViewById(R.id.swapcode)

        container.loadImageWithListener(state.swapcodeUrl)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_swapcode, container, false)
    }
}
