package install;

import common.BaseException;

import errors.InstallErrors;

public class InstallException extends BaseException {

    private final int errorCode;

    public InstallException(int i) {
        super(String.format("Install Error(%d): %s", Integer.valueOf(i), InstallErrors.getErrorMessage(i)));
        // Zero is rejected only after super has formatted the message, so getErrorMessage still
        // runs for zero.
        if (i != 0) {
            this.errorCode = i;
            return;
        }
        throw new IllegalArgumentException("errorCode should not be 0.");
    }
}
