// Stand-in for android_fab's SpeedDialMenuCloseListener (the library is not served).
package uk.co.markormesher.android_fab;

public interface SpeedDialMenuCloseListener {
    void onClose(FloatingActionButton floatingActionButton);
}
