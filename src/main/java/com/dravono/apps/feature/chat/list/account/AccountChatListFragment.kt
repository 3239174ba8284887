/*
 * Shows the given accounts in a bottom sheet list built from ChatLayouts. newInstance stores the
 * list on the fragment, and onViewCreated attaches a linear RecyclerView with an inner adapter
 * over it. Each bound row shows the avatar, name, subtext, unread badge and selection. A tap
 * passes the row's account to the listener and then closes the sheet.
 */
package com.dravono.apps.feature.chat.list.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imagepicker.inflate
import app.imagepicker.loadOptimizedImage
import com.dravono.apps.feature.chat.ChatDrawables
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Lists the accounts the user can chat as; a tap hands the account to the listener and closes.
 */
class AccountChatListFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onAccountSelected(account: ChatAccount)
    }

    /**
     * Set by the caller; when it is null, a tap only closes the sheet.
     */
    var listener: Listener? = null

    /**
     * Filled by newInstance; the adapter reads it directly for its count and rows.
     */
    private var accounts: List<ChatAccount> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(ChatLayouts.accountList, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(ChatResourceIds.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter is an inner class, so it reads accounts and listener from this fragment.
            adapter = AccountAdapter()
        }
    }

    private inner class AccountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = accounts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(parent.inflate(ChatLayouts.accountItem)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val account = accounts[position]
            val view = holder.itemView
            view.findViewById<CircleImageView>(ChatResourceIds.avatar)
                .loadOptimizedImage(account.avatarUrl, ChatDrawables.defaultAvatar)
            view.findViewById<TextView>(ChatResourceIds.name).text = account.name
            view.findViewById<TextView>(ChatResourceIds.message).text = account.subText
            view.findViewById<TextView>(ChatResourceIds.badge).apply {
                // The badge is hidden when the unread count is zero or less. Its text is still
                // set, so 0 is written even while the badge is hidden.
                visibility = if (account.unreadCount > 0) View.VISIBLE else View.GONE
                text = account.unreadCount.toString()
            }
            // Copies the account's isSelected flag into the row's selected state.
            view.isSelected = account.isSelected
            // The listener gets the account before dismiss runs, so it handles the choice before
            // the sheet closes.
            view.setOnClickListener {
                listener?.onAccountSelected(account)
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Creates the sheet with the accounts to list, assigning them straight to the accounts
         * field.
         */
        fun newInstance(accounts: List<ChatAccount>): AccountChatListFragment =
            AccountChatListFragment().apply { this.accounts = accounts }
    }
}
