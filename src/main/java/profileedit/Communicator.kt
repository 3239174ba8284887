package profileedit

import com.jakewharton.rxrelay3.BehaviorRelay
import customfield.CustomField
import io.reactivex.rxjava3.core.Observable
import reactive.asObservable

/**
 * Shares the profile being edited between the edit screen's pages and its presenter: each page
 * publishes its changes here and the presenter saves the latest one.
 */
class Communicator {

    private val profileRelay = BehaviorRelay.create<EditPeopleState>()

    /** The current profile, then every change published. */
    val observable: Observable<EditPeopleState>
        get() = profileRelay.asObservable()

    var state: EditPeopleState
        get() = profileRelay.value!!
        set(value) = profileRelay.accept(value)

    fun setProfile(profile: EditPeopleState) {
        state = profile
    }

    /** Publishes the profile with [field] in place of the custom field that has its id. */
    fun publishCustomField(field: CustomField) {
        val customFields = state.customFields ?: return
        state = state.copy(
            customFields = customFields.copy(
                customFieldsBySection = customFields.customFieldsBySection.mapValues { (_, fields) ->
                    fields.map { if (it.id == field.id) field else it }
                }
            )
        )
    }
}
