// Stand-in for android_fab's SpeedDialMenuItem (the library is not served): the icon and label of one
// speed-dial item.
package uk.co.markormesher.android_fab;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SpeedDialMenuItem {
    private final Drawable icon;
    private final String label;

    public SpeedDialMenuItem(Context context, Drawable icon, int labelRes) {
        this.icon = icon;
        this.label = context.getString(labelRes);
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }
}
