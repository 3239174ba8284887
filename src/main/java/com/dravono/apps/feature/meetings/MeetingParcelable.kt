/*
 * Parcelable with no state: writeToParcel writes the int 1, and createFromParcel reads and
 * discards one int before returning a new instance. The write and the read must stay paired so
 * that parcel positions stay aligned.
 */
package com.dravono.apps.feature.meetings

import android.os.Parcel
import android.os.Parcelable

class MeetingParcelable: Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<MeetingParcelable> {
        override fun createFromParcel(parcel: Parcel): MeetingParcelable {
            parcel.readInt()
            return MeetingParcelable()
        }

        override fun newArray(size: Int): Array<MeetingParcelable?> {
            return arrayOfNulls(size)
        }
    }

}
