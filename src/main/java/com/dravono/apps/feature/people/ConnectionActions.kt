/*
 * Builds the navigation directions that the people screens pass to a NavController. Each companion
 * function returns either a bare action id or a private data class that carries arguments. Each
 * argument class packs its fields into a new Bundle every time `arguments` is read, under fixed
 * string keys that the destination must read back with the same names. Model types are stored as
 * Parcelable or Serializable, depending on which interface their class implements. A type
 * implementing neither makes reading `arguments` throw. Because these are data classes, two
 * directions with equal fields compare equal.
 */
package com.dravono.apps.feature.people

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.feature.people.connection.MeetingSlotsWithPerson
import com.dravono.apps.feature.people.mask.ProfileMask
import java.io.Serializable

class ConnectionActions {

    companion object ActionFactory {
        /**
         * Carries only the action id, so the destination gets an empty argument Bundle.
         */
        fun dismissAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_dismiss)
        }

        fun emptyAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_dialog_connection_empty)
        }

        /**
         * A null company is still stored under the "company" key, so the destination sees the key
         * holding null rather than a missing key.
         */
        fun editCompany(company: Company?): NavDirections {
            return ActionEditCompany(company)
        }

        fun commonConnections(userId: String, eventId: String?): NavDirections {
            return ActionCommonConnections(userId, eventId)
        }

        fun maskedProfile(userProfile: ProfileMask, eventProfile: ProfileMask): NavDirections {
            return ActionMaskedProfile(userProfile, eventProfile)
        }

        /**
         * The nullable eventId and proposedSlots are likewise stored as null values; note that
         * proposedSlots travels under the key "slots".
         */
        fun requestConnection(userId: String,
                              userName: String,
                              eventId: String?,
                              proposedSlots: MeetingSlotsWithPerson?): NavDirections
        {
            return ActionRequestConnection(userId, userName, eventId, proposedSlots)
        }
    }

    /**
     * Both profiles are required and share one type, so both go through the same storage branch.
     */
    private data class ActionMaskedProfile(val userProfile: ProfileMask, val eventProfile: ProfileMask) : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            when {
                // The check runs on the declared class ProfileMask, not on the runtime class of
                // the value, so the branch is fixed per type. Parcelable is tested first, so a
                // type implementing both interfaces is stored as Parcelable.
                Parcelable::class.java.isAssignableFrom(ProfileMask::class.java) -> result.putParcelable("userProfile", userProfile as Parcelable)
                Serializable::class.java.isAssignableFrom(ProfileMask::class.java) -> result.putSerializable("userProfile", userProfile)
                else -> throw UnsupportedOperationException(ProfileMask::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            when {
                Parcelable::class.java.isAssignableFrom(ProfileMask::class.java) -> result.putParcelable("eventProfile", eventProfile as Parcelable)
                Serializable::class.java.isAssignableFrom(ProfileMask::class.java) -> result.putSerializable("eventProfile", eventProfile)
                else -> throw UnsupportedOperationException(ProfileMask::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
        override val actionId: Int get() = R.id.action_masked_profile
    }

    private data class ActionEditCompany(val company: Company?) : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            when {
                // The nullable cast lets a null company pass; a non-null cast would throw here.
                Parcelable::class.java.isAssignableFrom(Company::class.java) -> result.putParcelable("company", company as Parcelable?)
                Serializable::class.java.isAssignableFrom(Company::class.java) -> result.putSerializable("company", company)
                else -> throw UnsupportedOperationException(Company::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override val actionId: Int get() = R.id.action_edit_company
    }

    private data class ActionRequestConnection(
        val userId: String,
        val userName: String,
        val eventId: String?,
        val slots: MeetingSlotsWithPerson?
    ) : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("userId", userId)
            result.putString("userName", userName)
            result.putString("eventId", eventId)
            when {
                // The casts are nullable for the same reason, because slots may be absent when no
                // meeting times are proposed.
                Parcelable::class.java.isAssignableFrom(MeetingSlotsWithPerson::class.java) -> result.putParcelable("slots", slots as Parcelable?)
                Serializable::class.java.isAssignableFrom(MeetingSlotsWithPerson::class.java) -> result.putSerializable("slots", slots as Serializable?)
                else -> throw UnsupportedOperationException(MeetingSlotsWithPerson::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override val actionId: Int get() = R.id.action_request_connection
    }

    /**
     * Holds only strings, so no type check is needed and `arguments` cannot throw.
     */
    private data class ActionCommonConnections(val userId: String, val eventId: String?) : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("userId", userId)
            result.putString("eventId", eventId)
            return result
        }

        override val actionId: Int get() = R.id.action_common_connections
    }
}
