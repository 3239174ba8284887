package profileedit

import com.dravono.apps.android.coreapi.type.Core_CustomFieldChoicesInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldDateInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldNumberInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldTextInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldTextsInput
import com.dravono.apps.android.coreapi.type.Core_CustomFieldUnionInput
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberInput
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.feature.people.edit.EditProfileViewState
import customfield.CustomField
import customfield.DateCustomField
import customfield.ImageCustomField
import customfield.LongTextCustomField
import customfield.MultiSelectCustomField
import customfield.MultipleTextCustomField
import customfield.NumberCustomField
import customfield.SingleSelectCustomField
import customfield.TextCustomField
import customfield.UrlCustomField
import f3.j_2
import si.b_2
import si.s_2
import ti.c_2
import bj.d
import bj.l
import timber.log.Timber
import xb.ErrorLogger
import xb.toUri
import xb.trim
import java.util.concurrent.TimeUnit

class ProfileEditPresenter(
    private val userRepository: ContactRepository
) : BaseEventViewModel<EditProfileViewState>() {

    /**
     * Must be set by updateProfile before startProfileUpdate runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profile: EditableProfile
    private var updateDisposable: c_2? = null

    init {
        postState(EditProfileViewState(EditProfileViewState.EditProfileState.IDLE))
    }

    private fun onProfileUpdated() {
        Timber.d("User profile updated!")
        postState(EditProfileViewState(EditProfileViewState.EditProfileState.UPDATED))
    }

    private fun onUpdateError(e: Throwable) {
        Timber.e(e, "Update profile error!")
        val errorMessage = exceptionHandler.messageFor(e)
        postState(EditProfileViewState(EditProfileViewState.EditProfileState.UPDATE_ERROR, errorMessage))
    }

    /**
     * Sends only editable fields, after local images are uploaded; fields with no savable value
     * are dropped by toCustomFieldInput.
     */
    private fun pushUpdatedCustomFields(fields: EventArgs?): b_2 {
        // Without event fields, no image upload or custom-field update is built.
        return if (fields == null) b_2.f() else
            uploadCustomImages(fields)
                .x { updatedArgs ->
                    updatedArgs.customFields.values
                        .flatten()
                        .filter { it.isEditable }
                }
                .x { customFieldList ->
                    customFieldList
                        .mapNotNull { customField -> customField.toCustomFieldInput() }
                }
                .p { customFieldsInputs ->
                    userRepository.updateEventPersonFields(fields.person.id, customFieldsInputs).v()
                }
    }

    /**
     * Saves the profile data on the server.
     */
    private fun saveProfile(user: EditableProfile): b_2 {
        return with(user) {
            // An address that orNullIfEmpty turns into null is left out, so addresses is sent as
            // an empty list.
            val addressesInput = listOfNotNull(address?.orNullIfEmpty()?.toAddressInput())
            // Both phone types are always sent, even when the numbers are null.
            val phoneNumbersInput = listOf(
                Core_PhoneNumberInput(
                    type = Core_PhoneNumberEnum.MOBILE,
                    number = j_2.c(phoneMobile)
                ),
                Core_PhoneNumberInput(
                    type = Core_PhoneNumberEnum.LANDLINE,
                    number = j_2.c(phoneLandline)
                )
            )
            userRepository.updateUser(
                Core_UserInput(
                    firstName = j_2.c(firstName),
                    lastName = j_2.c(lastName),
                    jobTitle = jobTitle.toOptional(),
                    bio = bio.toOptional(),
                    website = website.toOptional(),
                    company = company.toOptional(),
                    email = email.toOptional(),
                    tags = tags.toOptional(),
                    addresses = j_2.c(addressesInput),
                    phoneNumbers = phoneNumbersInput.toOptional(),
                    socialNetworkLinks = socialLinks?.map { it.value }.toOptional()
                )
            )
        }
    }

    private fun updateProfile(data: EditableProfile) {
        profile = data
        startProfileUpdate()
    }

    /**
     * Iterate over all the image custom fields and upload them if needed.
     */
    private fun uploadCustomImages(fields: EventArgs): s_2<EventArgs> {

        // Only images whose url is non-null and does not start with "http" are uploaded; remote
        // and missing images are left as they are.
        val singles = fields.customFields.values
            .flatten()
            .filterIsInstance<ImageCustomField>()
            .filter { field -> field.imageUrl?.startsWith("http")?.not() ?: false }
            .mapNotNull { field ->
                field.imageUrl?.let { localUrl ->
                    if (localUrl.startsWith("http").not()) {
                        userRepository.uploadImage(localUrl.toUri())
                            .x { uploadedUrl -> field.copy(imageUrl = uploadedUrl) }
                    } else {
                        null
                    }
                }
            }

        // Uploaded copies replace fields with the same id in every section, and all other fields
        // are kept. For example, if section A holds fields 1 and 2 and only field 2 is local, the
        // result holds field 1 unchanged and field 2 with its uploaded url.
        return s_2.y(singles)
            .g0()
            .x { updatedImages ->
                fields.copy(customFields = HashMap(fields.customFields.mapValues { (_, sectionFields) ->
                    sectionFields.map { field -> updatedImages.firstOrNull { it.id == field.id } ?: field }
                }))
            }

    }

    /**
     * Upload profile image if needed
     */
    private fun uploadProfilePicture(user: EditableProfile): s_2<EditableProfile> {
        // With no new picture, the profile is passed on unchanged and nothing is uploaded.
        val image = user.updatedPicture ?: return s_2.w(user)
        return userRepository.uploadImage(image)
            .x { uploadedUrl ->
                user.copy(pictureUrl = uploadedUrl)
            }
    }

    /**
     * Starts the profile update with the first profile emitted by the communicator.
     */
    fun observeProfile(communicator: Communicator) {
        trackDisposable(communicator.observable.m0(1)
                .o(100, TimeUnit.MILLISECONDS)
            .l(onNext = ::updateProfile))
    }

    /**
     * Trigger the profile update (update also the custom fields)
     */
    fun startProfileUpdate() {
        // Disposes any earlier update before a retry starts a new one.
        updateDisposable?.dispose()
        Timber.w("Update profile: $profile")
        postState(EditProfileViewState(EditProfileViewState.EditProfileState.UPDATING))

        // The picture upload runs before saveProfile. The custom-field chain is built here from
        // the current profile.
        updateDisposable = uploadProfilePicture(profile)
            .p { saveProfile(it) }
            .c(pushUpdatedCustomFields(profile.customFields))
            .d(::onUpdateError, ::onProfileUpdated)
    }

    private fun <T> T?.toOptional(): j_2<T?> {
        return j_2.b(this)
    }

    /**
     * Returns null when none of the field values can be saved.
     */
    private fun CustomField.toCustomFieldInput(): Core_CustomFieldUnionInput? {
        // Only the first matching field type gives the text. A UrlCustomField with a null url
        // still sends "", so it always counts as savable. Text is trimmed before sending.
        val customFieldTextInput = j_2.c(
            ((this as? TextCustomField)?.text
                ?: (this as? LongTextCustomField)?.text
                ?: (this as? UrlCustomField)?.let { it.url ?: "" }
                ?: (this as? ImageCustomField)?.imageUrl)
                ?.let { text ->
                    Core_CustomFieldTextInput(
                        value = j_2.c(text.trim())
                    )
                }
        )

        // A single select with nothing selected gives an empty id list, not null, so the choices
        // input is still built.
        val customFieldChoicesInput = j_2.c(
            ((this as? SingleSelectCustomField)?.extractIds()
                ?: (this as? MultiSelectCustomField)?.selectedValues?.map { it.id })
                ?.let { ids ->
                    Core_CustomFieldChoicesInput(
                        choices = ids
                    )
                }
        )

        val customFieldTextsInput = j_2.c(
            (this as? MultipleTextCustomField)?.values
                ?.let { values ->
                    listOf(Core_CustomFieldTextsInput(
                        value = j_2.c(values)
                    ))
                }
        )

        val customFieldNumberInput = (this as? NumberCustomField)
            ?.let { field ->
                field.number
                    ?.let { number ->
                        Core_CustomFieldNumberInput(
                            value = number
                        )
                    }
                    .toOptional()
            }
            ?: j_2.a()

        val customFieldDateInput = j_2.c(
            (this as? DateCustomField)?.date
                ?.let { date ->
                    Core_CustomFieldDateInput(
                        value = date.toOffsetDateTime().toString()
                    )
                }
        )

        val customFieldInputs = listOf(
            customFieldTextInput,
            customFieldChoicesInput,
            customFieldTextsInput,
            customFieldNumberInput,
            customFieldDateInput
        )

        // Matches the contract above: when no input passes the b check, the field is logged to
        // both loggers and skipped instead of failing the whole update.
        if (!customFieldInputs.any { it.b }) {
            val errorMessage = "Can't save the custom field: $this"
            Timber.e(errorMessage)
            ErrorLogger.log(errorMessage)
            return null
        }

        return Core_CustomFieldUnionInput(
            id = id,
            choices = customFieldChoicesInput,
            text = customFieldTextInput,
            texts = customFieldTextsInput,
            number = customFieldNumberInput,
            date = customFieldDateInput
        )
    }

    /**
     * Yields zero or one id. An empty selection gives an empty list.
     */
    private fun SingleSelectCustomField.extractIds(): List<String> {
        return listOfNotNull(selectedValue?.id)
    }
}
