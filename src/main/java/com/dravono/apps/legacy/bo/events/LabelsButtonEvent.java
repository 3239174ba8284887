/*
 * Holds labelFR, labelEN and labelES; its constructor copies the one given string into all three.
 */
package com.dravono.apps.legacy.bo.events;

public class LabelsButtonEvent {

  public final String labelFR;
  public final String labelEN;
  public final String labelES;


  public LabelsButtonEvent(String label) {
    labelFR = label;
    labelEN = label;
    labelES = label;
  }
}
