/*
 * Binds the fragment_program_playlist layout, whose root must be a CoordinatorLayout, to its
 * loader, its retry button and two nested bindings. inflate creates the tree and hands its root to
 * bind. bind finds each child with findViewById, without a null check. It passes the sheet and
 * footer views to PlaylistBottomSheetBinding.bind and PlaylistFooterBinding.bind. Those methods
 * cast their roots, so these views must be a ConstraintLayout and a FrameLayout.
 */
package com.dravono.feature.sessions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.core.ui.widget.DravonoLoader;
import com.dravono.feature.sessions.R;

/**
 * Binding of `fragment_program_playlist.xml`: the session details area, its loaders and retry
 * button, and the playlist sheet.
 */
public final class FragmentProgramPlaylistBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final DravonoLoader loader;

    @NonNull
    public final Button retryButton;

    /**
     * Built from the child with id bottomSheet; the sheet's list and title are fields of this
     * nested binding, not of this class.
     */
    @NonNull
    public final PlaylistBottomSheetBinding bottomSheet;

    /**
     * Nested binding made from the child whose id is footerBinding; its loader is reached as
     * footerBinding.loadingView.
     */
    @NonNull
    public final PlaylistFooterBinding footerBinding;

    private FragmentProgramPlaylistBinding(@NonNull CoordinatorLayout rootView, @NonNull DravonoLoader loader,
                                           @NonNull Button retryButton, @NonNull PlaylistBottomSheetBinding bottomSheet,
                                           @NonNull PlaylistFooterBinding footerBinding) {
        this.rootView = rootView;
        this.loader = loader;
        this.retryButton = retryButton;
        this.bottomSheet = bottomSheet;
        this.footerBinding = footerBinding;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProgramPlaylistBinding bind(@NonNull View rootView) {
        return new FragmentProgramPlaylistBinding((CoordinatorLayout) rootView, rootView.findViewById(R.id.loader),
                rootView.findViewById(R.id.retryButton),
                PlaylistBottomSheetBinding.bind(rootView.findViewById(R.id.bottomSheet)),
                PlaylistFooterBinding.bind(rootView.findViewById(R.id.footerBinding)));
    }

    @NonNull
    public static FragmentProgramPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflated detached and then added, so bind gets this layout's root; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_program_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
