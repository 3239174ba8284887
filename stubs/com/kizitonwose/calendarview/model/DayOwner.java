// Stand-in for the old kizitonwose CalendarView 1.x (com.kizitonwose.calendarview, not served): which
// month a cell of a month's grid belongs to.
package com.kizitonwose.calendarview.model;

public enum DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }
