/*
 * Shows the final onboarding screen, which plays an animation once and then reveals a personalised
 * title and description. The inflater object builds the binding and throws when any expected view
 * is missing. Content is filled only from setUserVisibleHint, because a pager may report
 * visibility before or after the view exists; onViewCreated replays an early hint. The
 * animationPending flag makes the first visible call fill text and start the animation. Later
 * visible calls jump straight to the finished state.
 */
package app.onboarding

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.quameno.tarotreading.R
import com.quameno.tarotreading.helpers.ui.QuamenoAutofitTextView
import app.actions.FragmentActionListener
import app.base.BaseBindingFragment
import app.binding.FragmentOnBoarding6Binding
import app.preferences.AppPreferences
import app.utils.ViewUtils

class Onboarding6Fragment :
    BaseBindingFragment<FragmentOnBoarding6Binding>() {

    /**
     * Stays false for the rest of the fragment instance's life once set, even if the view is
     * destroyed and recreated. A new view therefore skips the animation and shows the layout
     * directly.
     */
    private var animationPending = true

    object Onboarding6Inflater : (LayoutInflater, ViewGroup, Boolean) -> FragmentOnBoarding6Binding {

        override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): FragmentOnBoarding6Binding {
            // The view is inflated unattached and added manually when requested, so the returned
            // view is always the layout root cast below.
            val view = inflater.inflate(R.layout.fragment_on_boarding6, parent, false)
            if (attachToParent)
                parent.addView(view)
            // A missing ID throws NullPointerException with the resource name; the layout lookup
            // below only checks that the view exists.
            val animationLayout = view.findViewById<ConstraintLayout?>(R.id.last_animation_layout)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.last_animation_layout
                        )
                    )
                )
            val animation = view.findViewById<LottieAnimationView?>(R.id.last_animation)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.last_animation
                        )
                    )
                )
            val button = view.findViewById<Button?>(R.id.button)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.button
                        )
                    )
                )
            val description = view.findViewById<TextView?>(R.id.description) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.description
                    )
                )
            )
            val title = view.findViewById<QuamenoAutofitTextView?>(R.id.title)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.title
                        )
                    )
                )
            val layout = view.findViewById<LinearLayout?>(R.id.layout) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.layout
                    )
                )
            )
            // The root must be a ConstraintLayout or the cast throws; arguments are positional and
            // must match the binding constructor order.
            return FragmentOnBoarding6Binding(view as ConstraintLayout, animationLayout, animation, button, description, title)
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> FragmentOnBoarding6Binding {
        return Onboarding6Inflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button gets FragmentActionListener with value 6, and this is set on each view
        // creation.
        ViewUtils.setClickListener(FragmentActionListener(this@Onboarding6Fragment, 6), binding.button)

        // A page made visible before its view existed is filled now.
        if (userVisibleHint) setUserVisibleHint(true)
    }

    /**
     * Visibility arrives through the user-visible hint, which a pager calls before or after the
     * view exists; binding is used here only when the page is shown and its view exists, and
     * onViewCreated repeats a hint that came before the view.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the view exists, binding cannot be used, so the hint is only recorded by super;
        // onViewCreated calls this again later.
        if (view == null) return

        // A hidden hint does nothing, and neither branch changes visibility back.
        if (isVisibleToUser && animationPending) {
            val appPrefs = AppPreferences.getInstance(requireContext())

            // A signIndex outside the array, negative or too large, falls back to the first sign
            // instead of crashing; with 12 entries, index 12 yields entry 0.
            val horoscopeSign = try {
                resources.getStringArray(R.array.array_horoscope_signs)
                    .asList()[appPrefs.signIndex]
            } catch (e: ArrayIndexOutOfBoundsException) {
                resources.getStringArray(R.array.array_horoscope_signs)
                    .asList()[0]
            }

            // A profile_fate of 0, which is also the default when the key is missing, picks
            // ONE_WORD; any other value picks TWO_WORDS, and both are uppercased.
            val fateString =
                if (appPrefs.prefs.getInt(
                        "profile_fate",
                        0
                    ) == 0
                ) getString(R.string.ONE_WORD).uppercase() else getString(
                    R.string.TWO_WORDS
                ).uppercase()

            binding.title.text = getString(
                R.string.onboarding6_title,
                appPrefs.prefs.getString("profile_name", "")
            )
            // The three arguments fill the format in order: the stored sign string, the sign
            // looked up by index, then the fate word.
            binding.description.text = getString(
                R.string.onboarding6_desc,
                appPrefs.prefs.getString("profile_horoscope_sign", ""),
                horoscopeSign,
                fateString
            )

            // The listener is added only on the pending path, so it is registered once per
            // fragment instance. When the animation ends it swaps the animation out for the
            // content layout, and the other callbacks do nothing.
            binding.animation.j.d.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.layout.setVisibility(View.VISIBLE)
                    binding.animation.setVisibility(View.GONE)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })

            binding.animation.m()

            // Cleared only after the listener is attached and the call above is made, so a later
            // visible hint takes the else branch instead of adding a second listener.
            animationPending = false

        } else if (isVisibleToUser && !animationPending) {
            // This is the same end state the animation listener produces, applied immediately for
            // pages shown again.
            binding.layout.setVisibility(View.VISIBLE)
            binding.animation.setVisibility(View.GONE)
        }

    }


}
