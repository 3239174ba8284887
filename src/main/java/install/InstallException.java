package install;

import common.BaseException;

import com.google.android.play.core.install.model.zza;

public class InstallException extends BaseException {

    private final int errorCode;

    public InstallException(int i) {
        super(String.format("Install Error(%d): %s", Integer.valueOf(i), zza.zza(i)));
        // Zero is rejected only after super has formatted the message, so getErrorMessage still
        // runs for zero.
        if (i != 0) {
            this.errorCode = i;
            return;
        }
        throw new IllegalArgumentException("errorCode should not be 0.");
    }
}
