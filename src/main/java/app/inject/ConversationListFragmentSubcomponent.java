/*
 * Injects members into ConversationsFragment; Builder is the AndroidInjector.Factory that creates
 * this injector from an instance.
 */
package app.inject;

import com.dravono.apps.android.ui.conversation.list.ConversationsFragment;

import dagger.android.AndroidInjector;

public interface ConversationListFragmentSubcomponent extends AndroidInjector<ConversationsFragment> {


  interface Builder extends AndroidInjector.Factory<ConversationsFragment> {

  }
}
