/*
 * Holds the string resource ids for the exhibitor screens' section titles and their empty, error
 * and no-result states, each read from the app module's R.
 */
package com.dravono.apps.feature.bravano

import com.dravono.apps.android.gulfood.R

/**
 * String ids of the exhibitor screens' sections.
 */
object ExhibitorResources {
    val programs_header = R.string.exhibitor_programs_header
    val onDemandTitle = R.string.exhibitor_on_demand_title
    val membersTitle = R.string.exhibitor_members_title
    val contact_details_header = R.string.exhibitor_contact_details_header
    val otherBravanoTitle = R.string.exhibitor_other_bravano_title
    val noGroupLabel = R.string.exhibitor_no_group_label
    /**
     * Title and message pairs for the members list's no-result and error states.
     */
    val noResultsTitle = R.string.exhibitor_members_no_results_title
    val noResultsMessage = R.string.exhibitor_members_no_results_message
    val errorTitle = R.string.exhibitor_members_error_title
    val errorMessage = R.string.exhibitor_members_error_message
    val bravanoSubtitle = R.string.exhibitor_list_subtitle
    /**
     * A string id, the lottie_no_results string, not a drawable id.
     */
    val emptyStateImage = R.string.lottie_no_results
    val emptyStateTitle = R.string.exhibitor_linked_no_results_title
    val emptyStateMessage = R.string.exhibitor_linked_no_results_message
    val errorStateMessage = R.string.exhibitor_linked_error_message
}
