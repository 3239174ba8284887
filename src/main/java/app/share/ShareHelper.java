package app.share;

import android.app.Activity;
import android.content.Intent;

import com.dravono.apps.android.gulfood.R;

/**
 * Opens the system share sheet with a recommendation of the app and its store page.
 */
public final class ShareHelper {
    private ShareHelper() {
    }

    public static void share(Activity activity) {
        String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text_format, activity.getString(R.string.app_name)) + " " + link);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
