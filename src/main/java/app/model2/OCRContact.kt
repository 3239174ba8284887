/*
 * Contact read by OCR from a business card and shown as a User2 with a fixed RECORD status.
 * fromPersonInfo maps the recognized person info into it. Fields that OCR does not supply are
 * fixed constants: no image, offline, no userId. Keyed identity comes straight from id. As a data
 * class, equality uses only the constructor fields.
 */
package app.model2

import app.identity.Keyed
import com.dravono.apps.android.coreapi.fragment.OCRPersonInfoFragment
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum
import com.dravono.apps.core.ui.model.ConnectionStatus

data class OCRContact(
    override val id: String,
    override val firstName: String,
    override val lastName: String,
    override val company: String?,
    override val position: String?,
    override val type: String?,
    val email: String?,
    val mobile: String?,
    val landline: String?,
    val website: String?,
    val cardUrl: String? = null
) : User2, Keyed {

    /**
     * These are constants outside the constructor, so copy, equals and hashCode ignore them.
     */
    override val image: String? = null
    override val isOnline: Boolean = false
    override val userId: String? = null
    override val status: ConnectionStatus = ConnectionStatus.RECORD

    override val key: String
        get() = id

    override fun toString(): String {
        return "OCRContact(" +
            "id=$id" +
            ", firstName=$firstName" +
            ", lastName=$lastName" +
            ", company=$company" +
            ", position=$position" +
            ", type=$type" +
            ", email=$email" +
            ", mobile=$mobile" +
            ", landline=$landline" +
            ", website=$website" +
            ", cardUrl=$cardUrl" +
            ")"
    }

    /**
     * Returns the same instance, so the status stays RECORD whatever value is passed in.
     */
    override fun withStatus(status: ConnectionStatus): User2 {
        return this
    }

    companion object {

        fun fromPersonInfo(info: OCRPersonInfoFragment): OCRContact {
            // Takes the first MOBILE and the first LANDLINE entry. A missing list, a null entry or
            // no matching type gives null for that number.
            val mobilePhone = info.phoneNumbers?.firstOrNull { it?.type == Core_PhoneNumberEnum.MOBILE }?.formattedNumber
            val landlinePhone = info.phoneNumbers?.firstOrNull { it?.type == Core_PhoneNumberEnum.LANDLINE }?.formattedNumber

            // Missing names become empty strings to fill the non-null fields. type is null, and
            // cardUrl keeps its default.
            return OCRContact(
                id = "",
                firstName = info.firstName ?: "",
                lastName = info.lastName ?: "",
                company = info.organization,
                position = info.jobTitle,
                type = null,
                email = info.email,
                mobile = mobilePhone,
                landline = landlinePhone,
                website = info.websiteUrl,
            )
        }
    }
}
