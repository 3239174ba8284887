/*
 * Exception for an install failure that carries a nonzero error code. Its message is built from
 * the code and from the value zza.zza returns for that code.
 */
package install;

import common.BaseException;

import com.google.android.play.core.install.model.zza;

public class InstallException extends BaseException {

    private final int errorCode;

    public InstallException(int errorCode) {
        super(String.format("Install Error(%d): %s", Integer.valueOf(errorCode), zza.zza(errorCode)));
        // A code of zero is rejected after the message has already been built, by throwing
        // IllegalArgumentException instead of finishing construction.
        if (errorCode != 0) {
            this.errorCode = errorCode;
            return;
        }
        throw new IllegalArgumentException("errorCode should not be 0.");
    }
}
