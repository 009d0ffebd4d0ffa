/*
 * Shows and edits the user's stored onboarding answers on a profile screen, reading from and
 * writing to the QuamenoPreferences singleton, which is the only state the screen keeps between
 * visits. onViewCreated runs once per view and attaches the yes/no click handlers, the link to the
 * other tarot app and the three horizontal lists. onResume then re-reads every answer and redraws
 * it, and it also rebuilds the settings list. Edits go straight back to preferences through click
 * handlers, text watchers, the spinner listener and the date picker callback. The watchers are
 * stored in fields so that each resume can remove the previous one before it refills the text.
 */
package com.quameno.tarotreading.ui.main.profile

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoDataClient
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.helpers.ui.QuamenoFragment
import com.quameno.tarotreading.model.Horoscope
import com.quameno.tarotreading.ui.datepicker.DatePickerFragment
import com.quameno.tarotreading.ui.destiny.horoscope.list.HoroscopeListDecorator
import com.quameno.tarotreading.util.PhUtils
import java.util.Calendar

/**
 * Profile screen built from the stored onboarding answers. Click handlers are attached once in
 * onViewCreated, and onResume re-reads every answer from QuamenoPreferences, so values changed
 * elsewhere show up when the screen returns.
 */
class ProfileFragment : QuamenoFragment() {

    /**
     * Supplies the layout resource id that the base QuamenoFragment builds this fragment's view
     * from.
     */
    override fun getLayout(): Int {
        return R.layout.fragment_profile
    }

    /**
     * Calls super first, so that requireView() returns the built layout for every lookup below.
     * Handlers and adapters attached here live as long as this view, while the shown values are
     * filled later by onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Yes
        requireView().findViewById<View>(R.id.response2YesLayout).setExtendedClickListener {
            // Answers are stored as 0 for yes and 1 for no. Each handler stores the value and then
            // redraws both buttons exactly as updateQuestionFate does for that value, so a tap and
            // a later resume give the same look: selected layout and white text on the chosen
            // side, black text on the other.
            QuamenoPreferences.getInstance(context).fate = 0
            requireView().findViewById<View>(R.id.response2YesLayout).setSelected(true)
            requireView().findViewById<View>(R.id.response2NoLayout).setSelected(false)
            requireView().findViewById<TextView>(R.id.response2Yes).setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.response2No).setTextColor(resources.getColor(R.color.colorBlack))
        }
        // No
        requireView().findViewById<View>(R.id.response2NoLayout).setExtendedClickListener {
            // Storing 1 here matches the else branch of updateQuestionFate, which treats any value
            // other than 0 as no.
            QuamenoPreferences.getInstance(context).fate = 1
            requireView().findViewById<View>(R.id.response2YesLayout).setSelected(false)
            requireView().findViewById<View>(R.id.response2NoLayout).setSelected(true)
            requireView().findViewById<TextView>(R.id.response2Yes).setTextColor(resources.getColor(R.color.colorBlack))
            requireView().findViewById<TextView>(R.id.response2No).setTextColor(resources.getColor(R.color.colorWhite))
        }
        // Yes
        requireView().findViewById<View>(R.id.response6YesLayout).setExtendedClickListener {
            // These buttons sit inside question6Layout, which updateQuestionTarot hides when the
            // stored value is neither 0 nor 1. Tapping is therefore only possible while an answer
            // of 0 or 1 is shown.
            QuamenoPreferences.getInstance(context).believeTarot = 0
            requireView().findViewById<View>(R.id.response6YesLayout).setSelected(true)
            requireView().findViewById<View>(R.id.response6NoLayout).setSelected(false)
            requireView().findViewById<TextView>(R.id.response6Yes).setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.response6No).setTextColor(resources.getColor(R.color.colorBlack))
        }
        // No
        requireView().findViewById<View>(R.id.response6NoLayout).setExtendedClickListener {
            QuamenoPreferences.getInstance(context).believeTarot = 1
            requireView().findViewById<View>(R.id.response6YesLayout).setSelected(false)
            requireView().findViewById<View>(R.id.response6NoLayout).setSelected(true)
            requireView().findViewById<TextView>(R.id.response6Yes).setTextColor(resources.getColor(R.color.colorBlack))
            requireView().findViewById<TextView>(R.id.response6No).setTextColor(resources.getColor(R.color.colorWhite))
        }
        // Yes
        requireView().findViewById<View>(R.id.response7YesLayout).setExtendedClickListener {
            // Same 0/1 pattern for nature. updateQuestionNature draws the same states when the
            // screen resumes.
            QuamenoPreferences.getInstance(context).nature = 0
            requireView().findViewById<View>(R.id.response7YesLayout).setSelected(true)
            requireView().findViewById<View>(R.id.response7NoLayout).setSelected(false)
            requireView().findViewById<TextView>(R.id.response7Yes).setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.response7No).setTextColor(resources.getColor(R.color.colorBlack))
        }
        // No
        requireView().findViewById<View>(R.id.response7NoLayout).setExtendedClickListener {
            QuamenoPreferences.getInstance(context).nature = 1
            requireView().findViewById<View>(R.id.response7YesLayout).setSelected(false)
            requireView().findViewById<View>(R.id.response7NoLayout).setSelected(true)
            requireView().findViewById<TextView>(R.id.response7Yes).setTextColor(resources.getColor(R.color.colorBlack))
            requireView().findViewById<TextView>(R.id.response7No).setTextColor(resources.getColor(R.color.colorWhite))
        }
        // Yes
        requireView().findViewById<View>(R.id.response8YesLayout).setExtendedClickListener {
            // Same 0/1 pattern for animals. updateQuestionAnimals draws the same states when the
            // screen resumes.
            QuamenoPreferences.getInstance(context).animals = 0
            requireView().findViewById<View>(R.id.response8YesLayout).setSelected(true)
            requireView().findViewById<View>(R.id.response8NoLayout).setSelected(false)
            requireView().findViewById<TextView>(R.id.response8Yes).setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.response8No).setTextColor(resources.getColor(R.color.colorBlack))
        }
        // No
        requireView().findViewById<View>(R.id.response8NoLayout).setExtendedClickListener {
            QuamenoPreferences.getInstance(context).animals = 1
            requireView().findViewById<View>(R.id.response8YesLayout).setSelected(false)
            requireView().findViewById<View>(R.id.response8NoLayout).setSelected(true)
            requireView().findViewById<TextView>(R.id.response8Yes).setTextColor(resources.getColor(R.color.colorBlack))
            requireView().findViewById<TextView>(R.id.response8No).setTextColor(resources.getColor(R.color.colorWhite))
        }
        // Yes
        requireView().findViewById<View>(R.id.response9YesLayout).setExtendedClickListener {
            // Same 0/1 pattern for worries. updateQuestionWorries draws the same states when the
            // screen resumes.
            QuamenoPreferences.getInstance(context).worries = 0
            requireView().findViewById<View>(R.id.response9YesLayout).setSelected(true)
            requireView().findViewById<View>(R.id.response9NoLayout).setSelected(false)
            requireView().findViewById<TextView>(R.id.response9Yes).setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.response9No).setTextColor(resources.getColor(R.color.colorBlack))
        }
        // No
        requireView().findViewById<View>(R.id.response9NoLayout).setExtendedClickListener {
            QuamenoPreferences.getInstance(context).worries = 1
            requireView().findViewById<View>(R.id.response9YesLayout).setSelected(false)
            requireView().findViewById<View>(R.id.response9NoLayout).setSelected(true)
            requireView().findViewById<TextView>(R.id.response9Yes).setTextColor(resources.getColor(R.color.colorBlack))
            requireView().findViewById<TextView>(R.id.response9No).setTextColor(resources.getColor(R.color.colorWhite))
        }
        // Yes
        requireView().findViewById<View>(R.id.response10YesLayout).setExtendedClickListener {
            // Same 0/1 pattern for fortune. updateQuestionFortune draws the same states when the
            // screen resumes.
            QuamenoPreferences.getInstance(context).fortune = 0
            requireView().findViewById<View>(R.id.response10YesLayout).setSelected(true)
            requireView().findViewById<View>(R.id.response10NoLayout).setSelected(false)
            requireView().findViewById<TextView>(R.id.response10Yes).setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.response10No).setTextColor(resources.getColor(R.color.colorBlack))
        }
        // No
        requireView().findViewById<View>(R.id.response10NoLayout).setExtendedClickListener {
            QuamenoPreferences.getInstance(context).fortune = 1
            requireView().findViewById<View>(R.id.response10YesLayout).setSelected(false)
            requireView().findViewById<View>(R.id.response10NoLayout).setSelected(true)
            requireView().findViewById<TextView>(R.id.response10Yes).setTextColor(resources.getColor(R.color.colorBlack))
            requireView().findViewById<TextView>(R.id.response10No).setTextColor(resources.getColor(R.color.colorWhite))
        }
        // More tarot
        requireView().findViewById<View>(R.id.moreTarotSeparator).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.moreTarotText).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.moreTarotText).setExtendedClickListener {
            // The check runs on each tap, so an install or uninstall made while the screen is open
            // is seen. If the app is installed it is opened; otherwise the other navigation target
            // is used.
            val installed = QuamenoData.isTarottumInstalled(requireContext())
            if (installed) {
                QuamenoNavigation.navigateToTarottumApp(activity as AppCompatActivity)
            } else {
                QuamenoNavigation.navigateToTarottum(activity as AppCompatActivity)
            }
        }
        // Settings layout
        requireView().findViewById<RecyclerView>(R.id.questionSettingsRecyclerView).setHasFixedSize(true)
        // Each of the three lists uses two rows that scroll sideways, because the span count is 2
        // and the orientation is HORIZONTAL.
        requireView().findViewById<RecyclerView>(R.id.questionSettingsRecyclerView).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        // Sets the first settings adapter here, before the decoration is added. onResume calls
        // this again, so on first display the adapter is built twice.
        updateSettingsAdapter()
        // Decorations are added once per view creation. They are not added in onResume, because
        // every call to addItemDecoration stacks another decoration.
        requireView().findViewById<RecyclerView>(R.id.questionSettingsRecyclerView)
            .addItemDecoration(HoroscopeListDecorator(requireContext()))
        // Horoscope layout
        val horoscopes = ArrayList<Horoscope>()
        // A null result leaves the list empty, so the horoscope adapter always gets a non-null
        // list.
        QuamenoData.getHoroscopes()?.let {
            horoscopes.addAll(it)
        }
        requireView().findViewById<RecyclerView>(R.id.questionHoroscopeRecyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.questionHoroscopeRecyclerView).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        // The adapter is created once per view. Later changes to the horoscope data are not picked
        // up by onResume.
        val horoscopeAdapter = ProfileHoroscopeAdapter(requireContext(), horoscopes)
        requireView().findViewById<RecyclerView>(R.id.questionHoroscopeRecyclerView).adapter = horoscopeAdapter
        requireView().findViewById<RecyclerView>(R.id.questionHoroscopeRecyclerView)
            .addItemDecoration(HoroscopeListDecorator(requireContext()))
        // Color layout
        val colors = resources.getStringArray(R.array.onboarding_colors).toList()
        val colorCodes = resources.getStringArray(R.array.app_colors_codes).toList()
        requireView().findViewById<RecyclerView>(R.id.questionColorRecyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.questionColorRecyclerView).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        val colorAdapter = ProfileColorAdapter(requireContext(), colors, colorCodes)
        requireView().findViewById<RecyclerView>(R.id.questionColorRecyclerView).adapter = colorAdapter
        requireView().findViewById<RecyclerView>(R.id.questionColorRecyclerView)
            .addItemDecoration(HoroscopeListDecorator(requireContext()))
    }

    /**
     * Text and icon lists for the two settings variants. Each text list is paired by index with
     * its icon list, and all four are reassigned on every call to updateSettingsAdapter.
     */
    private var settingsTextRegular : List<String> = emptyList()
    private var settingsImageRegular : List<Int> = emptyList()
    private var settingsTextPremium : List<String> = emptyList()
    private var settingsImagePremium : List<Int> = emptyList()

    /**
     * Picks the settings variant from the current purchase state and installs a new adapter.
     * Because onResume calls it, a purchase made elsewhere is reflected when the screen returns.
     */
    private fun updateSettingsAdapter() {
        settingsTextRegular = arrayOf(
            getString(R.string.ph_feature_5),
            getString(R.string.customer_support),
            getString(R.string.rate_us),
            getString(R.string.privacy_policy),
            getString(R.string.terms),
            getString(R.string.share_app)).toList()
        // Six icons, one for each of the six regular texts, in the same order. For example, index
        // 2 pairs rate_us with ic_rate.
        settingsImageRegular = intArrayOf(R.drawable.ic_ph_feature_5,
            R.drawable.ic_ph_feature_4,
            R.drawable.ic_rate,
            R.drawable.ic_privacy,
            R.drawable.ic_terms,
            R.drawable.ic_share).toList()
        // The premium variant has five entries. It drops the ph_feature_5 item and the customer
        // support entry, and it starts with ph_feature_4 instead.
        settingsTextPremium = arrayOf(
            getString(R.string.ph_feature_4),
            getString(R.string.rate_us),
            getString(R.string.privacy_policy),
            getString(R.string.terms),
            getString(R.string.share_app)).toList()
        // Five icons matching the five premium texts by index, so index 0 pairs ph_feature_4 with
        // ic_ph_feature_4.
        settingsImagePremium = intArrayOf(R.drawable.ic_ph_feature_4,
            R.drawable.ic_rate,
            R.drawable.ic_privacy,
            R.drawable.ic_terms,
            R.drawable.ic_share).toList()
        // With an active purchase the five-entry list is shown; otherwise the six-entry list is
        // shown.
        if(PhUtils.hasActivePurchase()) {
            requireView().findViewById<RecyclerView>(R.id.questionSettingsRecyclerView).adapter =
                ProfileSettingsAdapter(requireContext(), settingsTextPremium, settingsImagePremium)
        } else {
            requireView().findViewById<RecyclerView>(R.id.questionSettingsRecyclerView).adapter =
                ProfileSettingsAdapter(requireContext(), settingsTextRegular, settingsImageRegular)
        }
    }

    /**
     * Runs after onViewCreated whenever the screen becomes visible again, so each lookup below
     * finds the built view. Every answer is redrawn from preferences in turn, and the settings
     * adapter is rebuilt last.
     */
    override fun onResume() {
        super.onResume()
        // Language
        updateQuestionLanguage()
        // Name
        updateQuestionName()
        // Fate
        updateQuestionFate()
        // Birthdate
        updateQuestionBirthdate()
        // Number
        updateQuestionNumber()
        // Tarot
        updateQuestionTarot()
        // Nature
        updateQuestionNature()
        // Animals
        updateQuestionAnimals()
        // Worries
        updateQuestionWorries()
        // Fortune
        updateQuestionFortune()
        // Rebuilt on each resume so that the premium or regular list follows the current purchase
        // state.
        updateSettingsAdapter()
    }

    /**
     * Rebuilds the spinner's adapter and listener on each resume, then preselects the stored
     * language.
     */
    private fun updateQuestionLanguage() {
        val languages = resources.getStringArray(R.array.onboarding_languages).toList()
        // Each item uses the profile's own row layout. The spinner positions are the indexes of
        // onboarding_languages.
        val adapter = ArrayAdapter<String>(requireContext(), R.layout.layout_language_profile, languages)
        requireView().findViewById<Spinner>(R.id.languagesSpinner).adapter = adapter
        // The stored language is a position in onboarding_languages. For example, a stored 2
        // selects the third entry.
        requireView().findViewById<Spinner>(R.id.languagesSpinner).setSelection(QuamenoPreferences.getInstance(context).language)
        // The listener is set after setSelection, so the preselection above happens before this
        // listener is attached.
        requireView().findViewById<Spinner>(R.id.languagesSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(parent: AdapterView<*>?,
                                        view: View?, position: Int, id: Long) {
                try {
                    // Child 0 of the spinner is the view of the shown item. It is recoloured so
                    // that the closed spinner shows colorBlackText.
                    val selectedView = parent?.getChildAt(0)
                    if (selectedView != null) {
                        val selectedTextView = selectedView as TextView
                        selectedTextView.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlackText))
                    }
                } catch (e: TypeCastException) {
                    // The two caught exception types are only logged, so the position below is
                    // still stored when recolouring fails in those ways.
                    Log.e("EXCEPTION", "TYPECAST")
                } catch (e: NullPointerException) {
                    Log.e("EXCEPTION", "NULL POINTER")
                }
                // The selected position is stored as it is, so it keeps the same indexing that
                // setSelection reads back on the next resume.
                QuamenoPreferences.getInstance(context).language = position
            }
        }
    }

    // The watchers added on the last resume, which the next resume removes before it adds its own.
    private var nameWatcher: TextWatcher? = null
    private var numberWatcher: TextWatcher? = null

    /**
     * Refills the name field from preferences on each resume and attaches a new watcher that
     * writes edits back.
     */
    private fun updateQuestionName() {
        // The text is filled after the last watcher is removed and before this one is added, so
        // the initial fill does not store anything through a watcher.
        requireView().findViewById<EditText>(R.id.questionNameEdit).removeTextChangedListener(nameWatcher)
        requireView().findViewById<EditText>(R.id.questionNameEdit).setText(QuamenoPreferences.getInstance(context).name)
        // The watcher reads the EditText again rather than using s, which holds the same text.
        nameWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val name = requireView().findViewById<EditText>(R.id.questionNameEdit).text.toString()
                // An empty field is never stored, so clearing the field keeps the previous name.
                // The next resume puts that name back into the field.
                if (name.length > 0) {
                    QuamenoPreferences.getInstance(context).name = name
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        requireView().findViewById<EditText>(R.id.questionNameEdit).addTextChangedListener(nameWatcher)
    }

    /**
     * Unlike the other yes/no questions, fate is never hidden. 0 selects yes and every other
     * value, for example -1, selects no.
     */
    private fun updateQuestionFate() {
        val fate = QuamenoPreferences.getInstance(context).fate
        if (fate == 0) {
            requireView().findViewById<RelativeLayout>(R.id.response2YesLayout).isSelected = true
            requireView().findViewById<RelativeLayout>(R.id.response2NoLayout).isSelected = false
            requireView().findViewById<TextView>(R.id.response2Yes).setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.response2No).setTextColor(resources.getColor(R.color.colorBlack))
        } else {
            requireView().findViewById<RelativeLayout>(R.id.response2YesLayout).isSelected = false
            requireView().findViewById<RelativeLayout>(R.id.response2NoLayout).isSelected = true
            requireView().findViewById<TextView>(R.id.response2Yes).setTextColor(resources.getColor(R.color.colorBlack))
            requireView().findViewById<TextView>(R.id.response2No).setTextColor(resources.getColor(R.color.colorWhite))
        }
    }

    /**
     * Shows the birth date row only once a date has been completed. In that case it fills the row
     * with the formatted date and makes a tap open the picker.
     */
    private fun updateQuestionBirthdate() {
        if(!QuamenoPreferences.getInstance(context).dateCompleted) {
            requireView().findViewById<TextView>(R.id.question4Text).visibility = View.GONE
            requireView().findViewById<View>(R.id.question4Separator).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.question4Edit).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.question4Text).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.question4Separator).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.question4Edit).visibility = View.VISIBLE
            // Month is kept in Calendar's zero-based form, as the date picker callback delivers
            // it. For example, 5 March 1990 is stored as day 5, month 2, year 1990.
            val year = QuamenoPreferences.getInstance(context).birthDateYear
            val month = QuamenoPreferences.getInstance(context).birthDateMonth
            val day = QuamenoPreferences.getInstance(context).birthDateDay
            // Starts from the current moment and overwrites only day, month and year. The time of
            // day therefore stays at the current time; the formatted text is built from this
            // calendar.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_MONTH, day)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.YEAR, year)
            requireView().findViewById<EditText>(R.id.question4Edit).setText(QuamenoDataClient.formatDate(requireContext(), calendar.time))
            // The handler captures the values read on this resume. A date picked afterwards is
            // saved and shown, but the picker opens at the captured values until the next resume.
            requireView().findViewById<EditText>(R.id.question4Edit).setExtendedClickListener {
                showDatePickerDialog(year, month, day)
            }
        }
    }

    /**
     * -1 marks an unanswered number. In that case the number row is hidden; otherwise it is shown,
     * filled and watched for edits.
     */
    private fun updateQuestionNumber() {
        if(QuamenoPreferences.getInstance(context).number == -1) {
            requireView().findViewById<TextView>(R.id.question5Text).visibility = View.GONE
            requireView().findViewById<View>(R.id.question5Separator).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.question5Edit).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.question5Text).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.question5Separator).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.question5Edit).visibility = View.VISIBLE
            // The text is set after the last watcher is removed and before the new one is
            // attached, so this fill is not written back by a watcher.
            requireView().findViewById<EditText>(R.id.question5Edit).removeTextChangedListener(numberWatcher)
            requireView().findViewById<EditText>(R.id.question5Edit).setText(QuamenoPreferences.getInstance(context).number.toString())
            // Every edit writes straight to preferences, so the stored number always follows the
            // field's text.
            numberWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val number = requireView().findViewById<EditText>(R.id.question5Edit).text
                    // A non-empty field is parsed as an int; for example, typing "7" stores 7.
                    if (number.length > 0) {
                        QuamenoPreferences.getInstance(context).number = requireView().findViewById<EditText>(R.id.question5Edit).text.toString().toInt()
                    } else {
                        // Clearing the field stores -1. The row stays visible until the next
                        // resume, when updateQuestionNumber hides it.
                        QuamenoPreferences.getInstance(context).number = -1
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            requireView().findViewById<EditText>(R.id.question5Edit).addTextChangedListener(numberWatcher)
        }
    }

    /**
     * Opens the date picker at the given date, which is the date read on the last resume.
     */
    private fun showDatePickerDialog(year: Int, month: Int, day: Int) {
        // The lambda parameters shadow the method's year, month and day, so the values saved below
        // are the ones picked by the user.
        DatePickerFragment.newInstance(DatePickerDialog.OnDateSetListener { _, year, month, day ->
            QuamenoPreferences.getInstance(context).birthDateDay = day
            QuamenoPreferences.getInstance(context).birthDateMonth = month
            QuamenoPreferences.getInstance(context).birthDateYear = year
            // Builds the displayed date the same way as updateQuestionBirthdate, so the field
            // matches what a later resume shows.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_MONTH, day)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.YEAR, year)
            requireView().findViewById<EditText>(R.id.question4Edit).setText(QuamenoDataClient.formatDate(requireContext(), calendar.time))
        }, year, month, day).show(requireActivity().supportFragmentManager, "DATE_PICKER")
    }

    /**
     * 0 and 1 redraw the yes/no buttons. Any other stored value hides the whole question.
     */
    private fun updateQuestionTarot() {
        when(QuamenoPreferences.getInstance(context).believeTarot) {
            0 -> {
                requireView().findViewById<View>(R.id.response6YesLayout).isSelected = true
                requireView().findViewById<View>(R.id.response6NoLayout).isSelected = false
                requireView().findViewById<TextView>(R.id.response6Yes).setTextColor(resources.getColor(R.color.colorWhite))
                requireView().findViewById<TextView>(R.id.response6No).setTextColor(resources.getColor(R.color.colorBlack))
            }
            1 -> {
                requireView().findViewById<View>(R.id.response6YesLayout).isSelected = false
                requireView().findViewById<View>(R.id.response6NoLayout).isSelected = true
                requireView().findViewById<TextView>(R.id.response6Yes).setTextColor(resources.getColor(R.color.colorBlack))
                requireView().findViewById<TextView>(R.id.response6No).setTextColor(resources.getColor(R.color.colorWhite))
            }
            else -> {
                // Nothing in this screen makes these views visible again. Once hidden, they stay
                // hidden for the life of this view, even if the stored value later becomes 0 or 1.
                requireView().findViewById<TextView>(R.id.question6Text).visibility = View.GONE
                requireView().findViewById<View>(R.id.question6Separator).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.question6Layout).visibility = View.GONE
            }
        }
    }

    /**
     * Same three-way rule for nature: 0 means yes, 1 means no, and any other value hides question
     * 7.
     */
    private fun updateQuestionNature() {
        when(QuamenoPreferences.getInstance(context).nature) {
            0 -> {
                requireView().findViewById<View>(R.id.response7YesLayout).isSelected = true
                requireView().findViewById<View>(R.id.response7NoLayout).isSelected = false
                requireView().findViewById<TextView>(R.id.response7Yes).setTextColor(resources.getColor(R.color.colorWhite))
                requireView().findViewById<TextView>(R.id.response7No).setTextColor(resources.getColor(R.color.colorBlack))
            }
            1 -> {
                requireView().findViewById<View>(R.id.response7YesLayout).isSelected = false
                requireView().findViewById<View>(R.id.response7NoLayout).isSelected = true
                requireView().findViewById<TextView>(R.id.response7Yes).setTextColor(resources.getColor(R.color.colorBlack))
                requireView().findViewById<TextView>(R.id.response7No).setTextColor(resources.getColor(R.color.colorWhite))
            }
            else -> {
                requireView().findViewById<TextView>(R.id.question7Text).visibility = View.GONE
                requireView().findViewById<View>(R.id.question7Separator).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.question7Layout).visibility = View.GONE
            }
        }
    }

    /**
     * Same three-way rule for animals: 0 means yes, 1 means no, and any other value hides question
     * 8.
     */
    private fun updateQuestionAnimals() {
        when(QuamenoPreferences.getInstance(context).animals) {
            0 -> {
                requireView().findViewById<View>(R.id.response8YesLayout).isSelected = true
                requireView().findViewById<View>(R.id.response8NoLayout).isSelected = false
                requireView().findViewById<TextView>(R.id.response8Yes).setTextColor(resources.getColor(R.color.colorWhite))
                requireView().findViewById<TextView>(R.id.response8No).setTextColor(resources.getColor(R.color.colorBlack))
            }
            1 -> {
                requireView().findViewById<View>(R.id.response8YesLayout).isSelected = false
                requireView().findViewById<View>(R.id.response8NoLayout).isSelected = true
                requireView().findViewById<TextView>(R.id.response8Yes).setTextColor(resources.getColor(R.color.colorBlack))
                requireView().findViewById<TextView>(R.id.response8No).setTextColor(resources.getColor(R.color.colorWhite))
            }
            else -> {
                requireView().findViewById<TextView>(R.id.question8Text).visibility = View.GONE
                requireView().findViewById<View>(R.id.question8Separator).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.question8Layout).visibility = View.GONE
            }
        }
    }

    /**
     * Same three-way rule for worries: 0 means yes, 1 means no, and any other value hides question
     * 9.
     */
    private fun updateQuestionWorries() {
        when(QuamenoPreferences.getInstance(context).worries) {
            0 -> {
                requireView().findViewById<View>(R.id.response9YesLayout).isSelected = true
                requireView().findViewById<View>(R.id.response9NoLayout).isSelected = false
                requireView().findViewById<TextView>(R.id.response9Yes).setTextColor(resources.getColor(R.color.colorWhite))
                requireView().findViewById<TextView>(R.id.response9No).setTextColor(resources.getColor(R.color.colorBlack))
            }
            1 -> {
                requireView().findViewById<View>(R.id.response9YesLayout).isSelected = false
                requireView().findViewById<View>(R.id.response9NoLayout).isSelected = true
                requireView().findViewById<TextView>(R.id.response9Yes).setTextColor(resources.getColor(R.color.colorBlack))
                requireView().findViewById<TextView>(R.id.response9No).setTextColor(resources.getColor(R.color.colorWhite))
            }
            else -> {
                requireView().findViewById<TextView>(R.id.question9Text).visibility = View.GONE
                requireView().findViewById<View>(R.id.question9Separator).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.question9Layout).visibility = View.GONE
            }
        }
    }

    /**
     * Same three-way rule for fortune: 0 means yes, 1 means no, and any other value hides question
     * 10, the last of the questions redrawn on resume.
     */
    private fun updateQuestionFortune() {
        when(QuamenoPreferences.getInstance(context).fortune) {
            0 -> {
                requireView().findViewById<View>(R.id.response10YesLayout).isSelected = true
                requireView().findViewById<View>(R.id.response10NoLayout).isSelected = false
                requireView().findViewById<TextView>(R.id.response10Yes).setTextColor(resources.getColor(R.color.colorWhite))
                requireView().findViewById<TextView>(R.id.response10No).setTextColor(resources.getColor(R.color.colorBlack))
            }
            1 -> {
                requireView().findViewById<View>(R.id.response10YesLayout).isSelected = false
                requireView().findViewById<View>(R.id.response10NoLayout).isSelected = true
                requireView().findViewById<TextView>(R.id.response10Yes).setTextColor(resources.getColor(R.color.colorBlack))
                requireView().findViewById<TextView>(R.id.response10No).setTextColor(resources.getColor(R.color.colorWhite))
            }
            else -> {
                requireView().findViewById<TextView>(R.id.question10Text).visibility = View.GONE
                requireView().findViewById<View>(R.id.question10Separator).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.question10Layout).visibility = View.GONE
            }
        }
    }
}
