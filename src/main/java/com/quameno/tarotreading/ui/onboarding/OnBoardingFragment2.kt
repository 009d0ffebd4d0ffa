/*
 * Second onboarding screen: it collects the user's name. The next button is enabled only while the
 * name field is non-empty. Either that button or the keyboard's Done action leads to
 * onNextPressed, which logs a first-session analytics event, saves the text through
 * QuamenoPreferences and asks the host activity to advance. Whenever the page is reported visible,
 * the field takes focus and the soft keyboard is requested.
 */
package com.quameno.tarotreading.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener

class OnBoardingFragment2 : Fragment(){

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_on_boarding2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.nextButton).setExtendedClickListener {
           onNextPressed()
        }

        requireView().findViewById<EditText>(R.id.nameEditText).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // This reads the field itself rather than s after every edit, so clearing the text
                // disables next again.
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = requireView().findViewById<EditText>(R.id.nameEditText).text.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        requireView().findViewById<EditText>(R.id.nameEditText).setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                // Done advances only when next is enabled, so an empty name is never saved from
                // the keyboard.
                if(requireView().findViewById<Button>(R.id.nextButton).isEnabled){
                    val handler = Handler(Looper.getMainLooper())
                    // The advance is posted 250 ms later on the main looper. Returning false below
                    // leaves the keyboard's default Done handling in place.
                    handler.postDelayed({
                        onNextPressed()
                    }, 250)
                }
            }
            return@setOnEditorActionListener false
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // This runs each time the page becomes visible, moving focus to the name field and asking
        // for the keyboard with SHOW_IMPLICIT.
        if(isVisibleToUser){
            requireView().findViewById<EditText>(R.id.nameEditText).requestFocus()

            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(requireView().findViewById<EditText>(R.id.nameEditText), InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun onNextPressed(){

        //analytics
        if(QuamenoData.isFirstSession(requireContext())) {
            val fa = FirebaseAnalytics.getInstance(requireContext())
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ob_3")
            fa.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        }

        // The name is saved as typed before onNextClicked, so it is stored by the time the host
        // activity moves on.
        val name = requireView().findViewById<EditText>(R.id.nameEditText).text.toString()
        QuamenoPreferences.getInstance(requireContext()).setName(name)
        (activity as OnBoardingActions).onNextClicked()
    }
}
