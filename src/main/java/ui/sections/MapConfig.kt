/*
 * Parcelable map configuration. MapsIndoor writes its API key and then its venue id, and CREATOR
 * reads them back in that same order. Both fields are non-null strings, so the readString results
 * are asserted with !!.
 */
package ui.sections

import android.os.Parcel
import android.os.Parcelable

sealed class MapConfig : Parcelable {
    data class MapsIndoor(
        val mapApiKey: String,
        val mapVenueId: String
    ) : MapConfig() {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(mapApiKey)
            out.writeString(mapVenueId)
        }

        companion object CREATOR : Parcelable.Creator<MapsIndoor> {
            override fun createFromParcel(parcel: Parcel) = MapsIndoor(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<MapsIndoor>(size)
        }
    }
}
