/*
 * Gathers four view and action ids from R in one object.
 */
package res

object ResourceIds {
    val actionEventDetails = R.id.action_event_details
    val actionSeeMore = R.id.action_see_more
    val toolbar = R.id.toolbar
    val search = R.id.search
}
