// STAND-IN, not the library: the indoor map SDK (com.quadarix.mapssdk) is outside code that is not served to
// this build. Told when every cache task of a WorkScheduler task group is done.
package com.quadarix.mapssdk;

interface OnAllWorkSchedulerTasksDoneListener {
}
