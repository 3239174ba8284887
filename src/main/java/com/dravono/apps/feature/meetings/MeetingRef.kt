/*
 * Parcelable reference to a meeting holding its id, name and attendance status; writeToParcel and
 * CREATOR must read and write the same fields in the same order.
 */
package com.dravono.apps.feature.meetings

import android.os.Parcel
import android.os.Parcelable
import di.model.AttendanceStatus

class MeetingRef(
    val id: String,
    val name: String,
    val status: AttendanceStatus,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is id, name, then whatever AttendanceStatus writes itself; createFromParcel reads them
     * back in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        status.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeetingRef> = object : Parcelable.Creator<MeetingRef> {
            override fun createFromParcel(parcel: Parcel) =
                MeetingRef(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    AttendanceStatus.CREATOR.createFromParcel(parcel),
                )

            override fun newArray(size: Int) = arrayOfNulls<MeetingRef>(size)
        }
    }
}
