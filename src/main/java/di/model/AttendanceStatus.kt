/*
 * Lists attendance statuses, each bundling an icon, color and text resource, and makes them
 * Parcelable by writing only the constant's name.
 */
package di.model

import android.os.Parcel
import android.os.Parcelable
import core.R

enum class AttendanceStatus(
    val iconRes: Int,
    val colorRes: Int,
    val textRes: Int
) : Parcelable {
    CONFIRMED(R.drawable.ic_status_confirmed, R.color.status_confirmed, R.string.status_confirmed),
    DECLINED(R.drawable.ic_status_declined, R.color.status_declined, R.string.status_declined),
    PENDING(R.drawable.ic_status_pending, R.color.status_pending, R.string.status_pending),
    /**
     * NO_SHOW reuses the declined color, so both statuses share a color and differ only by icon
     * and text.
     */
    NO_SHOW(R.drawable.ic_status_no_show, R.color.status_declined, R.string.status_no_show);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttendanceStatus> = object : Parcelable.Creator<AttendanceStatus> {
            override fun createFromParcel(source: Parcel): AttendanceStatus {
                // Reads back the name written by writeToParcel; valueOf throws on an unknown name,
                // and !! throws on a null string.
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<AttendanceStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
