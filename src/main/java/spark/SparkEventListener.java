package spark;

import android.widget.ImageView;

/**
 * Told when a SparkButton is toggled by a tap, and when its animation starts and ends.
 */
public interface SparkEventListener {
    void onEvent(ImageView button, boolean checked);

    void onAnimationEnd(ImageView button, boolean checked);

    void onAnimationStart(ImageView button, boolean checked);
}
