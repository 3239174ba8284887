package com.dravono.apps.feature.bravano.details

import android.os.Parcel
import android.os.Parcelable
import com.dravono.apps.feature.bravano.details.model.InfoSection

/**
 * One page of the exhibitor carousel: the exhibitor and, when the opening list had it, the header
 * to show while the details load.
 */
data class ExhibitorDetailsItem(
    val id: String,
    val eventId: String,
    val infoSection: InfoSection? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(eventId)
        out.writeParcelable(infoSection, flags)
    }

    companion object CREATOR : Parcelable.Creator<ExhibitorDetailsItem> {
        override fun createFromParcel(parcel: Parcel) = ExhibitorDetailsItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(InfoSection::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<ExhibitorDetailsItem?> = arrayOfNulls(size)
    }
}
