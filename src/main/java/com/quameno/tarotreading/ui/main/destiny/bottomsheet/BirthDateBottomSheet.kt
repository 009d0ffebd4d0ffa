/*
 * Shows a bottom sheet, which the user can't cancel, that collects a birth date. Tapping the date
 * field opens a date picker. Its callback writes day, month, year and a completion flag to
 * QuamenoPreferences, shows the formatted date and enables Save. Save then notifies the
 * parentCallback set by newInstance and closes the sheet, so the host is told only after the date
 * is stored. The field's hint is today moved back 18 years, and an optional description replaces
 * the layout's text.
 */
package com.quameno.tarotreading.ui.main.destiny.bottomsheet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoDataClient
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.ui.datepicker.DatePickerFragment
import com.quameno.tarotreading.ui.destiny.DestinyActivity
import com.quameno.tarotreading.ui.main.destiny.DestinyFragment
import com.quameno.tarotreading.ui.main.home.HomeFragment
import java.util.Calendar

class BirthDateBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set only by newInstance; when null, Save just closes the sheet without notifying anyone.
     */
    private var parentCallback: BirthDateActions? = null
    /**
     * Also set only by newInstance; when null, the description text from the layout is left as it
     * is.
     */
    private var description: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With isCancelable false, back press and outside taps don't close the sheet; only the
        // close image and Save call dismiss.
        isCancelable = false
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return inflater.inflate(R.layout.bottom_sheet_birth_date, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (description != null) {
            requireView().findViewById<TextView>(R.id.birthDateDescriptionText).text = description
        }

        requireView().findViewById<ImageView>(R.id.birthDateCloseImage).setExtendedClickListener {
            dismiss()
        }

        requireView().findViewById<EditText>(R.id.birthDateEdit).setExtendedClickListener {
            showDatePickerDialog()
        }

        // Hint shows the date 18 years before today
        val c = Calendar.getInstance()
        // Only the year changes, so the month and day stay today's; with the default lenient
        // Calendar, a 29 February today becomes 1 March eighteen years back.
        c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 18)

        requireView().findViewById<EditText>(R.id.birthDateEdit).hint =
            QuamenoDataClient.formatDate(requireContext(), c.time)

        requireView().findViewById<Button>(R.id.buttonSave).setExtendedClickListener {
            // The picker has already stored the date, so this click persists nothing itself and
            // only notifies, then dismisses.
            parentCallback?.onBirthDateSaved()
            dismiss()
        }
    }

    /**
     * Show DatePicker to select the birth date
     */
    private fun showDatePickerDialog() {
        // The picker callback stores the date before touching the view. Month goes into
        // Calendar.MONTH unchanged, so it is kept zero-based, e.g. 0 for January.
        DatePickerFragment.newInstance { view, year, month, dayOfMonth ->
            QuamenoPreferences.getInstance(requireContext()).birthDateDay = dayOfMonth
            QuamenoPreferences.getInstance(requireContext()).birthDateMonth = month
            QuamenoPreferences.getInstance(requireContext()).birthDateYear = year
            QuamenoPreferences.getInstance(requireContext()).dateCompleted = true

            val c = Calendar.getInstance()
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            c.set(Calendar.MONTH, month)
            c.set(Calendar.YEAR, year)

            requireView().findViewById<EditText>(R.id.birthDateEdit)
                .setText(QuamenoDataClient.formatDate(requireContext(), c.time))
            // Save is enabled only here, once a date has been written to preferences.
            requireView().findViewById<Button>(R.id.buttonSave).isEnabled = true
        }.show(requireActivity().supportFragmentManager, "DATE_PICKER")
    }

    companion object {
        /**
         * Each overload takes a host type that must implement BirthDateActions for the assignment
         * to compile; the three bodies are the same.
         */
        fun newInstance(
            fragment: DestinyFragment,
            description: String
        ): BirthDateBottomSheet {
            val f = BirthDateBottomSheet()
            f.parentCallback = fragment
            f.description = description
            return f
        }

        fun newInstance(
            activity: DestinyActivity,
            description: String
        ): BirthDateBottomSheet {
            val f = BirthDateBottomSheet()
            f.parentCallback = activity
            f.description = description
            return f
        }

        fun newInstance(
            fragment: HomeFragment,
            description: String
        ): BirthDateBottomSheet {
            val f = BirthDateBottomSheet()
            f.parentCallback = fragment
            f.description = description
            return f
        }
    }

    /**
     * Callback fired on Save, after the date is stored.
     */
    interface BirthDateActions {
        fun onBirthDateSaved()
    }
}
