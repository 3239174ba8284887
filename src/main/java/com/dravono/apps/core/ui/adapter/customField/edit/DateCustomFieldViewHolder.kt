/*
 * Row for editing a date field. It shows the stored date as text and opens a date picker seeded
 * with that date, or with the current time when none is stored. After a pick it builds a UTC
 * midnight date, updates the text right away and reports a copy of the item that carries the new
 * date.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.app.DatePickerDialog
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.TextView
import app.coloring.AppColoring
import customfield.DateCustomField
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import app.common2.Ids
import app.common2.LayoutIds
import app.common2.Styles
import app.imagepicker.context
import app.imagepicker.inflate

class DateCustomFieldViewHolder private constructor(view: View, callbacks: BaseCustomFieldViewHolder.CustomFieldValueListener) : BaseCustomFieldViewHolder<DateCustomField>(view, callbacks), DatePickerDialog.OnDateSetListener {

    companion object DateCustomFieldViewHolderFactory {
        fun create(parent: ViewGroup, callbacks: BaseCustomFieldViewHolder.CustomFieldValueListener): DateCustomFieldViewHolder {
            return DateCustomFieldViewHolder(parent.inflate(LayoutIds.dateCustomField), callbacks)
        }
    }

    private val dateText = view.findViewById<TextView>(Ids.date)
    private val dateButton = view.findViewById<ImageButton>(Ids.dateButton)

    init {
        setup = setup.withoutAdjustment()
    }

    private fun onViewClicked(v: View) {
        showDatePicker()
    }

    private fun showDatePicker() {
        // DatePickerDialog counts months from zero, while ZonedDateTime counts them from 1 to 12,
        // hence the -1. For example, a stored 15 March opens the picker at month index 2.
        val date = item.date ?: defaultDate()
        DatePickerDialog(
            context, Styles.datePickerDialog, this,
            date.year, date.monthValue - 1, date.dayOfMonth
        ).show()
    }

    private fun defaultDate(): ZonedDateTime = ZonedDateTime.now()

    private fun notifyDateChanged(date: ZonedDateTime) {
        val updated = item.copy(date = date)
        // The holder's own item is left unchanged. Only the copy goes to the listener.
        callbacks.onItemChanged(updated)
    }

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Undoes the zero-based month, so index 2 becomes March. The time is always 00:00 in UTC,
        // whatever the device's zone.
        val date = ZonedDateTime.of(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0, ZoneOffset.UTC)
        dateText.text = setup.formatWithPatternString(date, "dd/M/yyyy")
        notifyDateChanged(date)
    }

    override fun bind(item: DateCustomField, coloring: AppColoring) {
        super.bind(item, coloring)
        val date = item.date
        // A null date leaves the text empty.
        dateText.text = date?.let { setup.formatWithPatternString(it, "dd/M/yyyy") }
        for (v in arrayOf<View>(dateText, dateButton)) {
            // Disabled views do not fire clicks, so a non-editable field cannot open the picker
            // even though the listeners are attached on every bind.
            v.isEnabled = item.isEditable
            v.setOnClickListener { onViewClicked(it) }
        }
    }

}
