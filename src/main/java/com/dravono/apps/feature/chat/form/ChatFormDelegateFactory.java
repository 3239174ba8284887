package com.dravono.apps.feature.chat.form;

import ci.e_2;

import ij.a_2;

/**
 * The fragment gets its FormItemMapper through its constructor, not a field setter, so each get()
 * yields a new fragment.
 */
public final class ChatFormDelegateFactory implements e_2<ChatFormFragment> {
  private final a_2<FormItemMapper> formProvider;

  public ChatFormDelegateFactory(a_2<FormItemMapper> formProvider) {
    this.formProvider = formProvider;
  }

  public static ChatFormDelegateFactory create(a_2<FormItemMapper> formProvider) {
    return new ChatFormDelegateFactory(formProvider);
  }

  public static ChatFormFragment newInstance(FormItemMapper form) {
    return new ChatFormFragment(form);
  }

  @Override
  public ChatFormFragment get() {
    return newInstance(formProvider.get());
  }
}
