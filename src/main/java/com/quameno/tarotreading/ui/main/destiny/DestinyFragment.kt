/*
 * Builds the destiny screen, where each tile opens a section through QuamenoNavigation and each
 * tile's label text and background come from QuamenoConfig. The love, soul mate and lucky number
 * tiles first check QuamenoPreferences. If the birth date or favourite number is missing, they
 * show a bottom sheet instead and pass this fragment as its callback, and the sheet's save
 * callback finishes the navigation. soulMatePressed remembers which tile opened the birth date
 * sheet until onBirthDateSaved reads it. onViewCreated wires the listeners and the fixed labels
 * once, while onResume refreshes the values that can change while the user is on another screen.
 */
package com.quameno.tarotreading.ui.main.destiny

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.helpers.ui.QuamenoFragment
import com.quameno.tarotreading.ui.main.destiny.bottomsheet.BirthDateBottomSheet
import com.quameno.tarotreading.ui.main.destiny.bottomsheet.FavouriteNumberBottomSheet
import com.quameno.tarotreading.util.QuamenoConfig
import kotlinx.android.synthetic.main.fragment_destiny.view.*

class DestinyFragment : QuamenoFragment(), FavouriteNumberBottomSheet.FavouriteNumberActions,
    BirthDateBottomSheet.BirthDateActions {

    // Set just before the birth date sheet is shown so that onBirthDateSaved can choose between
    // soul mate and love match. It is a plain field and is not written to the saved instance
    // state.
    var soulMatePressed = false

    override fun getLayout() = R.layout.fragment_destiny

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card position is read from preferences when the tile is clicked, not when the
        // listener is attached, so a later change to the stored position is picked up.
        requireView().cardLayout.setExtendedClickListener {
            QuamenoNavigation.navigateDailyCardView(
                activity as AppCompatActivity,
                QuamenoPreferences.getInstance(context).dailyCardPosition
            )
        }
        requireView().dailyQuoteLayout.setExtendedClickListener {
            QuamenoNavigation.navigateDailyQuote(activity as AppCompatActivity)
        }
        // The premium label text and color are read once and shared by the five paid tiles below.
        val premiumText = QuamenoConfig.premiumText
        val premiumColor = QuamenoConfig.premiumColor
        requireView().horoscopeText.text = getString(
            R.string.destiny_horoscope_2020,
            QuamenoConfig.currentYear
        )
        updateDestinyPremiumLayout(premiumText, premiumColor, requireView().lovePremiumText)
        updateDestinyPremiumLayout(premiumText, premiumColor, requireView().soulMatePremiumText)
        updateDestinyPremiumLayout(premiumText, premiumColor, requireView().luckyColorPremiumText)
        updateDestinyPremiumLayout(premiumText, premiumColor, requireView().luckyNumberPremiumText)
        updateDestinyPremiumLayout(premiumText, premiumColor, requireView().horoscopePremiumText)
        // The card and daily quote tiles get the free label here, and updateDailyCard and
        // updateDailyQuote apply the same values again on every resume.
        val freeText = QuamenoConfig.freeText
        val freeColor = QuamenoConfig.freeColor
        updateDestinyPremiumLayout(freeText, freeColor, requireView().cardPremiumText)
        updateDestinyPremiumLayout(freeText, freeColor, requireView().dailyQuotePremiumText)
        // Listeners
        requireView().loveLayout.setExtendedClickListener { onLovePressed() }
        requireView().soulMateLayout.setExtendedClickListener { onSoulMatePressed() }
        requireView().luckyColorLayout.setExtendedClickListener { onLuckyColorPressed() }
        requireView().luckyNumberLayout.setExtendedClickListener { onLuckyNumberPressed() }
        requireView().horoscopeLayout.setExtendedClickListener { onHoroscopePressed() }
        requireView().onboardingLayout.setExtendedClickListener {
            QuamenoNavigation.navigateOnBoardingPlusView(activity as AppCompatActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        updateDailyCard()
        updateDailyQuote()
        updateLuckyColor()
        updateOnBoardingPlusLayout()
    }

    private fun updateDailyCard() {
        requireView().cardPremiumText.text = QuamenoConfig.freeText
        // An empty value or "default" leaves the layout's own background. Any other value goes to
        // Color.parseColor, which throws IllegalArgumentException if it cannot parse the string.
        if (QuamenoConfig.freeColor.isNotEmpty() && QuamenoConfig.freeColor != "default")
            requireView().cardPremiumText.setBackgroundColor(Color.parseColor(QuamenoConfig.freeColor))
    }

    private fun updateDailyQuote() {
        requireView().dailyQuotePremiumText.text = QuamenoConfig.freeText
        if (QuamenoConfig.freeColor.isNotEmpty() && QuamenoConfig.freeColor != "default")
            requireView().dailyQuotePremiumText.setBackgroundColor(Color.parseColor(QuamenoConfig.freeColor))
    }

    private fun updateLuckyColor() {
        // The stored color preference is used as an index into app_colors_codes, so index 2 picks
        // the third code string, which is then parsed as a color. An index outside the array
        // throws.
        val colorCode =
            resources.getStringArray(R.array.app_colors_codes).toList()[QuamenoPreferences.getInstance(
                context
            ).color]
        requireView().luckyColorImage.setBackgroundColor(Color.parseColor(colorCode))
    }

    private fun onLovePressed() {
        if (!QuamenoPreferences.getInstance(context).dateCompleted) {
            soulMatePressed = false
            val description = getString(R.string.profile_birth_date_description_love_match)
            val sheet = BirthDateBottomSheet.newInstance(this, description)
            // The sheet is added by tag without a container, as a dialog fragment.
            // commitAllowingStateLoss lets the commit go through even after the activity's state
            // has been saved, though the sheet may then be missing after a restore.
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.add(sheet, "BIRTH_DATE_BOTTOM_SHEET")
            transaction.commitAllowingStateLoss()
        } else QuamenoNavigation.navigateLoveMatchView(activity as AppCompatActivity)
    }

    private fun onSoulMatePressed() {
        if (!QuamenoPreferences.getInstance(context).dateCompleted) {
            soulMatePressed = true
            val description = getString(R.string.profile_birth_date_description_soul_mate)
            val sheet = BirthDateBottomSheet.newInstance(this, description)
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.add(sheet, "BIRTH_DATE_BOTTOM_SHEET")
            transaction.commitAllowingStateLoss()
        } else QuamenoNavigation.navigateSoulMateView(activity as AppCompatActivity)
    }

    private fun onLuckyNumberPressed() {
        // A value of -1 means no favourite number is saved, so the sheet asks for one first and
        // onFavouriteNumberSaved continues to the lucky number screen.
        if (QuamenoPreferences.getInstance(context).number == -1) {
            val sheet = FavouriteNumberBottomSheet.newInstance(this)
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.add(sheet, "FAVOURITE_NUMBER_BOTTOM_SHEET")
            transaction.commitAllowingStateLoss()
        } else QuamenoNavigation.navigateLuckyNumberView(activity as AppCompatActivity)
    }

    private fun onLuckyColorPressed() {
        QuamenoNavigation.navigateLuckyColorView(activity as AppCompatActivity)
    }

    private fun onHoroscopePressed() {
        QuamenoNavigation.navigateHoroscopeListView(activity as AppCompatActivity)
    }

    override fun onFavouriteNumberSaved() {
        QuamenoNavigation.navigateLuckyNumberView(activity as AppCompatActivity)
    }

    // Called by the birth date sheet after it saves. The flag from the last tile pressed chooses
    // the destination, and any case other than soul mate goes to love match.
    override fun onBirthDateSaved() {
        when {
            soulMatePressed -> QuamenoNavigation.navigateSoulMateView(activity as AppCompatActivity)
            else -> QuamenoNavigation.navigateLoveMatchView(activity as AppCompatActivity)
        }
    }

    private fun updateOnBoardingPlusLayout() {
        // The onboarding tile is visible only while onboarding plus is not done and
        // navigationCount has reached the configured count. For example, with a count of 3, values
        // of 3 or more show the tile and 2 hides it. The else branch hides it again once
        // onboarding plus is finished.
        if (!QuamenoPreferences.getInstance(activity).onBoardingPlusDone && QuamenoPreferences.getInstance(
                activity
            ).navigationCount >= QuamenoConfig.onboardingPlusCount
        ) requireView().onboardingLayout.visibility = View.VISIBLE else requireView().onboardingLayout.visibility =
            View.GONE
    }

    // Sets the label text and, unless color is empty or "default", the background color. An
    // unparseable color string throws.
    private fun updateDestinyPremiumLayout(title: String, color: String, view: TextView) {
        view.text = title
        if (color.isNotEmpty() && color != "default") view.setBackgroundColor(Color.parseColor(color))
    }

}
