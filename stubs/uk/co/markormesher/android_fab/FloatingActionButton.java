// Stand-in for android_fab's FloatingActionButton (uk.co.markormesher:android-fab is not served): a
// round button at the bottom end; with a SpeedDialMenuAdapter a tap opens the speed-dial menu (one
// row per item: label and icon, stacked above the button) over a content cover, and a tap on an item,
// on the cover or closeSpeedDialMenu closes it. Without items a tap goes to the click listener.
package uk.co.markormesher.android_fab;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FloatingActionButton extends FrameLayout {
    private final View contentCover;
    private final LinearLayout menu;
    private final FrameLayout card;
    private final LinearLayout iconWrapper;
    private SpeedDialMenuAdapter speedDialMenuAdapter;
    private SpeedDialMenuOpenListener openListener;
    private SpeedDialMenuCloseListener closeListener;
    private OnClickListener onClickListener;
    private boolean speedDialMenuOpen;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        contentCover = new View(context);
        contentCover.setBackground(new GradientDrawable());
        setContentCoverColour(0xccffffff);
        contentCover.setVisibility(GONE);
        contentCover.setOnClickListener(v -> closeSpeedDialMenu());
        addView(contentCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setGravity(Gravity.END);
        menu.setVisibility(GONE);
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        menuParams.bottomMargin = size;
        addView(menu, menuParams);
        card = new FrameLayout(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        card.setBackground(circle);
        setButtonBackgroundColour(0xff0099ff);
        iconWrapper = new LinearLayout(context);
        card.addView(iconWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        card.setOnClickListener(v -> {
            if (speedDialMenuAdapter != null && speedDialMenuAdapter.getCount() > 0) {
                toggleSpeedDialMenu();
            } else if (onClickListener != null) {
                onClickListener.onClick(this);
            }
        });
        addView(card, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    public LinearLayout getIconWrapper() {
        return iconWrapper;
    }

    public boolean isSpeedDialMenuOpen() {
        return speedDialMenuOpen;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    public void setButtonBackgroundColour(int colour) {
        ((GradientDrawable) card.getBackground()).setColor(colour);
    }

    public void setContentCoverColour(int colour) {
        ((GradientDrawable) contentCover.getBackground()).setColor(colour);
    }

    public void setSpeedDialMenuAdapter(SpeedDialMenuAdapter adapter) {
        speedDialMenuAdapter = adapter;
        rebuildSpeedDialMenu();
    }

    public void setOnSpeedDialMenuOpenListener(SpeedDialMenuOpenListener listener) {
        openListener = listener;
    }

    public void setOnSpeedDialMenuCloseListener(SpeedDialMenuCloseListener listener) {
        closeListener = listener;
    }

    public void openSpeedDialMenu() {
        if (!speedDialMenuOpen) {
            toggleSpeedDialMenu();
        }
    }

    public void closeSpeedDialMenu() {
        if (speedDialMenuOpen) {
            toggleSpeedDialMenu();
        }
    }

    /** Builds the item rows again from the adapter, nearest the button first. */
    public void rebuildSpeedDialMenu() {
        menu.removeAllViews();
        if (speedDialMenuAdapter == null) {
            return;
        }
        Context context = getContext();
        for (int i = 0; i < speedDialMenuAdapter.getCount(); i++) {
            SpeedDialMenuItem item = speedDialMenuAdapter.getMenuItem(context, i);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(context);
            label.setText(item.getLabel());
            speedDialMenuAdapter.onPrepareItemLabel(context, i, label);
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(item.getIcon());
            icon.setBackgroundColor(speedDialMenuAdapter.getBackgroundColour(i));
            row.addView(label);
            row.addView(icon);
            final int position = i;
            row.setOnClickListener(v -> {
                if (speedDialMenuAdapter.onMenuItemClick(position)) {
                    closeSpeedDialMenu();
                }
            });
            menu.addView(row, 0);
        }
    }

    private void toggleSpeedDialMenu() {
        speedDialMenuOpen = !speedDialMenuOpen;
        if (speedDialMenuOpen && openListener != null) {
            openListener.onOpen(this);
        } else if (!speedDialMenuOpen && closeListener != null) {
            closeListener.onClose(this);
        }
        // The menu and content cover appear and vanish at once by visibility in this stub, whereas
        // the library animates opening and closing.
        int visibility = speedDialMenuOpen ? VISIBLE : GONE;
        menu.setVisibility(visibility);
        contentCover.setVisibility(visibility);
    }
}
