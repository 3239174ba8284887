// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Only the members the app calls; locations and venues come from the data file res/raw/quadarix_venue.json
// (read by QuadaRix.initialize), routes are straight walking lines between two points (MPRoutingProvider).
package com.quadarix.mapssdk.errors;

public class MIError {
    public final MIErrorEnum code;
    public final String message;

    public MIError(MIErrorEnum code) {
        this(code, code.name());
    }

    public MIError(MIErrorEnum code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
