/*
 * Holds the four scan-screen arguments and converts them to and from a Bundle under the fixed keys
 * "mode", "availableModes", "eventName" and "eventId". The two mode types are stored as Parcelable
 * when they implement it, otherwise as Serializable, and are read back with a plain get and a
 * cast. When reading, all four keys must be present; the two modes must also be non-null, while
 * the event strings may be null. ScanActivity.createIntent writes this bundle, and
 * ScanSwitcherFragment reads it.
 */
package com.dravono.apps.feature.scan.base

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

data class ScanSwitcherFragmentArgs(
  val mode: ScanMode,
  val availableModes: AvailableScanModes,
  val eventName: String?,
  val eventId: String?
) {
  /**
   * Always writes all four keys, null event strings included, so a bundle from this method passes
   * the presence checks in fromBundle.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check runs on the class at runtime, and Parcelable is tried first. If ScanMode is an
    // enum, it takes the Serializable branch, because java.lang.Enum implements Serializable.
    if (Parcelable::class.java.isAssignableFrom(ScanMode::class.java)) {
            result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScanMode::class.java)) {
            result.putSerializable("mode", this.mode as Serializable)
        } else {
            throw UnsupportedOperationException(ScanMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    
    if (Parcelable::class.java.isAssignableFrom(AvailableScanModes::class.java)) {
            result.putParcelable("availableModes", this.availableModes as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AvailableScanModes::class.java)) {
            result.putSerializable("availableModes", this.availableModes as Serializable)
        } else {
            throw UnsupportedOperationException(AvailableScanModes::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    
    // putString with a null value still stores the key, which fromBundle accepts as a null string.
    result.putString("eventName", this.eventName)
    result.putString("eventId", this.eventId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScanSwitcherFragmentArgs {
      
      // Set before any read so that the custom Parcelable or Serializable classes resolve with
      // this module's class loader.
      bundle.setClassLoader(ScanSwitcherFragmentArgs::class.java.classLoader)
      val __mode : ScanMode?
      if (bundle.containsKey("mode")) {
        if (Parcelable::class.java.isAssignableFrom(ScanMode::class.java) ||
                Serializable::class.java.isAssignableFrom(ScanMode::class.java)) {
            // A value of another type under "mode" fails here with a ClassCastException.
            __mode = bundle.get("mode") as ScanMode?
        } else {
            throw UnsupportedOperationException(ScanMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, with a
        // different message.
        if (__mode == null) {
          throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      
      val __availableModes : AvailableScanModes?
      if (bundle.containsKey("availableModes")) {
        if (Parcelable::class.java.isAssignableFrom(AvailableScanModes::class.java) ||
                Serializable::class.java.isAssignableFrom(AvailableScanModes::class.java)) {
            __availableModes = bundle.get("availableModes") as AvailableScanModes?
        } else {
            throw UnsupportedOperationException(AvailableScanModes::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__availableModes == null) {
          throw IllegalArgumentException("Argument \"availableModes\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"availableModes\" is missing and does not have an android:defaultValue")
      }
      
      val __eventName : String?
      if (bundle.containsKey("eventName")) {
        // Only a missing key is an error; a stored null yields a null eventName.
        __eventName = bundle.getString("eventName")
      } else {
        throw IllegalArgumentException("Required argument \"eventName\" is missing and does not have an android:defaultValue")
      }
      
      val __eventId : String?
      if (bundle.containsKey("eventId")) {
        __eventId = bundle.getString("eventId")
      } else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      // At this point both mode values have been checked as non-null, so they pass as non-null
      // arguments.
      return ScanSwitcherFragmentArgs(__mode, __availableModes, __eventName, __eventId)
    }
  }
}
