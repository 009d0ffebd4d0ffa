/*
 * A dialog fragment that shows a date picker and passes the chosen date to the listener given to
 * newInstance. When no date is preset, the picker opens eighteen years before the current date.
 * Dates after the current moment cannot be picked. The listener and the preset date live only in
 * fields set by newInstance, so a newly created fragment must go through one of the two factories
 * before it is shown.
 */
package com.quameno.tarotreading.ui.datepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.DatePicker

import androidx.fragment.app.DialogFragment

import java.util.Calendar

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Set only through newInstance and held in memory; onDateSet forwards to it.
     */
    private var listener: DatePickerDialog.OnDateSetListener? = null
    /**
     * The three date fields are null when no date was preset; onCreateDialog fills in any that are
     * missing from the current calendar.
     */
    private var year: Int? = null
    private var month: Int? = null
    private var day: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is not kept in the saved state: a picker recreated without it, e.g. after
        // a rotation, closes rather than drop the date the user picks.
        if (listener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        if (year == null) {
            // If the current year is Y, the picker opens at Y minus 18, on today's month and day.
            year = calendar.get(Calendar.YEAR) - 18
        }
        if (month == null) {
            // Calendar months are zero-based, as DatePickerDialog expects, so the value passes
            // through unchanged.
            month = calendar.get(Calendar.MONTH)
        }
        if (day == null) {
            day = calendar.get(Calendar.DAY_OF_MONTH)
        }

        val dialog = DatePickerDialog(
            requireActivity(),
            android.R.style.Theme_Holo_Light_Dialog,
            this,
            year!!, month!!, day!!
        )
        // Sets the latest selectable date to the current moment, so later dates cannot be chosen.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        // Makes the window behind the Holo-themed picker transparent.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        listener?.onDateSet(view, year, month, day)
    }

    companion object {

        fun newInstance(listener: DatePickerDialog.OnDateSetListener): DatePickerFragment {
            return DatePickerFragment().apply {
                this.listener = listener
            }
        }

        /**
         * The month is zero-based, as in Calendar and DatePickerDialog.
         */
        fun newInstance(listener: DatePickerDialog.OnDateSetListener, year: Int, month: Int, day: Int): DatePickerFragment {
            return DatePickerFragment().apply {
                this.listener = listener
                this.year = year
                this.month = month
                this.day = day
            }
        }
    }

}
