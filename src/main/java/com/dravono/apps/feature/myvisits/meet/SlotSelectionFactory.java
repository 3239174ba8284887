/*
 * Creates SlotPickerViewModel instances from a slot list and a selected slot given at runtime,
 * plus three injected helpers. The providers are stored at construction. build resolves all three
 * and forwards everything through newInstance, runtime arguments first. SlotSelectionProvider
 * exposes build through the SlotPickerViewModelFactory interface.
 */
package com.dravono.apps.feature.myvisits.meet;

import app.calendar.DateLabelFormatter;
import app.calendar.FirstDayOfWeekProvider;
import javax.inject.Provider;

import java.util.List;

public final class SlotSelectionFactory {
  /**
   * Each field matches its type by constructor position: slotRepository supplies the
   * DateLabelFormatter, slotFormatter the FirstDayOfWeekProvider and slotPresenter the
   * TimezoneTextFormatter.
   */
  private final Provider<DateLabelFormatter> slotRepository;

  private final Provider<FirstDayOfWeekProvider> slotFormatter;

  private final Provider<TimezoneTextFormatter> slotPresenter;

  public SlotSelectionFactory(Provider<DateLabelFormatter> slotRepository,
      Provider<FirstDayOfWeekProvider> slotFormatter,
      Provider<TimezoneTextFormatter> slotPresenter) {
    this.slotRepository = slotRepository;
    this.slotFormatter = slotFormatter;
    this.slotPresenter = slotPresenter;
  }

  public static SlotSelectionFactory create(Provider<DateLabelFormatter> slotRepository,
      Provider<FirstDayOfWeekProvider> slotFormatter,
      Provider<TimezoneTextFormatter> slotPresenter) {
    return new SlotSelectionFactory(slotRepository, slotFormatter, slotPresenter);
  }

  public static SlotPickerViewModel newInstance(List<Slot> slots, Slot selectedSlot,
      DateLabelFormatter slotRepository, FirstDayOfWeekProvider slotFormatter,
      TimezoneTextFormatter slotPresenter) {
    return new SlotPickerViewModel(slots, selectedSlot, slotRepository, slotFormatter, slotPresenter);
  }

  public SlotPickerViewModel build(List<Slot> slots, Slot slot) {
    // The list and the selected slot pass through unchanged and unchecked; the helpers are
    // resolved again on every call.
    return newInstance(slots, slot, slotRepository.get(), slotFormatter.get(), slotPresenter.get());
  }
}
