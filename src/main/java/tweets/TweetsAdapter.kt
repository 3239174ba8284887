/*
 * Holds a list that replaceItems swaps wholesale, and binds each row, the platform one-line
 * layout, to "@" plus the tweet author's screen name. Setting coloring or replacing the items
 * redraws every row. The click lambda reads itemClickListener when the click happens, so the
 * listener may be set after rows are bound.
 */
package tweets

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import com.dravono.apps.core.data.model.twitter.Tweet

/**
 * Rows of the event's tweets: the author of each found tweet; a click opens the tweet.
 */
class TweetsAdapter(private val context: Context) : RecyclerView.Adapter<TweetsAdapter.TweetViewHolder>() {

    private var items: List<Tweet> = emptyList()
    /**
     * While this is null, onBindViewHolder sets no text colour.
     */
    var coloring: AppColoring? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var itemClickListener: ((Tweet, Int) -> Unit)? = null

    fun replaceItems(tweets: List<Tweet>) {
        items = tweets
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because the root view of simple_list_item_1 is a TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TweetViewHolder =
        TweetViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: TweetViewHolder, position: Int) {
        val tweet = items[position]
        holder.text.text = "@${tweet.user.screenName}"
        coloring?.let { holder.text.setTextColor(it.textColor) }
        // The listener gets the tweet and the position this row was bound at.
        holder.text.setOnClickListener { itemClickListener?.invoke(tweet, position) }
    }

    class TweetViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
