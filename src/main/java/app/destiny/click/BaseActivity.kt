/*
 * Shared base for the destiny screens. It keeps a stored navigation_count that openLuckyNumber and
 * openCompatibilityMatch each raise by one before starting a screen. On every resume it shows the
 * footer once that count reaches 5 while on_boarding_plus_done is still false. onResume also
 * refills the shared AdInfo title, subtitle, colours and year and paints them onto the card
 * labels, so subclasses must assign binding before super.onResume runs. showRandomCards hides all
 * seven cards and reveals two distinct random ones through showCardSection, while bindCardItem
 * fills one card row by index and blurs its text unless d_2.b() returns true.
 */
package app.destiny.click

import android.content.Context
import android.content.Intent
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import app.ui.actions.NavigationClickListener
import app.ui.actions.TarotClickListener
import app.ads.AdInfo
import app.base.BaseTarotActivity
import app.binding.CardGridBinding
import app.prefs.AppPreferences
import app.sheets.CardActionHandler
import app.sheets.LuckyNumberBottomSheet
import app.view.DelayedAction
import app.view.ViewUtils
import com.quameno.tarotreading.R
import com.quameno.tarotreading.ui.destiny.lovematch.LoveMatchActivity
import com.quameno.tarotreading.ui.destiny.luckynumber.LuckyNumberActivity
import com.quameno.tarotreading.ui.destiny.soulmate.SoulMateActivity
import java.util.Calendar
import kotlin.random.Random
import uk.co.deanwild.flowtextview.FlowTextView

open class BaseActivity : BaseTarotActivity(), LuckyNumberBottomSheet.LuckyNumberSheetListener, CardActionHandler.DialogListener {
    /**
     * Lateinit, so onResume, showRandomCards, refreshTexts and showCardSection all throw until a
     * subclass assigns it.
     */
    lateinit var binding: CardGridBinding
    /**
     * Chooses where openCompatibilityMatch goes: true opens SoulMateActivity and false opens
     * LoveMatchActivity. Nothing here sets it, so it stays false unless a subclass or caller
     * changes it.
     */
    var soulMatePressed = false

    /**
     * The count is written before the screen starts, so the footer test in onResume sees it on
     * return; a stored 4 becomes 5.
     */
    final override fun openLuckyNumber() {
        val prefs = AppPreferences.getInstance(this).preferences
        prefs.edit().putInt("navigation_count", prefs.getInt("navigation_count", 0) + 1).apply()
        startActivity(Intent(this, LuckyNumberActivity::class.java))
    }

    /**
     * Both branches raise navigation_count the same way, and only the destination depends on
     * soulMatePressed. ButtonClickListener kind 4 reaches this through a CardActionHandler's
     * listener.
     */
    final override fun openCompatibilityMatch() {
        if (soulMatePressed) {
            val prefs = AppPreferences.getInstance(this).preferences
            prefs.edit().putInt("navigation_count", prefs.getInt("navigation_count", 0) + 1).apply()
            startActivity(Intent(this, SoulMateActivity::class.java))
        } else {
            val prefs = AppPreferences.getInstance(this).preferences
            prefs.edit().putInt("navigation_count", prefs.getInt("navigation_count", 0) + 1).apply()
            startActivity(Intent(this, LoveMatchActivity::class.java))
        }
    }

    final override fun closeScreen() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        val footer = binding.footer
        val onboardingPlusSeen = AppPreferences.getInstance(this).preferences.getBoolean("on_boarding_plus_done", false)
        // The footer shows only while the plus onboarding is unfinished and the count is at least
        // five: 4 hides it and 5 shows it. Its click runs DestinyClickListener kind 0, which opens
        // OnBoardingPlusActivity without adding to the count.
        if (!onboardingPlusSeen && AppPreferences.getInstance(this).preferences.getInt("navigation_count", 0) >= 5) {
            footer.setVisibility(View.VISIBLE)
            ViewUtils.bindClick(DestinyClickListener(this, 0), footer)
        } else {
            footer.setVisibility(View.GONE)
        }
        // Runs on every resume, so the labels pick up a changed d_2.b() result and freshly drawn
        // colours.
        updateAdDetails()
    }

    /**
     * Rewrites the AdInfo fields, then repaints the labels. When d_2.b() returns true, both texts
     * become empty strings. The colours are drawn anew on each call, and year holds the current
     * calendar year as a string, which showRandomCards later uses.
     */
    private fun updateAdDetails() {
        val context: Context = applicationContext
        val isPremium = com.telriro.premiumhelper.d_2.b()
        var newTitle = ""
        if (!isPremium) {
            newTitle = context.getString(R.string.ad_code)
        }
        AdInfo.titleText = newTitle
        var newSubTitle = ""
        if (!com.telriro.premiumhelper.d_2.b()) {
            newSubTitle = context.getString(R.string.google_play_store)
        }
        AdInfo.subtitleText = newSubTitle
        AdInfo.titleColor = ViewUtils.randomColorHex(context)
        AdInfo.subtitleColor = ViewUtils.randomColorHex(context)
        AdInfo.year = Calendar.getInstance().get(Calendar.YEAR).toString()
        refreshTexts()
    }

    /**
     * The toolbar must become the support action bar first. The two calls that follow act on
     * whatever supportActionBar returns and are skipped when it is null.
     */
    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.p()
        supportActionBar?.o(true)
    }

    /**
     * Hides all seven cards, then shows two different sections from 0 to 6, neither equal to
     * exclude. If exclude is outside that range, any two distinct sections can appear.
     */
    fun showRandomCards(exclude: Int) {
        binding.firstCard.setVisibility(View.GONE)
        binding.fourthCard.setVisibility(View.GONE)
        binding.footerCard.setVisibility(View.GONE)
        binding.sixthCard.setVisibility(View.GONE)
        binding.fifthCard.setVisibility(View.GONE)
        binding.thirdCard.setVisibility(View.GONE)
        binding.secondCard.setVisibility(View.GONE)
        // Formats period_love with the year that the latest updateAdDetails stored in AdInfo.
        binding.thirdCardSubtitle.setText(getString(R.string.period_love, AdInfo.year))

        // Show two cards
        var first = -1
        // nextInt(0, 7) yields 0 to 6, and the draw repeats while it equals exclude; with exclude
        // 3, each draw succeeds with chance 6/7.
        do {
            first = Random.nextInt(0, 7)
            if (first == 7) first = 6
        } while (first == exclude)

        var second = first
        // The second draw must differ from both exclude and first. For example, exclude 3 and
        // first 5 leave 0, 1, 2, 4 and 6.
        do {
            second = Random.nextInt(0, 7)
            if (second == 7) second = 6
        } while (second == exclude || second == first)

        showCardSection(first)
        showCardSection(second)
    }

    /**
     * Titles go to five labels and subtitles to two, each through setTextWithColor, so an empty or
     * "default" colour leaves that label's background unchanged.
     */
    fun refreshTexts() {
        val title = AdInfo.titleText
        val titleColor = AdInfo.titleColor
        val subTitle = AdInfo.subtitleText
        val subtitleColor = AdInfo.subtitleColor
        setTextWithColor(title, titleColor, binding.fourthCardLabel)
        setTextWithColor(title, titleColor, binding.footerLabel)
        setTextWithColor(title, titleColor, binding.fifthCardLabel)
        setTextWithColor(title, titleColor, binding.sixthCardLabel)
        setTextWithColor(title, titleColor, binding.thirdCardLabel)
        setTextWithColor(subTitle, subtitleColor, binding.firstCardLabel)
        setTextWithColor(subTitle, subtitleColor, binding.secondCardLabel)
    }

    /**
     * Maps a section index to its card view and click listener, then makes that card visible; an
     * index outside 0 to 6 does nothing. Index 4 drives footerCard and index 6 drives fifthCard,
     * so the index and the view name do not line up.
     */
    fun showCardSection(which: Int) {
        when (which) {
            0 -> {
                // Kind 0 reads daily_card_position, defaulting to 0, and opens that card through
                // TarotNavigator.
                ViewUtils.bindClick(ButtonClickListener(this, 0), binding.firstCard)
                binding.firstCard.setVisibility(View.VISIBLE)
            }
            1 -> {
                ViewUtils.bindClick(DelayedAction(this, 1), binding.secondCard)
                binding.secondCard.setVisibility(View.VISIBLE)
            }
            2 -> {
                // Kind 0 starts HoroscopeListActivity, counts the navigation and casts its target
                // to BaseActivity, which this is.
                ViewUtils.bindClick(DelayedClickAction(this, 0), binding.thirdCard)
                binding.thirdCard.setVisibility(View.VISIBLE)
            }
            3 -> {
                ViewUtils.bindClick(TarotClickListener(this, 1), binding.fourthCard)
                binding.fourthCard.setVisibility(View.VISIBLE)
            }
            4 -> {
                ViewUtils.bindClick(NavigationClickListener(this, 1), binding.footerCard)
                binding.footerCard.setVisibility(View.VISIBLE)
            }
            5 -> {
                // Kind 1 opens LuckyNumberActivity when a favourite number is saved and otherwise
                // shows the number bottom sheet.
                ViewUtils.bindClick(DestinyClickListener(this, 1), binding.sixthCard)
                binding.sixthCard.setVisibility(View.VISIBLE)
            }
            6 -> {
                ViewUtils.bindClick(LuckyColorClickListener(this, 1), binding.fifthCard)
                val colorHex  = resources.getStringArray(R.array.lucky_colors_hex).toList()
                // The saved lucky colour index picks an entry from the hex string array. An index
                // outside the array throws, and so does an entry that Color.parseColor cannot
                // read.
                binding.icon.setBackgroundColor(Color.parseColor(colorHex[AppPreferences.getInstance(this).luckyColorIndex()]))
                binding.fifthCard.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Fills one card row for indices 0 to 11. Any other index keeps the previous texts and icon
     * but still gets the font, size and blur rules below.
     */
    fun bindCardItem(which: Int, title: TextView, subTitle: FlowTextView, icon: ImageView, premium: Button) {
        subTitle.setTypeface(ResourcesCompat.getFont(this, R.font.lora_italic))
        // Multiplies 16 by scaledDensity, so at a scaledDensity of 2.0 the size passed is 32.
        subTitle.setTextSize(resources.displayMetrics.scaledDensity * 16.0f)
        when (which) {
            0 -> {
                title.setText(getString(R.string.your_lucky_colour))
                subTitle.setText(getString(R.string.lucky_colour_text))
                icon.setImageResource(R.drawable.ic_lucky_color_location)
            }
            1 -> {
                title.setText(getString(R.string.love_compatibility))
                subTitle.setText(getString(R.string.love_compatibility_text))
                icon.setImageResource(R.drawable.ic_lucky_color)
            }
            2 -> {
                title.setText(getString(R.string.daily_quote_title))
                subTitle.setText(getString(R.string.daily_quote_subtitle))
                icon.setImageResource(R.drawable.ic_daily_quote)
            }
            3 -> {
                title.setText(getString(R.string.horoscope_title))
                subTitle.setText(getString(R.string.horoscope_subtitle))
                icon.setImageResource(R.drawable.ic_horoscope_reading)
            }
            4 -> {
                title.setText(getString(R.string.lucky_day_button))
                subTitle.setText(getString(R.string.lucky_day_text))
                icon.setImageResource(R.drawable.ic_lucky_days)
            }
            5 -> {
                title.setText(getString(R.string.soul_mate_compatibility_button))
                subTitle.setText(getString(R.string.soul_mate_compatibility_subtitle))
                icon.setImageResource(R.drawable.ic_soul_detail)
            }
            6 -> {
                title.setText(getString(R.string.love_month_button))
                subTitle.setText(getString(R.string.love_month_text))
                icon.setImageResource(R.drawable.ic_log)
            }
            7 -> {
                title.setText(getString(R.string.descriptive_card_reading))
                subTitle.setText(getString(R.string.descriptive_card_text))
                icon.setImageResource(R.drawable.ic_descriptive_card)
            }
            8 -> {
                title.setText(getString(R.string.lucky_moon_phase))
                subTitle.setText(getString(R.string.lucky_moon_text))
                icon.setImageResource(R.drawable.ic_moon_2)
            }
            9 -> {
                title.setText(getString(R.string.lucky_lottery_button))
                subTitle.setText(getString(R.string.lucky_lottery_text))
                icon.setImageResource(R.drawable.ic_lucky_day)
            }
            10 -> {
                title.setText(getString(R.string.lucky_number_button))
                subTitle.setText(getString(R.string.lucky_number_subtitle))
                icon.setImageResource(R.drawable.ic_lucky_number)
            }
            11 -> {
                title.setText(getString(R.string.lucky_mala_button))
                subTitle.setText(getString(R.string.lucky_mala_text))
                icon.setImageResource(R.drawable.ic_lucky_mala)
            }
        }
        // Non-premium users get a blurred text and the premium button
        if (!com.telriro.premiumhelper.d_2.b()) {
            // The blur radius is a third of the text size, so 32 gives about 10.7. The premium
            // button then runs LuckyColorClickListener kind 0.
            subTitle.textPaint.setMaskFilter(BlurMaskFilter(subTitle.textsize / 3, BlurMaskFilter.Blur.NORMAL))
            premium.setVisibility(View.VISIBLE)
            ViewUtils.bindClick(LuckyColorClickListener(this, 0), premium)
        } else {
            // Clearing the filter and hiding the button undo an earlier blurred binding of the
            // same views.
            subTitle.textPaint.setMaskFilter(null)
            premium.setVisibility(View.GONE)
        }
    }

    companion object {
        /**
         * Always sets the text. The background changes only for a non-empty colour other than
         * "default", and Color.parseColor throws IllegalArgumentException for any such string it
         * cannot parse.
         */
        fun setTextWithColor(text: String, colorHex: String, label: TextView) {
            label.setText(text)
            if (colorHex.length > 0 && colorHex != "default") {
                label.setBackgroundColor(Color.parseColor(colorHex))
            }
        }
    }
}
