/*
 * Constructs a ChatFormFragment around a FormItemMapper taken from the injected provider, making a
 * new fragment on every get(). ChatFormFactory, alongside, produces that same FormItemMapper type.
 */
package com.dravono.apps.feature.chat.form;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatFormDelegateFactory implements Factory<ChatFormFragment> {
  private final Provider<FormItemMapper> formProvider;

  public ChatFormDelegateFactory(Provider<FormItemMapper> formProvider) {
    this.formProvider = formProvider;
  }

  public static ChatFormDelegateFactory create(Provider<FormItemMapper> formProvider) {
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
