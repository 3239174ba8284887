// Stand-in for android_fab's SpeedDialMenuOpenListener (the library is not served).
package uk.co.markormesher.android_fab;

public interface SpeedDialMenuOpenListener {
    void onOpen(FloatingActionButton floatingActionButton);
}
