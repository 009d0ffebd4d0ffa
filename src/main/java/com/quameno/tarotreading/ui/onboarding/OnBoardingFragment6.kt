/*
 * Shows a personalised summary on the last onboarding page, built from the stored name, sign,
 * colour index and fate answer. The first time setUserVisibleHint reports the page as visible, it
 * fills the text, plays a Lottie animation and reveals the content only when that animation ends.
 * Later visible calls skip the animation and show the content at once. The next button may log an
 * analytics event and then hands control to the host, which must implement OnBoardingActions.
 */
package com.quameno.tarotreading.ui.onboarding

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.helpers.ui.QuamenoAutofitTextView

/**
 * Final onboarding step. It fills its text from the answers stored in QuamenoPreferences and hands
 * the finish action to the host activity through OnBoardingActions.
 */
class OnBoardingFragment6 : Fragment() {
    /**
     * Stays true until the first visible call has filled the text and started the animation; after
     * that, visible calls only swap which view is shown.
     */
    private var mIsFirstTime: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_on_boarding6, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The activity cast throws ClassCastException if the host does not implement
        // OnBoardingActions.
        requireView().findViewById<Button>(R.id.nextButton).setExtendedClickListener {
            // The event is logged only while the app reports a first session, so later passes
            // through onboarding do not count again.
            if(QuamenoData.isFirstSession(requireContext())) {
                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ob_7")
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
            }
            (activity as OnBoardingActions).onFinishClicked()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This branch runs once: it needs the page to be visible and not yet filled.
        if (isVisibleToUser && mIsFirstTime) {
            val preferences = QuamenoPreferences.getInstance(requireContext())
            // A stored colour index outside the array falls back to entry 0; for example, with
            // five colours a stored 5 or -1 yields the first colour.
            val color = try {
                val colorArray = resources.getStringArray(R.array.onboarding_colors).asList()
                colorArray[preferences.color]
            } catch (ex: ArrayIndexOutOfBoundsException) {
                val colorArray = resources.getStringArray(R.array.onboarding_colors).asList()
                colorArray[0]
            }

            // Only 0 counts as yes; any other stored value shows the uppercased no text.
            val fate = if (preferences.fate == 0) getString(R.string.onboarding_response_yes).uppercase() else getString(R.string.onboarding_response_no).uppercase()
            requireView().findViewById<QuamenoAutofitTextView>(R.id.onBoardingQuestion6Title).text = getString(R.string.onboarding_step6_title, preferences.name)
            // The arguments are passed in the order sign, colour, fate, so the format string's
            // placeholders must follow that order.
            requireView().findViewById<TextView>(R.id.onBoardingQuestion6Body).text = getString(R.string.onboarding_step6_body, preferences.sign, color, fate)

            // Only the end callback swaps the animation for the content; start, cancel and repeat
            // do nothing.
            requireView().findViewById<LottieAnimationView>(R.id.magicAnimation).addAnimatorListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    requireView().findViewById<ConstraintLayout>(R.id.contentLayout).visibility = View.VISIBLE
                    requireView().findViewById<LottieAnimationView>(R.id.magicAnimation).visibility = View.GONE
                }
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
            })

            // Playback starts after the listener is attached, so the end callback is not missed.
            requireView().findViewById<LottieAnimationView>(R.id.magicAnimation).playAnimation()
            // Cleared only after setup, so later visible calls take the branch that only toggles
            // views.
            mIsFirstTime = false
        } else if (isVisibleToUser && !mIsFirstTime) {
            requireView().findViewById<ConstraintLayout>(R.id.contentLayout).visibility = View.VISIBLE
            requireView().findViewById<LottieAnimationView>(R.id.magicAnimation).visibility = View.GONE
        }
    }
}
