/*
 * Injects members into ConversationsActivity; Builder is the AndroidInjector.Factory that creates
 * this injector from an activity.
 */
package app.inject;

import com.dravono.apps.android.ui.conversation.list.ConversationsActivity;

import dagger.android.AndroidInjector;

public interface ConversationsActivitySubcomponent extends AndroidInjector<ConversationsActivity> {


  interface Builder extends AndroidInjector.Factory<ConversationsActivity> {

  }
}
