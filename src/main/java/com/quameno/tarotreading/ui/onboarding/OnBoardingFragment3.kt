/*
 * Third onboarding screen: it shows the horoscopes from QuamenoData in a one-row horizontal list
 * and records the sign the user taps. The fragment passes itself to OnBoardingFragment3Adapter as
 * its HoroscopeClickListener, so taps come back to onHoroscopeClicked. That method stores the sign
 * name in QuamenoPreferences and enables the next button. The next button logs "ob_4" during the
 * first session and then tells the host activity, which must implement OnBoardingActions, to
 * advance.
 */
package com.quameno.tarotreading.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.model.Horoscope
import com.quameno.tarotreading.ui.destiny.horoscope.list.HoroscopeListDecorator

class OnBoardingFragment3 : Fragment(), OnBoardingFragment3Adapter.HoroscopeClickListener{

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_on_boarding3, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.nextButton).setExtendedClickListener {
            //analytics
            if(QuamenoData.isFirstSession(requireContext())) {
                val fa = FirebaseAnalytics.getInstance(requireContext())
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ob_4")
                fa.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
            }

            (activity as OnBoardingActions).onNextClicked()
        }

        val horoscopes = ArrayList<Horoscope>()
        // A null result leaves the list empty, so the adapter is still created but shows no items.
        QuamenoData.getHoroscopes()?.let {
            horoscopes.addAll(it)
        }


        requireView().findViewById<RecyclerView>(R.id.horoscopesRecyclerView).setHasFixedSize(true)
        // One span with horizontal orientation turns the staggered grid into a single row that
        // scrolls sideways.
        requireView().findViewById<RecyclerView>(R.id.horoscopesRecyclerView).layoutManager = StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL)
        val adapter = OnBoardingFragment3Adapter(requireContext(), this@OnBoardingFragment3,horoscopes)
        requireView().findViewById<RecyclerView>(R.id.horoscopesRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.horoscopesRecyclerView).addItemDecoration(HoroscopeListDecorator(requireContext()))
    }

    override fun onHoroscopeClicked(horoscopeName: String) {
        // Each tap overwrites the stored sign, and this method only ever enables the button, never
        // disables it.
        if(!requireView().findViewById<Button>(R.id.nextButton).isEnabled){
            requireView().findViewById<Button>(R.id.nextButton).isEnabled = true
        }
        QuamenoPreferences.getInstance(requireContext()).setSign(horoscopeName)
    }
}
