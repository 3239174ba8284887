/*
 * Injects members into AccountChatListFragment; Builder is the AndroidInjector.Factory that
 * creates this injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.chat.list.account.AccountChatListFragment;

import dagger.android.AndroidInjector;

public interface AccountChatListFragmentSubcomponent extends AndroidInjector<AccountChatListFragment> {


  interface Builder extends AndroidInjector.Factory<AccountChatListFragment> {

  }
}
