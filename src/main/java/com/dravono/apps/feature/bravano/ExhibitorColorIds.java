/*
 * Holds one integer constant used as the exhibitor accent color resource id.
 */
package com.dravono.apps.feature.bravano;

public final class ExhibitorColorIds {
    public static final int accentColorRes = 2131623951;
}
