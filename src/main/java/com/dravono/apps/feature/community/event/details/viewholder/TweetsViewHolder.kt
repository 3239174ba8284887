/*
 * Shows a tweet list card in one of three states taken from the bound TweetsItem. While loading,
 * only the loader is shown among the toggled views; on error or an empty list, a message appears,
 * with retry only for an error; otherwise the list is shown. A nested RecyclerView with a
 * TweetsAdapter, set up once in init, receives the item's tweets and coloring on every bind.
 * Button taps pass the item's tag to CommunityActions, and tapping a tweet opens its status page
 * through an ACTION_VIEW intent.
 */
package com.dravono.apps.feature.community.event.details.viewholder

import app.ui.viewholder.CommunityActions
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.imagepicker.context
import extensions.getLayoutInflater
import app.imagepicker.setTextColorWithState
import featurebinding.TweetsBinding
import model.TweetsItem
import app.ui.diff.BaseViewHolder
import resources.R
import app.coloring.AppColoring
import tweets.TweetsAdapter

/**
 * Boxed display of tweets
 */
class TweetsViewHolder private constructor(
    binding: TweetsBinding,
    private val callbacks: CommunityActions
): BaseViewHolder<TweetsItem>(binding.root) {

    private val loader = binding.loader
    private val recyclerView = binding.recyclerView
    private val seeMoreButton: Button = binding.seeMoreButton
    private val retryButton = binding.retryButton
    private val errorText = binding.errorText
    private val tweetButton = binding.tweetButton

    /**
     * Created once with the holder's context and reused across binds; only its data and coloring
     * change.
     */
    private val adapter = TweetsAdapter(context)

    companion object {
        fun create(parent: ViewGroup, callbacks: CommunityActions): TweetsViewHolder {
            val binding = TweetsBinding.inflate(parent.getLayoutInflater(), parent, false)
            return TweetsViewHolder(binding, callbacks)
        }
    }

    /**
     * The layout manager and adapter are attached once here, so bind only has to replace data.
     */
    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }
    
    private fun onRetryClicked(view: View) {
        callbacks.onRetry()
    }

    /**
     * The view is unused; the tag goes to onWebsiteClicked.
     */
    private fun onTweetButtonClicked(hashtag: String, view: View) {
        callbacks.onWebsiteClicked(hashtag)
    }

    /**
     * The view is unused; the tag goes to onEmailClicked.
     */
    private fun onSeeMoreClicked(hashtag: String, view: View) {
        callbacks.onEmailClicked(hashtag)
    }

    override fun bind(item: TweetsItem, coloring: AppColoring) {
        super.bind(item, coloring)

        val hashTag = item.tag

        loader.setColoring(coloring)

        // No branch touches tweetButton's visibility.
        if (item.isLoading) {
            loader.show()
            seeMoreButton.visibility = View.GONE
            recyclerView.visibility = View.GONE
            errorText.visibility = View.GONE
            retryButton.visibility = View.GONE

        } else {
            loader.hide()
            seeMoreButton.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE

            // An error takes precedence over an empty list. Both show the same message string, but
            // only the error case shows retry.
            when {

                item.hasError -> {
                    retryButton.visibility = View.VISIBLE
                    errorText.visibility = View.VISIBLE
                    errorText.text = context.getString(R.string.tweets_error_message)
                }

                item.tweets.isEmpty() -> {
                    retryButton.visibility = View.GONE
                    errorText.visibility = View.VISIBLE
                    errorText.text = context.getString(R.string.tweets_error_message)
                }

                else -> {
                    retryButton.visibility = View.GONE
                    errorText.visibility = View.GONE
                }
            }
        }

        // Listeners are reassigned on every bind so they capture the current item's tag.
        retryButton.setOnClickListener(::onRetryClicked)
        tweetButton.setOnClickListener { view -> onTweetButtonClicked(hashTag, view) }
        seeMoreButton.setOnClickListener { view -> onSeeMoreClicked(hashTag, view) }

        seeMoreButton.setTextColorWithState(coloring.secondaryColor)

        adapter.coloring = coloring
        // Tweets are replaced even while loading, when the list itself is hidden.
        adapter.replaceItems(item.tweets)

        // The status address is built from the tweet's user screenName and idStr, then opened with
        // startActivity from the holder's context and no options bundle.
        adapter.itemClickListener = { tweet, _ ->
            val url = "https://twitter.com/"+tweet.user.screenName+"/status/${tweet.idStr}"
            val tweetIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            ContextCompat.startActivity(context, tweetIntent, null)
        }
        
    }
}
