/*
 * Edit model for a rating: a title, the current value, its step (0.5 by default), a maximum (5 by
 * default) and a focus flag.
 */
package app.model2

data class RatingEdit(
    val title: String,
    val rating: Float,
    val step: Float = 0.5f,
    val max: Int = 5,
    val isFocused: Boolean
) : BaseEdit() {

    override fun toString(): String {
        return "RatingEdit(" +
            "title=$title" +
            ", rating=$rating" +
            ", step=$step" +
            ", max=$max" +
            ", isFocused=$isFocused" +
            ")"
    }
}
