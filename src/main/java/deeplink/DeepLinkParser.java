package deeplink;

import android.content.Context;
import android.net.Uri;

/**
 * Reads the sign-in links of the legacy sign-up screen (key and secret in the query).
 */
public class DeepLinkParser {

    /**
     * True when the link resets the password: its path names a reset (e.g. /reset-password?key=..&secret=..).
     */
    public boolean parse(Context context, Uri data) {
        String path = data.getPath();
        return path != null && path.toLowerCase().contains("reset");
    }
}
