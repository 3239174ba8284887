/*
 * Saves an edited profile to the server and reports progress as IDLE, UPDATING, UPDATED or
 * UPDATE_ERROR view states. Profiles arrive from a Communicator stream, are stored in profile and
 * start an update chain. A new profile picture is uploaded first, the user record is saved with
 * the result, and then editable custom fields are pushed once any local images among them are
 * uploaded. Each new update disposes the previous chain, and a failure at any step ends in
 * onUpdateError.
 */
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
import androidx.core.net.toUri
import app.logging.ErrorLogger
import com.apollographql.apollo.api.Input
import editprofile.EditableCustomFields
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ProfileEditPresenter(
    private val userRepository: ContactRepository
) : BaseEventViewModel<EditProfileViewState>() {

    /**
     * Set by updateProfile and read by startProfileUpdate. Calling that public method before any
     * profile has arrived throws, because this lateinit property is still uninitialized.
     */
    private lateinit var profile: EditPeopleState
    /**
     * Holds the running update chain. It is replaced on every start so that an older save cannot
     * post its result after a newer one has begun.
     */
    private var updateDisposable: Disposable? = null

    init {
        postState(EditProfileViewState(EditProfileViewState.EditProfileState.IDLE))
    }

    private fun onProfileUpdated() {
        Timber.d("User profile updated!")
        postState(EditProfileViewState(EditProfileViewState.EditProfileState.UPDATED))
    }

    private fun onUpdateError(e: Throwable) {
        Timber.e(e, "Update profile error!")
        val errorMessage = exceptionHandler.getErrorMessage(e)
        postState(EditProfileViewState(EditProfileViewState.EditProfileState.UPDATE_ERROR, errorMessage))
    }

    private fun pushUpdatedCustomFields(fields: EditableCustomFields?): Completable {
        // With no custom fields, this step completes at once and the update can still reach
        // UPDATED. Otherwise fields from every section are flattened, non-editable ones are
        // dropped, fields that yield no input are skipped, and one repository call is made, keyed
        // by the event person id.
        return if (fields == null) Completable.complete() else
            uploadCustomImages(fields)
                .map { updatedArgs ->
                    updatedArgs.customFieldsBySection.values
                        .flatten()
                        .filter { it.isEditable }
                }
                .map { customFieldList ->
                    customFieldList
                        .mapNotNull { customField -> customField.toCustomFieldInput() }
                }
                .flatMapCompletable { customFieldsInputs ->
                    userRepository.updateEventPersonFields(fields.eventPerson.eventPersonId, customFieldsInputs).ignoreElement()
                }
    }

    /**
     * Saves the profile data on the server.
     */
    private fun saveProfile(user: EditPeopleState): Completable {
        return with(user) {
            // Holds zero or one address: it is empty when there is no address or when
            // orNullIfEmpty returns null.
            val addressesInput = listOfNotNull(address?.orNullIfEmpty()?.toAddressInput())
            // Both phone types are always sent, even when a number is null.
            val phoneNumbersInput = listOf(
                Core_PhoneNumberInput(
                    type = Core_PhoneNumberEnum.MOBILE,
                    number = Input.optional(mobilePhone)
                ),
                Core_PhoneNumberInput(
                    type = Core_PhoneNumberEnum.LANDLINE,
                    number = Input.optional(landlinePhone)
                )
            )
            userRepository.updateUser(
                Core_UserInput(
                    firstName = Input.optional(firstName),
                    lastName = Input.optional(lastName),
                    jobTitle = jobTitle.toOptional(),
                    bio = biography.toOptional(),
                    website = websiteUrl.toOptional(),
                    company = organization.toOptional(),
                    email = email.toOptional(),
                    tags = tags.toOptional(),
                    addresses = Input.optional(addressesInput),
                    phoneNumbers = phoneNumbersInput.toOptional(),
                    socialNetworkLinks = socialProfileLinks?.map { it.value }.toOptional()
                )
            )
        }
    }

    private fun updateProfile(data: EditPeopleState) {
        profile = data
        startProfileUpdate()
    }

    /**
     * Iterate over all the image custom fields and upload them if needed.
     */
    private fun uploadCustomImages(fields: EditableCustomFields): Single<EditableCustomFields> {

        // Picks image fields whose URL is set and does not start with http, and maps each one to
        // an upload that returns a copy carrying the uploaded URL.
        val singles = fields.customFieldsBySection.values
            .flatten()
            .filterIsInstance<ImageCustomField>()
            .filter { field -> field.imageUrl?.startsWith("http")?.not() ?: false }
            .mapNotNull { field ->
                field.imageUrl?.let { localUrl ->
                    if (localUrl.startsWith("http").not()) {
                        userRepository.uploadImage(localUrl.toUri())
                            .map { uploadedUrl -> field.copy(imageUrl = uploadedUrl) }
                    } else {
                        null
                    }
                }
            }

        // toList waits for every merged upload, and then each field in each section is replaced by
        // the uploaded copy with the same id. With no local images the list is empty and all
        // fields stay as they were. A single failed upload fails the whole Single.
        return Single.merge(singles)
            .toList()
            .map { updatedImages ->
                fields.copy(customFieldsBySection = HashMap(fields.customFieldsBySection.mapValues { (_, sectionFields) ->
                    sectionFields.map { field -> updatedImages.firstOrNull { it.id == field.id } ?: field }
                }))
            }

    }

    /**
     * Upload profile image if needed
     */
    private fun uploadProfilePicture(user: EditPeopleState): Single<EditPeopleState> {
        // Without a new picture, the state passes through unchanged and nothing is uploaded.
        val image = user.updatedPicture ?: return Single.just(user)
        // saveProfile receives this copy, which holds the server URL in photoUrl, rather than the
        // stored profile.
        return userRepository.uploadImage(image)
            .map { uploadedUrl ->
                user.copy(photoUrl = uploadedUrl)
            }
    }

    /**
     * Starts the profile update with the first profile emitted by the communicator.
     */
    fun observeProfile(communicator: Communicator) {
        // The first emission is skipped. Emissions arriving within 100 ms of each other collapse
        // to the last one, so a burst of edits starts a single update.
        addDisposable(communicator.observable.skip(1)
                .debounce(100, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = ::updateProfile))
    }

    /**
     * Trigger the profile update (update also the custom fields)
     */
    fun startProfileUpdate() {
        // Cancels any update still in flight so that its result cannot overwrite the state posted
        // for this one.
        updateDisposable?.dispose()
        Timber.w("Update profile: $profile")
        postState(EditProfileViewState(EditProfileViewState.EditProfileState.UPDATING))

        // The order matters: saveProfile runs only after the picture upload, and custom fields are
        // pushed only after the user save completes. An error at any step skips the remaining
        // steps and posts UPDATE_ERROR.
        updateDisposable = uploadProfilePicture(profile)
            .flatMapCompletable { saveProfile(it) }
            .andThen(pushUpdatedCustomFields(profile.customFields))
            .subscribeBy(::onUpdateError, ::onProfileUpdated)
    }

    private fun <T> T?.toOptional(): Input<T?> {
        // fromNullable leaves the input undefined for a null value, so that value is left out of
        // the request rather than sent as null.
        return Input.fromNullable(this)
    }

    /**
     * Returns null when none of the field values can be saved.
     */
    private fun CustomField.toCustomFieldInput(): Core_CustomFieldUnionInput? {
        // A URL field without a URL sends an empty text, and any text is trimmed, so "  a "
        // becomes "a".
        val customFieldTextInput = Input.optional(
            ((this as? TextCustomField)?.text
                ?: (this as? LongTextCustomField)?.text
                ?: (this as? UrlCustomField)?.let { it.url ?: "" }
                ?: (this as? ImageCustomField)?.imageUrl)
                ?.let { text ->
                    Core_CustomFieldTextInput(
                        value = Input.optional(text.trim())
                    )
                }
        )

        // A single-select field sends a list of zero or one id, and a multi-select field sends the
        // ids of all its selected values.
        val customFieldChoicesInput = Input.optional(
            ((this as? SingleSelectCustomField)?.extractIds()
                ?: (this as? MultiSelectCustomField)?.selectedValues?.map { it.id })
                ?.let { ids ->
                    Core_CustomFieldChoicesInput(
                        keys = ids
                    )
                }
        )

        val customFieldTextsInput = Input.optional(
            (this as? MultipleTextCustomField)?.values
                ?.let { values ->
                    listOf(Core_CustomFieldTextsInput(
                        value = Input.optional(values)
                    ))
                }
        )

        // Non-number fields get an absent input. A number field with no number goes through
        // toOptional and is likewise left undefined.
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
            ?: Input.absent()

        val customFieldDateInput = Input.optional(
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

        // When none of the five inputs is defined, the field is logged and null is returned, which
        // pushUpdatedCustomFields drops through mapNotNull.
        if (!customFieldInputs.any { it.defined }) {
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

    private fun SingleSelectCustomField.extractIds(): List<String> {
        return listOfNotNull(selectedValue?.id)
    }
}
