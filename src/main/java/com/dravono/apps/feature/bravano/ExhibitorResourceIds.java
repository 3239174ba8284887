/*
 * Holds four integer constants used as resource ids for an exhibitor list layout, its title,
 * subtitle and icon.
 */
package com.dravono.apps.feature.bravano;

public final class ExhibitorResourceIds {
    public static final int listLayoutRes = 2131099714;
    public static final int titleRes = 2131100267;
    public static final int subtitleRes = 2131100268;
    public static final int iconRes = 2131100321;
}
