/*
 * Binds an already inflated playlist sheet, whose root must be a ConstraintLayout, to its toggle
 * view, title, arrow and list. It has no inflate; FragmentProgramPlaylistBinding.bind creates it
 * from the view with id bottomSheet. Each child is found with findViewById and passed on without a
 * null check, so an absent id leaves that field null.
 */
package com.dravono.feature.sessions.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravono.feature.sessions.R;

/**
 * Binding of `playlist_bottom_sheet.xml`: the playlist's sheet with its title bar and list.
 */
public final class PlaylistBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so any view with this id is accepted.
     */
    @NonNull
    public final View toggleButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final RecyclerView recyclerView;

    private PlaylistBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull View toggleButton,
                                       @NonNull TextView titleView, @NonNull ImageView arrow,
                                       @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toggleButton = toggleButton;
        this.titleView = titleView;
        this.arrow = arrow;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaylistBottomSheetBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException unless the root is a ConstraintLayout; the lookups
        // follow the constructor order.
        return new PlaylistBottomSheetBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.toggleButton),
                rootView.findViewById(R.id.titleView), rootView.findViewById(R.id.arrow),
                rootView.findViewById(R.id.recyclerView));
    }
}
