/*
 * Orders nullable strings by String.compareTo and places nulls before or after every non-null
 * value according to nullsFirst. The identity check makes two nulls compare equal.
 */
package app.imagepicker

import java.util.Comparator

class NullableStringComparator(private val nullsFirst: Boolean = true) : Comparator<String?> {
    override fun compare(str1: String?, str2: String?): Int {
        if (str1 === str2) {
            return 0
        } else if (str1 == null) {
            return if (nullsFirst) {
                -1
            } else {
                1
            }
        } else if (str2 == null) {
            return if (nullsFirst) {
                1
            } else {
                -1
            }
        } else {
            return str1.compareTo(str2)
        }
    }
}
