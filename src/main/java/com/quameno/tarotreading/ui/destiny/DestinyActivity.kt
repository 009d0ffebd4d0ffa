/*
 * Base activity for destiny screens that shows two random links to other destiny features, zodiac
 * sign descriptions and premium labels. The caller sets up the toolbar with initializeHeader and
 * the sign views with updateSignLayout, and passes its own option index to initializeRelated,
 * which hides every related card and then reveals two others through updateRelatedLayout. Card
 * taps either navigate at once or first open a bottom sheet to ask for a missing birth date or
 * favourite number. The sheet then calls onBirthDateSaved or onFavouriteNumberSaved, and the
 * soulMatePressed flag decides where those callbacks go. onResume refreshes the onboarding banner
 * and the premium or free labels every time the screen returns.
 */
package com.quameno.tarotreading.ui.destiny

import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.card.MaterialCardView
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.helpers.ui.QuamenoActivity
import com.quameno.tarotreading.ui.main.destiny.bottomsheet.BirthDateBottomSheet
import com.quameno.tarotreading.ui.main.destiny.bottomsheet.FavouriteNumberBottomSheet
import com.quameno.tarotreading.util.PhUtils
import com.quameno.tarotreading.util.QuamenoConfig
import uk.co.deanwild.flowtextview.FlowTextView

/**
 * Besides the usual activity lifecycle, it receives the save callbacks of both bottom sheets. The
 * public helpers are not called inside this class; the caller passes in the toolbar, the sign
 * views or the current option index.
 */
open class DestinyActivity :
    QuamenoActivity(),
    FavouriteNumberBottomSheet.FavouriteNumberActions,
    BirthDateBottomSheet.BirthDateActions {
    /**
     * Tracks whether the Tarot Me overlay covers the screen, so that a back press closes the
     * overlay instead of finishing the activity.
     */
    private var isTarotMeInterstitialVisible = false

    /**
     * Records which card opened the birth date sheet: true for soul mate, false for love.
     * onBirthDateSaved reads it to choose the next screen.
     */
    private var soulMatePressed = false

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner appears once the navigation count reaches the
        // threshold and hides once onboarding is done, with no restart needed.
        updateOnBoardingPlusLayout()

        QuamenoConfig.initialize(applicationContext)
        // The premium and free labels read their text and colours from QuamenoConfig, so they are
        // set after the initialize call above.
        updateDestinyPremiumLayouts()
    }

    fun initializeHeader(toolbar: Toolbar) {
        // Setup the Toolbar
        this.setSupportActionBar(toolbar)
        // Hides the default title and shows the up arrow.
        this.supportActionBar?.setDisplayShowTitleEnabled(false)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Each of the seven related cards starts hidden. Only the two picked below become visible, so
     * a card from an earlier call does not stay on screen.
     */
    fun initializeRelated(currentOption: Int) {
        findViewById<MaterialCardView>(R.id.cardLayout).visibility = View.GONE
        findViewById<MaterialCardView>(R.id.loveLayout).visibility = View.GONE
        findViewById<MaterialCardView>(R.id.soulMateLayout).visibility = View.GONE
        findViewById<MaterialCardView>(R.id.luckyNumberLayout).visibility = View.GONE
        findViewById<MaterialCardView>(R.id.luckyColorLayout).visibility = View.GONE
        findViewById<MaterialCardView>(R.id.horoscopeLayout).visibility = View.GONE
        findViewById<MaterialCardView>(R.id.dailyQuoteLayout).visibility = View.GONE

        // The horoscope card title is formatted with the current year from QuamenoConfig.
        findViewById<TextView>(R.id.horoscopeText).text = getString(R.string.destiny_horoscope_2020, QuamenoConfig.currentYear)

        var randomRelated1 = 0
        // Draws again until the pick differs from the screen's own option. For example, with
        // currentOption 2 a draw of 2 is discarded and a draw of 5 is kept, which shows the lucky
        // number card.
        do {
            val tmp = kotlin.random.Random.nextInt(0, QuamenoData.DESTINY_OPTIONS)
            randomRelated1 = if (tmp == QuamenoData.DESTINY_OPTIONS) {
                6
            } else {
                tmp
            }
        } while (randomRelated1 == currentOption)

        var randomRelated2 = 0
        // The second pick must differ from both the current option and the first pick, so two
        // distinct cards are always shown.
        do {
            val tmp = kotlin.random.Random.nextInt(0, QuamenoData.DESTINY_OPTIONS)
            randomRelated2 = if (tmp == QuamenoData.DESTINY_OPTIONS) {
                6
            } else {
                tmp
            }
        } while ((randomRelated2 == currentOption) || (randomRelated2 == randomRelated1))

        updateRelatedLayout(randomRelated1)
        updateRelatedLayout(randomRelated2)
    }

    /**
     * Fills the sign name, description and thumbnail for the zodiac index 0 to 11, starting at
     * Aries. For any other position those three views are left as they were, but the font, blur
     * and unlock button are still updated.
     */
    fun updateSignLayout(
        position: Int,
        signName: TextView,
        signBody: FlowTextView,
        signImage: ImageView,
        signUnlockButton: Button
    ) {
        signBody.setTypeface(ResourcesCompat.getFont(this, R.font.roboto_condensed_regular))
        // The size is scaled by the display's scaledDensity. For example, with a scaledDensity of
        // 3 the value passed is 48.
        signBody.setTextSize(resources.displayMetrics.scaledDensity * 16f)
        when (position) {
            0 -> {
                signName.text = getString(R.string.sign_aries)
                signBody.text = getString(R.string.sign_aries_description)
                signImage.setImageResource(R.drawable.horoscope0_thumb)
            }

            1 -> {
                signName.text = getString(R.string.sign_tauro)
                signBody.text = getString(R.string.sign_tauro_description)
                signImage.setImageResource(R.drawable.horoscope1_thumb)
            }

            2 -> {
                signName.text = getString(R.string.sign_geminis)
                signBody.text = getString(R.string.sign_geminis_description)
                signImage.setImageResource(R.drawable.horoscope2_thumb)
            }

            3 -> {
                signName.text = getString(R.string.sign_cancer)
                signBody.text = getString(R.string.sign_cancer_description)
                signImage.setImageResource(R.drawable.horoscope3_thumb)
            }

            4 -> {
                signName.text = getString(R.string.sign_leo)
                signBody.text = getString(R.string.sign_leo_description)
                signImage.setImageResource(R.drawable.horoscope4_thumb)
            }

            5 -> {
                signName.text = getString(R.string.sign_virgo)
                signBody.text = getString(R.string.sign_virgo_description)
                signImage.setImageResource(R.drawable.horoscope5_thumb)
            }

            6 -> {
                signName.text = getString(R.string.sign_libra)
                signBody.text = getString(R.string.sign_libra_description)
                signImage.setImageResource(R.drawable.horoscope6_thumb)
            }

            7 -> {
                signName.text = getString(R.string.sign_escorpio)
                signBody.text = getString(R.string.sign_escorpio_description)
                signImage.setImageResource(R.drawable.horoscope7_thumb)
            }

            8 -> {
                signName.text = getString(R.string.sign_sagitario)
                signBody.text = getString(R.string.sign_sagitario_description)
                signImage.setImageResource(R.drawable.horoscope8_thumb)
            }

            9 -> {
                signName.text = getString(R.string.sign_capricornio)
                signBody.text = getString(R.string.sign_capricornio_description)
                signImage.setImageResource(R.drawable.horoscope9_thumb)
            }

            10 -> {
                signName.text = getString(R.string.sign_acuario)
                signBody.text = getString(R.string.sign_acuario_description)
                signImage.setImageResource(R.drawable.horoscope10_thumb)
            }

            11 -> {
                signName.text = getString(R.string.sign_piscis)
                signBody.text = getString(R.string.sign_piscis_description)
                signImage.setImageResource(R.drawable.horoscope11_thumb)
            }
        }

        // Without an active purchase the description stays in place but is blurred, with a radius
        // of a third of the view's text size, and the unlock button opens the premium offering.
        if (!PhUtils.hasActivePurchase()) {
            signBody.textPaint.maskFilter =
                BlurMaskFilter(signBody.textsize / 3, BlurMaskFilter.Blur.NORMAL)
            signUnlockButton.visibility = View.VISIBLE

            signUnlockButton.setExtendedClickListener {
                PhUtils.showPremiumOffering(this, "DestinyActivity")
            }
        } else {
            // The mask filter is cleared explicitly because the same text paint keeps a blur set
            // by an earlier call, for example one made before a purchase.
            signBody.textPaint.maskFilter = null
            signUnlockButton.visibility = View.GONE
        }
    }

    /**
     * Maps a related-option index to its card. It sets the card's click action and then shows it.
     * Indexes outside 0 to 6 change nothing.
     */
    private fun updateRelatedLayout(random: Int) {
        when (random) {
            0 -> {
                findViewById<MaterialCardView>(R.id.cardLayout).setExtendedClickListener {
                    QuamenoNavigation.navigateDailyCardView(
                        this,
                        QuamenoPreferences.getInstance(this).dailyCardPosition
                    )
                }
                findViewById<MaterialCardView>(R.id.cardLayout).visibility = View.VISIBLE
            }

            1 -> {
                findViewById<MaterialCardView>(R.id.dailyQuoteLayout).setExtendedClickListener {
                    onDailyQuotePressed()
                }
                findViewById<MaterialCardView>(R.id.dailyQuoteLayout).visibility = View.VISIBLE
            }

            2 -> {
                findViewById<MaterialCardView>(R.id.horoscopeLayout).setExtendedClickListener {
                    onHoroscopePressed()
                }
                findViewById<MaterialCardView>(R.id.horoscopeLayout).visibility = View.VISIBLE
            }

            3 -> {
                findViewById<MaterialCardView>(R.id.loveLayout).setExtendedClickListener {
                    onLovePressed()
                }
                findViewById<MaterialCardView>(R.id.loveLayout).visibility = View.VISIBLE
            }

            4 -> {
                findViewById<MaterialCardView>(R.id.soulMateLayout).setExtendedClickListener {
                    onSoulMatePressed()
                }
                findViewById<MaterialCardView>(R.id.soulMateLayout).visibility = View.VISIBLE
            }

            5 -> {
                findViewById<MaterialCardView>(R.id.luckyNumberLayout).setExtendedClickListener {
                    onLuckyNumberPressed()
                }
                findViewById<MaterialCardView>(R.id.luckyNumberLayout).visibility = View.VISIBLE
            }

            6 -> {
                findViewById<MaterialCardView>(R.id.luckyColorLayout).setExtendedClickListener {
                    onLuckyColorPressed()
                }
                // The stored colour preference is an index into the app_colors_codes string array.
                // The string at that index is parsed into the swatch's background colour.
                val colorsList = resources.getStringArray(R.array.app_colors_codes).toList()
                val colorId = QuamenoPreferences.getInstance(this).color
                val color = colorsList[colorId]
                findViewById<ImageView>(R.id.luckyColorImage).setBackgroundColor(
                    Color.parseColor(
                        color
                    )
                )
                findViewById<MaterialCardView>(R.id.luckyColorLayout).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Without a saved birth date it opens the birth date sheet first, with love-specific wording,
     * and clears soulMatePressed so that onBirthDateSaved continues to the love match screen.
     */
    private fun onLovePressed() {
        if (!QuamenoPreferences.getInstance(this).dateCompleted) {
            soulMatePressed = false
            val sheet =
                BirthDateBottomSheet.newInstance(this,getString(R.string.profile_birth_date_description_love_match))
            // commitAllowingStateLoss lets the sheet be added even if the activity state has
            // already been saved, instead of throwing.
            supportFragmentManager.beginTransaction().add(sheet, "BIRTH_DATE_BOTTOM_SHEET")
                .commitAllowingStateLoss()
        } else {
            QuamenoNavigation.navigateLoveMatchView(this)
        }
    }

    /**
     * Same flow as onLovePressed, but it sets soulMatePressed so that saving the date leads to the
     * soul mate screen.
     */
    private fun onSoulMatePressed() {
        if (!QuamenoPreferences.getInstance(this).dateCompleted) {
            soulMatePressed = true
            val sheet =
                BirthDateBottomSheet.newInstance(this,getString(R.string.profile_birth_date_description_soul_mate))
            supportFragmentManager.beginTransaction().add(sheet, "BIRTH_DATE_BOTTOM_SHEET")
                .commitAllowingStateLoss()
        } else {
            QuamenoNavigation.navigateSoulMateView(this)
        }
    }

    private fun onLuckyNumberPressed() {
        // A stored number of -1 means no favourite number has been chosen. The sheet asks for one,
        // and onFavouriteNumberSaved continues to the lucky number screen.
        if (QuamenoPreferences.getInstance(this).number == -1) {
            val sheet =
                FavouriteNumberBottomSheet.newInstance(this)
            supportFragmentManager.beginTransaction().add(sheet, "FAVOURITE_NUMBER_BOTTOM_SHEET")
                .commitAllowingStateLoss()
        } else {
            QuamenoNavigation.navigateLuckyNumberView(this)
        }
    }

    private fun onLuckyColorPressed() {
        QuamenoNavigation.navigateLuckyColorView(this)
    }

    private fun onDailyQuotePressed() {
        QuamenoNavigation.navigateDailyQuote(this)
    }

    private fun onHoroscopePressed() {
        QuamenoNavigation.navigateHoroscopeListView(this)
    }

    /**
     * Called by the favourite number sheet once a number has been stored.
     */
    override fun onFavouriteNumberSaved() {
        QuamenoNavigation.navigateLuckyNumberView(this)
    }

    /**
     * Called by the birth date sheet. The flag set by onLovePressed or onSoulMatePressed decides
     * the destination.
     */
    override fun onBirthDateSaved() {
        if (soulMatePressed) {
            QuamenoNavigation.navigateSoulMateView(this)
        } else {
            QuamenoNavigation.navigateLoveMatchView(this)
        }
    }

    /**
     * The banner shows only while onboarding plus is not done and the navigation count has reached
     * the configured threshold. For example, with a threshold of 5, a count of 4 hides it and a
     * count of 5 shows it.
     */
    private fun updateOnBoardingPlusLayout() {
        // Onboarding plus layout
        if (!QuamenoPreferences.getInstance(this).onBoardingPlusDone && QuamenoPreferences.getInstance(
                this
            ).navigationCount >= QuamenoConfig.onboardingPlusCount
        ) {
            findViewById<LinearLayout>(R.id.onboardingLayout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.onboardingLayout).setExtendedClickListener {
                QuamenoNavigation.navigateOnBoardingPlusView(this)
            }
        } else {
            findViewById<LinearLayout>(R.id.onboardingLayout).visibility = View.GONE
        }
    }

    /**
     * Restores the action bar, opens Tarot Me and hides the overlay. The flag is cleared so the
     * next back press finishes the activity.
     */
    private fun onInterstitialTarotMePressed() {
        supportActionBar?.show()
        QuamenoNavigation.navigateToTarotMe(this)
        findViewById<View>(R.id.interstitialTarotMeLayout).visibility = View.GONE
        isTarotMeInterstitialVisible = false
    }

    /**
     * Same as the handler above but without navigating. It only dismisses the overlay.
     */
    private fun onCloseInterstitialTarotMePressed() {
        supportActionBar?.show()
        findViewById<View>(R.id.interstitialTarotMeLayout).visibility = View.GONE
        isTarotMeInterstitialVisible = false
    }

    /**
     * The interstitial is requested on every back press. After that, an open overlay is only
     * dismissed and the activity stays; otherwise the activity finishes.
     */
    override fun onActivityBackPressed() {
        PhUtils.showInterstitialOnNextActivity(this)
        if (isTarotMeInterstitialVisible) {
            supportActionBar?.show()
            findViewById<View>(R.id.interstitialTarotMeLayout).visibility = View.GONE
            isTarotMeInterstitialVisible = false
        } else {
            finish()
        }
    }

    /**
     * Five feature cards get the premium text and colour. The daily card and daily quote get the
     * free ones.
     */
    fun updateDestinyPremiumLayouts() {
        val premiumText = QuamenoConfig.premiumText
        val premiumColor = QuamenoConfig.premiumColor
        val freeText = QuamenoConfig.freeText
        val freeColor = QuamenoConfig.freeColor

        val lovePremiumText = findViewById<TextView>(R.id.lovePremiumText)
        updateDestinyPremiumLayout(premiumText, premiumColor, lovePremiumText)

        val soulMatePremiumText = findViewById<TextView>(R.id.soulMatePremiumText)
        updateDestinyPremiumLayout(premiumText, premiumColor, soulMatePremiumText)

        val luckyColorPremiumText = findViewById<TextView>(R.id.luckyColorPremiumText)
        updateDestinyPremiumLayout(premiumText, premiumColor, luckyColorPremiumText)

        val luckyNumberPremiumText = findViewById<TextView>(R.id.luckyNumberPremiumText)
        updateDestinyPremiumLayout(premiumText, premiumColor, luckyNumberPremiumText)

        val horoscopePremiumText = findViewById<TextView>(R.id.horoscopePremiumText)
        updateDestinyPremiumLayout(premiumText, premiumColor, horoscopePremiumText)

        val cardPremiumText = findViewById<TextView>(R.id.cardPremiumText)
        updateDestinyPremiumLayout(freeText, freeColor, cardPremiumText)

        val dailyQuotePremiumText = findViewById<TextView>(R.id.dailyQuotePremiumText)
        updateDestinyPremiumLayout(freeText, freeColor, dailyQuotePremiumText)
    }

    private fun updateDestinyPremiumLayout(text: String, color: String, textView: TextView) {
        textView.text = text
        // An empty colour or "default" leaves the background from the layout in place. Any other
        // value goes to Color.parseColor, which throws IllegalArgumentException if the string
        // cannot be parsed.
        if ((color.isNotEmpty()) && (color != "default")) {
            textView.setBackgroundColor(Color.parseColor(color))
        }
    }
}
