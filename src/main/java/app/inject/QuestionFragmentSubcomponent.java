package app.inject;

import com.dravono.apps.feature.chat.chatroom.question.QuestionFragment;

/**
 * Serves QuestionFragment; the Builder must repeat this exact type argument.
 */
public interface QuestionFragmentSubcomponent extends ai.b_2<QuestionFragment> {
  interface Builder extends ai.b_2.a_2<QuestionFragment> {}
}
