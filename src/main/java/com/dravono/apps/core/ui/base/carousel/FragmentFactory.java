package com.dravono.apps.core.ui.base.carousel;

import androidx.fragment.app.Fragment;

/**
 * The pages of a carousel: one fragment per position, each with a stable id.
 */
public interface FragmentFactory {
    Fragment createFragment(int position);

    int getCount();

    long getItemId(int position);

    boolean contains(long itemId);

    void remove(int position);
}
