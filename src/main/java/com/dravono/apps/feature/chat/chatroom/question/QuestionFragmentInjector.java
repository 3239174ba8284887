/*
 * Two static setters fill a QuestionFragment's package-visible fields: the ChatCommunicator goes
 * to communicator and the ChatIntentFactory to navigator, and each call overwrites whatever the
 * field held.
 */
package com.dravono.apps.feature.chat.chatroom.question;

import com.dravono.apps.feature.chat.ChatIntentFactory;
import com.dravono.apps.feature.chat.chatroom.ChatCommunicator;

public final class QuestionFragmentInjector {
  public static void setChatRoom(QuestionFragment questionFragment,
      ChatCommunicator chatCommunicator) {
    questionFragment.communicator = chatCommunicator;
  }

  public static void setQuestionHandler(QuestionFragment questionFragment,
      ChatIntentFactory questionNavigator) {
    questionFragment.navigator = questionNavigator;
  }
}
