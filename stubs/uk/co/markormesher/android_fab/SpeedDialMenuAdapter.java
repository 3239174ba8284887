// Stand-in for android_fab's SpeedDialMenuAdapter (uk.co.markormesher:android-fab is not served):
// tells the FloatingActionButton stand-in how many speed-dial items it has, what each shows and what
// a click on one does.
package uk.co.markormesher.android_fab;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public abstract class SpeedDialMenuAdapter {

    public abstract int getCount();

    public abstract SpeedDialMenuItem getMenuItem(Context context, int position);

    /** Returns whether the menu closes after the click. */
    public boolean onMenuItemClick(int position) {
        return true;
    }

    public int getBackgroundColour(int position) {
        return Color.argb(255, 192, 192, 192);
    }

    public void onPrepareItemLabel(Context context, int position, TextView label) {
    }
}
