/*
 * First onboarding screen: the user picks an app language from a spinner, and a position is
 * pre-selected from the device locale. onViewCreated wires the next button and fills the spinner
 * from the onboarding_languages string array. It then works out the pre-selection by matching
 * locale languages against the lists below. Finally it attaches a listener that saves the chosen
 * position through QuamenoPreferences and enables the next button. The next button logs an
 * analytics event only during the first session, then hands control to the host activity, which
 * must implement OnBoardingActions or the cast throws ClassCastException.
 */
package com.quameno.tarotreading.ui.onboarding

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener

class OnBoardingFragment1 : Fragment(){

    //language locales
    private val enLocales = listOf("en", "en_")
    /**
     * Each list is compared with Locale.language in the pre-selection below, and a match on any
     * list picks that list's spinner position.
     */
    private val ptLocales = listOf("pt", "pt_", "pt_BR", "pt_PT", "pt_AO", "pt_CV", "pt_GW", "pt_MO", "pt_MZ", "pt_ST", "pt_TL")
    private val esLocales = listOf("es", "es_", "es_419", "es_AR", "es_BO", "es_CL", "es_CO", "es_CR", "es_CU", "es_DO", "es_EA", "es_EC", "es_ES", "es_GQ", "es_GT", "es_HN", "es_IC", "es_MX", "es_NI", "es_PA", "es_PE", "es_PH", "es_PR", "es_PY", "es_SV", "es_US", "es_UY", "es_VE")
    private val deLocales = listOf("de", "de_", "de_AT", "de_BE", "de_CH", "de_DE", "de_LI", "de_LU")
    private val itLocales = listOf("it", "it_", "it_CH", "it_IT", "it_SM")
    private val frLocales = listOf("fr", "fr_", "fr_BE", "fr_BF", "fr_BI", "fr_BJ", "fr_BL", "fr_CA", "fr_CD", "fr_CF", "fr_CG", "fr_CH", "fr_CI", "fr_CM", "fr_DJ", "fr_DZ", "fr_FR", "fr_GA", "fr_GF", "fr_GN", "fr_GP", "fr_GQ", "fr_HT", "fr_KM", "fr_LU", "fr_MA", "fr_MC", "fr_MF", "fr_MG", "fr_ML", "fr_MQ", "fr_MR", "fr_MU", "fr_NC", "fr_NE", "fr_PF", "fr_PM", "fr_RE", "fr_RW", "fr_SC", "fr_SN", "fr_SN", "fr_TD", "fr_TG", "fr_TN", "fr_VU", "fr_WF", "fr_YT")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_on_boarding1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.nextButton).setExtendedClickListener {
            //analytics
            if(QuamenoData.isFirstSession(requireContext())) {
                val fa = FirebaseAnalytics.getInstance(requireContext())
                val bundle = Bundle()
                // The content type "ob_2" is one step ahead of this fragment; the second and third
                // fragments send "ob_3" and "ob_4" the same way.
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ob_2")
                fa.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
            }
            (activity as OnBoardingActions).onNextClicked()
        }

        //setup language spinner
        val languages = resources.getStringArray(R.array.onboarding_languages).toList()
        // The spinner positions follow the order of onboarding_languages, and the selection values
        // below are indexes into that order.
        val adapter = ArrayAdapter(requireActivity(), R.layout.layout_language_on_boarding, languages)

        requireView().findViewById<Spinner>(R.id.languagesSpinner).adapter = adapter

        //language pre-selection
        var selection = 5

        // The labelled run block lets each branch return@languageSelector, so the search stops at
        // the first match. The positions are es 0, en 1, fr 2, pt 3 and de 4, while it keeps the
        // starting value 5. For example, a locale list of [de_DE, en_US] has language "de" at
        // index 0, so selection becomes 4 and English is never tried.
        kotlin.run languageSelector@{
            when  {
                // From API 24 the configuration holds a ranked LocaleList, so locales are tried in
                // the user's preference order; older versions expose a single locale.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    val locales = resources.configuration.locales
                    for(index in 0..locales.size()){
                        // A null entry is skipped with continue rather than ending the search, so
                        // later locales still get a chance.
                        val locale = locales[index] ?: continue
                        when {
                            // Besides the list, English also accepts any language string that
                            // begins with "en_".
                            enLocales.contains(locale.language)
                                    || locale.language.startsWith("en_") -> {
                                selection = 1
                                return@languageSelector
                            }
                            ptLocales.contains(locale.language) -> {
                                selection = 3
                                return@languageSelector
                            }
                            esLocales.contains(locale.language) -> {
                                selection = 0
                                return@languageSelector
                            }
                            deLocales.contains(locale.language) -> {
                                selection = 4
                                return@languageSelector
                            }
                            itLocales.contains(locale.language) -> {
                                // Italian returns without assigning, so selection keeps its
                                // starting value of 5.
                                return@languageSelector
                            }
                            frLocales.contains(locale.language) -> {
                                selection = 2
                                return@languageSelector
                            }
                        }
                    }
                    // This is reached only when no locale in the list matched any branch, and it
                    // falls back to position 1, the same as the English branch.
                    selection = 1
                    return@languageSelector
                }
                else -> {
                    // Below API 24 only the single, deprecated Configuration.locale is available,
                    // so one match attempt decides the result.
                    val locale = resources.configuration.locale
                    when {
                        enLocales.contains(locale.language)
                                || locale.language.startsWith("en_") -> {
                            selection = 1
                            return@languageSelector
                        }
                        ptLocales.contains(locale.language) -> {
                            selection = 3
                            return@languageSelector
                        }
                        esLocales.contains(locale.language) -> {
                            selection = 0
                            return@languageSelector
                        }
                        deLocales.contains(locale.language) -> {
                            selection = 4
                            return@languageSelector
                        }
                        itLocales.contains(locale.language) -> {
                            return@languageSelector
                        }
                        frLocales.contains(locale.language) -> {
                            selection = 2
                            return@languageSelector
                        }
                        else -> {
                            // An unmatched language falls back to position 1, matching the API 24+
                            // fallback.
                            selection = 1
                            return@languageSelector
                        }
                    }
                }
            }
        }
        // This only sets what the spinner shows; preferences are written by onItemSelected in the
        // listener attached next.
        requireView().findViewById<Spinner>(R.id.languagesSpinner).setSelection(selection)

        requireView().findViewById<Spinner>(R.id.languagesSpinner).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                try {
                    // Child 0 of the parent is the spinner's displayed row, recoloured white. A
                    // failed cast or a null context is logged and swallowed, so the language is
                    // still saved below.
                    parent?.getChildAt(0)?.let {
                        (it as TextView).setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
                    }
                } catch ( exception : TypeCastException ) {
                    Log.e("EXCEPTION", "TYPECAST")
                } catch ( exception : NullPointerException ) {
                    Log.e("EXCEPTION", "NULL POINTER")
                }

                // The stored value is the position index, not a language code, so reordering
                // onboarding_languages changes what every saved index means. Any selection enables
                // the next button.
                QuamenoPreferences.getInstance(context).setLanguage(position)
                requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }
}
