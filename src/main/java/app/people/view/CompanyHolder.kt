/*
 * Binds a CompanySection into a company card with a logo or initial placeholder, name, size,
 * industry, an expandable description, a wrapping tag list, a website link and an edit button. The
 * constructor sets up the tag list once, with a FlexboxLayoutManager and a single TextTagAdapter.
 * Each bind then pushes text, visibility and colors again and replaces the click listeners, so
 * they capture the current item. Clicks leave through Callbacks: the edit button passes the
 * company, or null when the section is empty, and the website passes its non-null URL.
 */
package app.people.view

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.imagepicker.context
import app.imagepicker.loadOptimizedImage
import app.imagepicker.setTextOrHide
import app.tag.TextTagAdapter
import app.ui.diff.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.core.ui.widget.ExpandableTextLayout
import com.dravono.apps.feature.people.PeopleStrings
import com.dravono.apps.feature.people.person.CompanySection
import databinding.CompanyBinding

class CompanyHolder(
    binding: CompanyBinding,
    private val callbacks: Callbacks,
) : BaseViewHolder<CompanySection>(binding.root) {
    private val logoPlaceholder: TextView = binding.imagePlaceholder
    private val logo: ImageView = binding.image
    private val name: TextView = binding.name
    private val size: TextView = binding.size
    private val industry: TextView = binding.industry
    private val separator = binding.separator.root
    private val recyclerview: RecyclerView = binding.recyclerView
    private val description: ExpandableTextLayout = binding.description
    private val website: TextView = binding.website
    private val edit: Button = binding.editButton
    private val explanation: TextView = binding.explanation
    /**
     * One adapter serves the holder for its whole life; every bind replaces its items and
     * coloring.
     */
    private val tagAdapter = TextTagAdapter()

    init {
        recyclerview.layoutManager = FlexboxLayoutManager(context)
        recyclerview.adapter = tagAdapter
    }

    override fun bind(
        item: CompanySection,
        coloring: AppColoring,
    ) {
        super.bind(item, coloring)
        val company = item.company
        // A null tag list becomes empty, so the adapter is cleared of a previous item's tags and
        // the checks below reduce to plain emptiness.
        val tags = company.tags ?: emptyList()
        tagAdapter.setItems(tags)
        logo.loadOptimizedImage(company.logoUrl)
        // The placeholder shows the name's first character, for example "Acme" gives "A"; a null
        // or empty name gives null text.
        logoPlaceholder.text = company.name?.firstOrNull()?.toString()
        // The initial is shown only when there is no logo URL and a name exists.
        logoPlaceholder.isVisible = company.logoUrl == null && company.name != null
        website.text = company.website
        // A size of 250 becomes "250 " followed by the lowercased section string; a null size
        // stays null and is passed on to setTextOrHide.
        val resultSize =
            company.size?.let { "$it ${context.getString(PeopleStrings.section_matching_company).lowercase()}" }
        name.setTextOrHide(company.name)
        size.setTextOrHide(resultSize)
        industry.setTextOrHide(company.industry)
        description.setTextOrHide(company.description)
        // The separator appears only when something follows it, that is, tags or a non-empty
        // description.
        separator.isVisible = !tags.isNullOrEmpty() || !company.description.isNullOrEmpty()
        recyclerview.isVisible = !tags.isNullOrEmpty()
        edit.isVisible = item.isEditMode
        edit.text =
            when {
                // Branch order matters: an empty company gets the empty label even if isAdmin is
                // set.
                item.isCompanyEmpty -> context.getString(PeopleStrings.edit_button_empty_company)
                company.isAdmin -> context.getString(
                    PeopleStrings.edit_button_admin_company,
                )
                else -> context.getString(PeopleStrings.edit_button_company)
            }
        edit.setOnClickListener {
            // An empty section reports null rather than its placeholder company object.
            val newCompany = if (item.isCompanyEmpty) null else company
            callbacks.onCompanySelected(newCompany)
        }
        website.setOnClickListener {
            // With no website, the click does nothing.
            company.website?.let(callbacks::onWebsiteSelected)
        }
        // In edit mode an empty company shows the explanation in place of the logo; in every other
        // case the logo stays visible.
        explanation.isVisible = item.isEditMode && item.isCompanyEmpty
        logo.isVisible = !item.isEditMode || !item.isCompanyEmpty

        // These views take the plain text color, while the description gets both text and
        // secondary colors below.
        listOf(
            logoPlaceholder,
            name,
            size,
            industry,
        ).forEach {
            it.setTextColor(coloring.textColor)
        }

        description.setTextColors(coloring.textColor, coloring.secondaryColor)
        description.setSeeMorePressedColor(coloring.secondaryColor)
        tagAdapter.coloring = coloring
    }

    interface Callbacks {
        fun onCompanySelected(company: Company?)

        fun onWebsiteSelected(website: String)
    }
}
