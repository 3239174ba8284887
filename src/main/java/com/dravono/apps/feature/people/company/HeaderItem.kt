package com.dravono.apps.feature.people.company

import com.dravono.apps.core.ui.model.Company

/**
 * A row of the company list: a company, or a loading placeholder.
 */
sealed class HeaderItem

data class CompanyItem(val company: Company) : HeaderItem()

object ShimmerItem : HeaderItem()
