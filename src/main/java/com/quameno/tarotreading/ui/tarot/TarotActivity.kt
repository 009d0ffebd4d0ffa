/*
 * Base class for tarot spread screens. onCreate reads the spread index and a home flag from the
 * intent. Subclasses call initializeHeader and initializeTarot to fill the title and intro and to
 * wire the shuffle button. A shuffle plays for 2.5 s, draws distinct random card indexes, and
 * hands off to the subclass's flipCards. The subclass then calls showGetReadingButton, whose
 * button runs a 3 s loading animation and navigates to the result with the position, the home flag
 * and the drawn indexes. isDoingAnimations blocks back presses while these phases run.
 */
package com.quameno.tarotreading.ui.tarot

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.airbnb.lottie.LottieAnimationView
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoTarots
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.helpers.ui.QuamenoActivity
import com.quameno.tarotreading.util.QuamenoConfig
import kotlin.random.Random

abstract class TarotActivity: QuamenoActivity() {
    /**
     * Assigned in onCreate, so subclasses may use it only after calling super.onCreate.
     */
    protected lateinit var tarot: QuamenoTarots
    /**
     * Holds distinct card indexes drawn by fillRandoms, one per card in the spread, and is passed
     * as-is to the result screen.
     */
    protected var randoms = arrayListOf<Int>()
    protected var position = 0
    private var isHome = false

    /**
     * True from the shuffle press until the get-reading button finishes fading in, and again
     * during loading. While it is true, back presses are ignored.
     */
    private var isDoingAnimations = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // position indexes QuamenoTarots.values(), so a value outside that range throws. A missing
        // extra selects the first spread.
        position = intent.getIntExtra(QuamenoNavigation.POSITION, 0)
        isHome = intent.getBooleanExtra(QuamenoNavigation.HOME, false)
        tarot = QuamenoTarots.values()[position]
    }

    protected fun initializeHeader(toolbar: Toolbar, title: TextView) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The year spread's title string takes the current year as a format argument. Newlines are
        // replaced with spaces so multi-line names fit on one toolbar line.
        if(tarot.tarotName == R.string.tarot_year)
            title.text = getString(tarot.tarotName, QuamenoConfig.currentYear).replace('\n', ' ')
        else title.text = getString(tarot.tarotName).replace('\n', ' ')
    }

    protected fun initializeTarot(
        introText: TextView,
        shuffleButton: Button,
        shuffleLayout: View,
        shuffleAnimation: LottieAnimationView,
        shuffleBottomAnimation: LottieAnimationView
    ) {
        // A one-card spread uses the singular intro string; larger spreads use the plural one,
        // again formatting the year into the year spread's name.
        if(tarot.cards == 1)
            introText.text = getString(R.string.tarot_intro_singular, getString(tarot.tarotName).replace('\n', ' '), tarot.cards.toString())
        else {
            if(tarot.tarotName == R.string.tarot_year)
                introText.text = getString(R.string.tarot_intro, getString(tarot.tarotName, QuamenoConfig.currentYear).replace('\n', ' '), tarot.cards.toString())
            else introText.text = getString(R.string.tarot_intro, getString(tarot.tarotName).replace('\n', ' '), tarot.cards.toString())
        }

        shuffleButton.setExtendedClickListener {
            onShufflePressed(shuffleButton, shuffleLayout, shuffleAnimation, shuffleBottomAnimation)
        }
    }

    private fun onShufflePressed(
        shuffleButton: Button,
        shuffleLayout: View,
        shuffleAnimation: LottieAnimationView,
        shuffleBottomAnimation: LottieAnimationView
    ) {
        // Set before anything is scheduled, so back presses are blocked for the whole shuffle and
        // the card flips that follow it.
        isDoingAnimations = true
        shuffleButton.visibility = View.GONE
        shuffleLayout.visibility = View.VISIBLE
        shuffleAnimation.playAnimation()
        shuffleBottomAnimation.playAnimation()

        val handler = Handler(Looper.getMainLooper())
        // Posted to the main looper, so onShuffleEnds runs on the UI thread after 2500 ms.
        handler.postDelayed({ onShuffleEnds(shuffleLayout) }, 2500L)
    }

    /**
     * The indexes must be drawn before flipCards, because subclasses read randoms when they show
     * the cards.
     */
    private fun onShuffleEnds(shuffleLayout: View) {
        shuffleLayout.visibility = View.GONE
        fillRandoms()
        flipCards()
    }

    abstract fun flipCards()

    // Picks distinct random card indexes until there is one per card of the spread
    private fun fillRandoms() {
        val size = QuamenoData.getCards(this).size
        do {
            // The upper bound is exclusive, so with a size of 10 the value falls in 0..9. The loop
            // only ends when tarot.cards is at most the deck size.
            var random = Random.nextInt(0, size)
            if (random==size)
                random--

            var canBeAdded = true
            // Linear scan for duplicates. A repeated draw is discarded and the loop draws again
            // until the list reaches tarot.cards entries.
            for(r in randoms) {
                if(random == r) {
                    canBeAdded = false
                    break
                }
            }

            if(canBeAdded) {
                randoms.add(random)
            }

        } while(randoms.size < tarot.cards)
    }

    protected fun showGetReadingButton(
        getReadingButton: Button,
        loadingLayout: View,
        loadingAnimation: LottieAnimationView,
        loadingAnimationTop: LottieAnimationView
    ) {
        // The click listener is attached only when the fade ends, so taps during the fade do
        // nothing, and back presses unblock at the same moment.
        val animFrontal = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        animFrontal.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                isDoingAnimations  = false
                getReadingButton.setExtendedClickListener {
                    onGetReadingPressed(getReadingButton, loadingLayout, loadingAnimation, loadingAnimationTop)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })

        getReadingButton.visibility = View.VISIBLE
        getReadingButton.startAnimation(animFrontal)
    }

    internal fun onGetReadingPressed(
        getReadingButton: Button,
        loadingLayout: View,
        loadingAnimation: LottieAnimationView,
        loadingAnimationTop: LottieAnimationView
    ) {
        getReadingButton.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
        loadingAnimation.playAnimation()
        loadingAnimationTop.playAnimation()

        // Blocks back presses until onGetReadingEnd runs 3000 ms later on the main thread.
        isDoingAnimations = true
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ onGetReadingEnd() }, 3000L)
    }

    private fun onGetReadingEnd() {
        isDoingAnimations = false
        navigateToTarotResult()
    }

    private fun navigateToTarotResult() {
        QuamenoNavigation.navigateTarotResultView(this, position, isHome, randoms)
    }

    /**
     * Back is ignored while a shuffle, flip or loading phase is in progress, so the posted
     * callbacks never run after the user has left.
     */
    override fun onActivityBackPressed() {
        if(!isDoingAnimations) {
            super.onActivityBackPressed()
        }
    }
}
