package res

object ResourceIds {
    val actionEventDetails = R.id.action_event_details
    val toolbar = R.id.toolbar
    val search = R.id.search
}
