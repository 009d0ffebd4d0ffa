/*
 * Shows a bottom sheet, which the user can't cancel, that asks for a favourite number. A text
 * watcher enables Save only while the field has text. Save parses the text to an Int, stores it as
 * QuamenoPreferences.number, then notifies the parentCallback set by newInstance and closes. Only
 * the close image and a successful save dismiss it.
 */
package com.quameno.tarotreading.ui.main.destiny.bottomsheet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.ui.destiny.DestinyActivity
import com.quameno.tarotreading.ui.main.destiny.DestinyFragment
import com.quameno.tarotreading.ui.main.home.HomeFragment

class FavouriteNumberBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set only by newInstance; when null, a valid save still stores the number and closes without
     * notifying anyone.
     */
    private var parentCallback: FavouriteNumberActions? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back press and outside taps can't close the sheet.
        isCancelable = false
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return inflater.inflate(R.layout.bottom_sheet_favourite_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closing here stores nothing and doesn't notify the host.
        requireView().findViewById<ImageView>(R.id.luckyNumberCloseImage).setExtendedClickListener {
            dismiss()
        }

        requireView().findViewById<EditText>(R.id.luckyNumberEdit).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // Save is enabled only while the field has text, so the parse below never sees an
            // empty string once the user has typed.
            override fun afterTextChanged(editable: Editable?) {
                // Checked on every edit, so clearing the field disables Save again; text such as
                // "-" keeps Save enabled but fails to parse.
                requireView().findViewById<Button>(R.id.buttonSave).isEnabled =
                    requireView().findViewById<EditText>(R.id.luckyNumberEdit
                    ).text.isNotEmpty()
            }
        })

        requireView().findViewById<Button>(R.id.buttonSave).setExtendedClickListener {
            // Text that is not a whole number or is outside Int range, e.g. "3000000000", is not
            // saved and the sheet stays open.
            QuamenoPreferences.getInstance(context).number =
                requireView().findViewById<EditText>(R.id.luckyNumberEdit).text.toString()
                    .toIntOrNull() ?: return@setExtendedClickListener
            // Called only after the number is stored, so the host sees the new value.
            parentCallback?.onFavouriteNumberSaved()
            dismiss()
        }
    }

    companion object {
        /**
         * Each overload accepts a host that must implement FavouriteNumberActions; the bodies
         * differ only in the parameter type.
         */
        fun newInstance(fragment: DestinyFragment): FavouriteNumberBottomSheet {
            val f = FavouriteNumberBottomSheet()
            f.parentCallback = fragment
            return f
        }

        fun newInstance(activity: DestinyActivity): FavouriteNumberBottomSheet {
            val f = FavouriteNumberBottomSheet()
            f.parentCallback = activity
            return f
        }

        fun newInstance(fragment: HomeFragment): FavouriteNumberBottomSheet {
            val f = FavouriteNumberBottomSheet()
            f.parentCallback = fragment
            return f
        }
    }

    /**
     * Callback fired on Save, after a number parses and is stored.
     */
    interface FavouriteNumberActions {
        fun onFavouriteNumberSaved()
    }
}
