/*
 * Builds BookMeetingPresenter instances for Dagger from a ContactRepository provider. get resolves
 * the provider on every call and passes the repository through newInstance to the constructor,
 * giving a new presenter each time.
 */
package com.dravono.apps.feature.myvisits.meet;

import dagger.internal.Factory;
import com.dravono.apps.core.data.ContactRepository;
import javax.inject.Provider;

public final class SlotPresenterFactory implements Factory<BookMeetingPresenter> {
  private final Provider<ContactRepository> repository;

  public SlotPresenterFactory(Provider<ContactRepository> repository) {
    this.repository = repository;
  }

  public static SlotPresenterFactory create(Provider<ContactRepository> repository) {
    return new SlotPresenterFactory(repository);
  }

  public static BookMeetingPresenter newInstance(ContactRepository repository) {
    return new BookMeetingPresenter(repository);
  }

  @Override
  public BookMeetingPresenter get() {
    return newInstance(repository.get());
  }
}
