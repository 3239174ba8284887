/*
 * Holds the header data of a details screen as an immutable section that can be passed through a
 * Parcel. writeToParcel writes the ten properties in declaration order, and the CREATOR companion
 * reads them back in that same order, so both lists must change together. Booleans are stored as
 * ints, the map config as a nested Parcelable and the video stream through Java serialization.
 */
package com.dravono.apps.feature.bravano.details.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import ui.sections.MapConfig
import ui.sections.Section

@Keep
data class InfoSection(
        val name: String? = null,
        val logo: String? = null,
        val category: String? = null,
        val location: String? = null,
        val isBookmarked: Boolean = false,
        val exhibitorMap: MapConfig? = null,
        val bannerImageUrl: String? = null,
        val isChatAvailable: Boolean = false,
        val videoStream: VideoStream? = null,
        val bookMeetingButtonVisible: Boolean = false) : Section(), Parcelable {
    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(name)
            writeString(logo)
            writeString(category)
            writeString(location)
            // Booleans are written as 1 for true and 0 for false. createFromParcel treats any
            // nonzero int as true.
            writeInt(if (isBookmarked) 1 else 0)
            writeParcelable(exhibitorMap, flags)
            writeString(bannerImageUrl)
            writeInt(if (isChatAvailable) 1 else 0)
            // This requires VideoStream to be Serializable. A null stream is written as null and
            // read back as null.
            writeSerializable(videoStream)
            writeInt(if (bookMeetingButtonVisible) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<InfoSection> {
        override fun createFromParcel(parcel: Parcel): InfoSection {
            return InfoSection(
                    name = parcel.readString(),
                    logo = parcel.readString(),
                    category = parcel.readString(),
                    location = parcel.readString(),
                    isBookmarked = parcel.readInt() != 0,
                    exhibitorMap = parcel.readParcelable(InfoSection::class.java.classLoader),
                    bannerImageUrl = parcel.readString(),
                    isChatAvailable = parcel.readInt() != 0,
                    videoStream = parcel.readSerializable() as VideoStream?,
                    bookMeetingButtonVisible = parcel.readInt() != 0
            )
        }

        /**
         * Used by the framework when unparcelling arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<InfoSection?> {
            return arrayOfNulls(size)
        }
    }
}
