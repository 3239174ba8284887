/*
 * Adapts SlotSelectionFactory to the SlotPickerViewModelFactory interface, so callers can build a
 * slot picker from a slot list and a selected slot at runtime.
 */
package com.dravono.apps.feature.myvisits.meet;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import java.util.List;

public final class SlotSelectionProvider implements SlotPickerViewModel.SlotPickerViewModelFactory {
  private final SlotSelectionFactory factory;

  SlotSelectionProvider(SlotSelectionFactory factory) {
    this.factory = factory;
  }

  public static Provider<SlotPickerViewModel.SlotPickerViewModelFactory> provide(SlotSelectionFactory factory) {
    // Wraps one adapter in a provider that always returns the same object.
    return InstanceFactory.create(new SlotSelectionProvider(factory));
  }

  @Override
  public SlotPickerViewModel create(List<Slot> t, Slot u) {
    return factory.build(t, u);
  }
}
