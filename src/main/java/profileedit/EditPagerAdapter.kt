/*
 * Supplies the profile-edit ViewPager2 with a fixed page order: general info at 0, bio at 1, one
 * custom-fields page per entry of sections, then social media and contact. getItemCount,
 * getPageTitle and createPage all share this mapping from position to page. Each page is built
 * with its neighbours' titles for back and forward navigation. Created EditPageFragment instances
 * are held weakly by position so that callers can reach live pages through getFragmentAt.
 */
package profileedit

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dravono.apps.feature.people.PeopleStrings
import com.dravono.apps.feature.people.edit.fragment.BioEditFragment
import com.dravono.apps.feature.people.edit.fragment.ContactEditFragment
import com.dravono.apps.feature.people.edit.fragment.CustomFieldsEditFragment
import com.dravono.apps.feature.people.edit.fragment.EditPageFragment
import com.dravono.apps.feature.people.edit.fragment.EditSocialMediaFragment
import com.dravono.apps.feature.people.edit.fragment.GeneralInfoEditFragment
import resources.StringResourceProvider
import java.lang.ref.WeakReference

class EditPagerAdapter(
    private val stringResourceProvider: StringResourceProvider,
    private val sections: List<String>,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Contains the references of the created edit page fragments.
     */
    private val fragmentRefs = SparseArray<WeakReference<EditPageFragment>>()

    override fun createFragment(position: Int): Fragment {
        val fragment = createPage(position)
        if (fragment is EditPageFragment) {
            fragmentRefs.put(position, WeakReference(fragment))
        }
        return fragment
    }

    override fun getItemCount(): Int {
        // There are four fixed pages plus one per section. With three sections the count is 7:
        // positions 2 to 4 are custom pages, 5 is social media and 6 is contact.
        return sections.size + 4
    }

    /**
     * Get the page fragment at the given position.
     */
    fun getFragmentAt(position: Int): EditPageFragment? {
        // Returns null when no page was created at this position or its fragment has been
        // garbage-collected.
        return fragmentRefs[position]?.get()
    }

    fun getPageTitle(position: Int): String {
        // Custom section names take precedence over the fixed titles. Positions outside 0 to
        // sections.size + 3, such as -1 or the one after contact, yield an empty title.
        return getSectionName(position) ?: when {
            position == 0 -> stringResourceProvider.getString(PeopleStrings.generalInfoTitle)
            position == 1 -> stringResourceProvider.getString(PeopleStrings.bioTitle)
            position == sections.size + 2 -> stringResourceProvider.getString(PeopleStrings.socialMediaTitle)
            position == sections.size + 3 -> stringResourceProvider.getString(PeopleStrings.contactTitle)
            else -> ""
        }
    }

    private fun getSectionName(position: Int): String? {
        // When sections is empty, no position maps to a section, so position 2 becomes social
        // media and 3 becomes contact.
        return if (sections.isNotEmpty() && position >= 2 && position < sections.size + 2) {
            sections[position - 2]
        } else {
            null
        }
    }

    private fun createPage(position: Int): Fragment {
        return getSectionName(position)?.let { sectionName ->
            CustomFieldsEditFragment.newInstance(
                section = sectionName,
                nextPage = getPageTitle(position + 1),
                prevPage = getPageTitle(position - 1)
            )
        } ?: when {
            position == 0 -> GeneralInfoEditFragment.newInstance(
                prevPageTitle = null,
                nextPageTitle = getPageTitle(position + 1)
            )
            position == 1 -> BioEditFragment.newInstance(
                prevPage = getPageTitle(position - 1),
                nextPage = getPageTitle(position + 1)
            )
            position == sections.size + 2 -> EditSocialMediaFragment.newInstance(
                prevPage = getPageTitle(position - 1),
                nextPage = getPageTitle(position + 1)
            )
            position == sections.size + 3 -> ContactEditFragment.newInstance(
                prevPage = getPageTitle(position - 1),
                nextPage = null
            )
            else -> throw IllegalArgumentException("Unsupported page number: $position, custom sections size: ${sections.size}")
        }
    }

    companion object
}
