/*
 * Holds the current chat account in a BehaviorRelay, creating it from the auth repository's self
 * user when the relay is empty, and copies each account's id into the chat repository when it is
 * set. Construction tries to create the account at once, subscribes to self-user updates (which
 * only fill an empty relay), and keeps the relay alive.
 */
package com.dravono.apps.feature.chat

import app.chat2.Account
import app.chat2.AccountImpl
import com.jakewharton.rxrelay3.BehaviorRelay
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.data.model.SelfUser
import app.imagepicker.toSelfUser
import io.reactivex.rxjava3.kotlin.subscribeBy
import rxutils.keepAlive

class AccountCommunicator(
    private val accessRepository: AuthRepository,
    private val chatsRepository: ChatRepository
) {

    private val accountRelay = BehaviorRelay.create<Account>()

    /**
     * Returns the cached account if present; otherwise maps the repository's self user and stores
     * it via setAccount. Returns null and stores nothing when there is no self user yet.
     */
    private fun getOrCreateAccount(): Account? {
        val existing = accountRelay.value
        if (existing != null) {
            return existing
        }
        val remote = accessRepository.selfUser
        val mapped = remote?.let { AccountImpl(it.toSelfUser()) }
        if (mapped != null) {
            setAccount(mapped)
        }
        return mapped
    }

    /**
     * Ignored once the relay holds an account, so later profile changes reach the relay only
     * through refreshAccount or setAccount.
     */
    private fun onSelfUserChanged(user: SelfUser) {
        if (!accountRelay.hasValue()) {
            accountRelay.accept(AccountImpl(user.toSelfUser()))
        }
    }

    fun getAccount(): Account? {
        return getOrCreateAccount()
    }

    /**
     * Unlike getAccount, this replaces any cached account; it does nothing when the self user is
     * null.
     */
    fun refreshAccount() {
        val remote = accessRepository.selfUser ?: return
        setAccount(AccountImpl(remote.toSelfUser()))
    }

    /**
     * asUserId is assigned before accept, so relay subscribers notified synchronously see the chat
     * repository already on the new id.
     */
    fun setAccount(account: Account) {
        chatsRepository.asUserId = account.id
        accountRelay.accept(account)
    }

    /**
     * accountRelay is declared above this block, so it is initialised before getOrCreateAccount
     * reads it.
     */
    init {
        getOrCreateAccount()
        accessRepository.observeSelfUpdates()
            .subscribeBy(onNext = ::onSelfUserChanged)
        accountRelay.keepAlive()
    }

}
