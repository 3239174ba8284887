package com.dravono.apps.feature.myvisits.meet;

import ci.e_2;
import com.dravono.apps.core.data.ContactRepository;
import ij.a_2;

/**
 * Each get() builds a new BookMeetingPresenter with the ContactRepository fetched at that call.
 */
public final class SlotPresenterFactory implements e_2<BookMeetingPresenter> {
  private final a_2<ContactRepository> repository;

  public SlotPresenterFactory(a_2<ContactRepository> repository) {
    this.repository = repository;
  }

  public static SlotPresenterFactory create(a_2<ContactRepository> repository) {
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
