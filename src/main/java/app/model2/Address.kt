/*
 * Serializable postal address with five nullable fields. It converts to and from the GraphQL
 * address types and renders a one-line display string. equals and hashCode both compare all five
 * fields, so instances with equal values act as the same map or set key.
 */
package app.model2

import com.dravono.apps.android.coreapi.fragment.Address as AddressFragment
import com.dravono.apps.android.coreapi.type.Core_AddressEnum
import com.dravono.apps.android.coreapi.type.Core_AddressInput
import com.apollographql.apollo.api.Input
import java.io.Serializable
import util.hasAnyValue
import util.nullIfEmpty

class Address(
    val street: String?,
    val city: String?,
    val state: String?,
    val zipCode: String?,
    val country: String?
) : Serializable {

    /**
     * Computed once at construction from all five fields, so later reads of orNullIfEmpty do not
     * recheck them.
     */
    private val isEmpty = !hasAnyValue(street, city, state, zipCode, country)

    val formattedAddress: String
        get() {
            // The local zipCode and state shadow the properties and join zip with city, then state
            // with country. For example, street "1 Main St", zip "12345", city "Springfield",
            // state "IL" and country "US" render as "1 Main St, 12345 Springfield, IL, US".
            val zipCode = nullIfEmpty(listOfNotNull(zipCode, city).joinToString(" "))
            val state = nullIfEmpty(listOfNotNull(state, country).joinToString(separator = ", "))
            return listOfNotNull(street, zipCode, state).joinToString(separator = ", ")
        }

    fun orNullIfEmpty(): Address? {
        return if (isEmpty) null else this
    }

    /**
     * The address type is always HOME, whatever the source was. Each field is wrapped in
     * Input.optional as it stands.
     */
    fun toAddressInput(): Core_AddressInput {
        return Core_AddressInput(
            type = Core_AddressEnum.HOME,
            street = Input.optional(street),
            city = Input.optional(city),
            state = Input.optional(state),
            zipCode = Input.optional(zipCode),
            country = Input.optional(country)
        )
    }

    /**
     * Checks all five fields in the same set that hashCode uses, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Address) return false

        if (street != other.street) return false
        if (city != other.city) return false
        if (state != other.state) return false
        if (zipCode != other.zipCode) return false
        if (country != other.country) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, and each step multiplies by 31 before adding the next field.
        var result = street?.hashCode() ?: 0
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (zipCode?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Address(" +
            "street=$street" +
            ", city=$city" +
            ", state=$state" +
            ", zipCode=$zipCode" +
            ", country=$country" +
            ")"
    }

    companion object {

        /**
         * Copies the five fragment fields one-to-one, with no trimming or empty checks.
         */
        fun fromAddressFragment(addressQl: AddressFragment): Address {
            return Address(
                street = addressQl.street,
                city = addressQl.city,
                state = addressQl.state,
                zipCode = addressQl.zipCode,
                country = addressQl.country
            )
        }
    }
}
