/*
 * Groups a label, picto and color values and a count for an event button; the label string is
 * wrapped in a LabelsButtonEvent, and hideCount, the one mutable field, starts false.
 */
package com.dravono.apps.legacy.bo.events;

public class EventButton {

	public final LabelsButtonEvent tradEvent;
	public final int picto;
	public final int color;
	public final int count;
	public boolean hideCount;

	public EventButton(String trad, int picto, int color, int count) {
		this.tradEvent = new LabelsButtonEvent(trad);
		this.picto = picto;
		this.color = color;
		this.count = count;
		this.hideCount = false;
	}
}
