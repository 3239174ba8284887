/*
 * Hosts a full-screen editor for a list of BaseEdit items passed in the starting intent, and
 * returns the edited list to the caller. newIntent stores a title and the list under "title" and
 * "data", and the lazy properties read them back on first use in onCreate. Rows edit the adapter's
 * items in place. On back or up navigation, returnResult packs adapter.items into the result under
 * the same "data" key. Tag suggestions flow from the adapter's hintSuggestionsProvider through
 * prepareHintSuggestions to the contact repository.
 */
package com.dravono.apps.android.ui.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.SimpleBaseActivity
import app.model2.BaseEdit
import com.dravono.apps.core.ui.utils.TagsHintSource
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GenericEditActivity : SimpleBaseActivity() {

    //region Dependencies

    @Inject
    internal lateinit var userRepository: ContactRepository

    //endregion

    private val title by lazy { intent.getStringExtra("title") }
    /**
     * The list is read back as a Serializable, so the list given to newIntent must be serializable
     * for bundleOf to store it.
     */
    private val editables by lazy {
        @Suppress("UNCHECKED_CAST")
        intent.getSerializableExtra("data") as List<BaseEdit>
    }

    private val adapter = EditAdapter()

    override val toolbar: Toolbar
        get() = findViewById(R.id.toolbarView)

    //region Lifecycle

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        adapter.coloring = coloring
    }

    override fun onSupportNavigateUp(): Boolean {
        // The result is set before the super call, because that call may finish the activity, and
        // a result set afterward would not reach the caller.
        returnResult()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        // Same order as for up navigation: set the result first, then let super close the screen.
        returnResult()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_generic_edit)

        setSupportActionBar(toolbar)

        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val rv = findViewById<RecyclerView>(R.id.recyclerView)
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(applicationContext)

        adapter.setItems(editables)
        // TagsViewHolder reads this provider on each suggestion request, not at bind time.
        adapter.hintSuggestionsProvider = { x: String, y: TagsHintSource ->
            prepareHintSuggestions(x, y)
        }
    }

    //endregion

    private fun prepareHintSuggestions(
        text: String,
        source: TagsHintSource
    ): Observable<List<String>> {
        // The when has no else branch, so every TagsHintSource value needs a branch here.
        return when (source) {
            TagsHintSource.USER_TAGS -> {
                userRepository.searchUserTags(text)
            }
        }
    }

    private fun returnResult() {
        val intent = Intent()
        intent.putExtras(bundleOf("data" to adapter.items))
        setResult(Activity.RESULT_OK, intent)
    }

    companion object {

        fun newIntent(context: Context, title: String, editables: List<BaseEdit>): Intent {
            val intent = Intent(context, GenericEditActivity::class.java)
            intent.putExtras(bundleOf("title" to title, "data" to editables))
            return intent
        }

    }
}
