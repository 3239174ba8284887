/*
 * Binds an already inflated footer, whose root must be a FrameLayout, to its loader. It has no
 * inflate; FragmentProgramPlaylistBinding.bind creates it from the view with id footerBinding.
 */
package com.dravono.feature.sessions.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dravono.apps.core.ui.widget.DravonoLoader;
import com.dravono.feature.sessions.R;

/**
 * Binding of `playlist_footer.xml`: the loader under the playlist.
 */
public final class PlaylistFooterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final DravonoLoader loadingView;

    private PlaylistFooterBinding(@NonNull FrameLayout rootView, @NonNull DravonoLoader loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaylistFooterBinding bind(@NonNull View rootView) {
        // The findViewById result is passed on unchecked, so a missing loadingView leaves the
        // field null.
        return new PlaylistFooterBinding((FrameLayout) rootView, rootView.findViewById(R.id.loadingView));
    }
}
