package profileedit

import android.net.Uri
import app.model2.Address
import editprofile.EditableCustomFields
import social.SocialLink
import java.io.Serializable

/**
 * The own profile as the edit screens take it: what the profile screen shows of it.
 */
data class EditPeopleState(
    val firstName: String,
    val lastName: String,
    val email: String?,
    val photoUrl: String?,
    val jobTitle: String?,
    val organization: String?,
    val biography: String?,
    val socialProfileLinks: List<SocialLink>?,
    val mobilePhone: String?,
    val landlinePhone: String?,
    val websiteUrl: String?,
    val address: Address?,
    val customFields: EditableCustomFields?,
    val tags: List<String>? = null,
    @Transient val updatedPicture: Uri? = null
) : Serializable
