package threading;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread, posted to its looper, so callbacks of any thread may hand UI work over.
 */
public final class Dispatcher {

    public interface Task {
        void run();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Dispatcher() {
    }

    public static void post(Task task) {
        MAIN.post(task::run);
    }
}
