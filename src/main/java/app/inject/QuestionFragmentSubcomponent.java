/*
 * Injects QuestionFragment members; Builder's create takes that fragment and returns this
 * injector.
 */
package app.inject;

import com.dravono.apps.feature.chat.chatroom.question.QuestionFragment;
import dagger.android.AndroidInjector;

public interface QuestionFragmentSubcomponent extends AndroidInjector<QuestionFragment> {
  interface Builder extends AndroidInjector.Factory<QuestionFragment> {}
}
