// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. A task that writes a data set to the disk cache; WorkScheduler groups them by job id.
package com.quadarix.mapssdk;

class MPDataSetCacheTask {
}
