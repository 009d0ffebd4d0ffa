/*
 * Shows a six-card spread. onCreate inflates activity_six_cards_tarot, then feeds the toolbar and
 * title to initializeHeader. It feeds the intro text, shuffle button, shuffle layout and both
 * shuffle animations to initializeTarot, and requests an interstitial only for users without an
 * active purchase. flipCards overrides the TarotActivity method: it maps randoms[0] to randoms[5]
 * onto QuamenoData.getCards(this) and loads each card's urlImage into card1Image to card6Image. It
 * then hides card1Text to card6Text and passes the reading button, loading layout and two loading
 * animations to showGetReadingButton.
 */
package com.quameno.tarotreading.ui.tarot

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.airbnb.lottie.LottieAnimationView
import com.squareup.picasso.Picasso
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.util.PhUtils

class TarotSixCardsActivity : TarotActivity() {

    // - Overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires this super call before the activity's own setup.
        super.onCreate(savedInstanceState)

        // Views can only be found after this inflation, so the lookups that follow depend on this
        // order.
        setContentView(R.layout.activity_six_cards_tarot)

        // Instantiate params and initialize header.
        val header = findViewById<Toolbar>(R.id.tarotToolbar)
        val tarotTitle = findViewById<TextView>(R.id.tarotTitleTextView)
        initializeHeader(header, tarotTitle)

        // Instantiate params and initialize tarot.
        val intro = findViewById<TextView>(R.id.tarotIntroText)
        val shuffleButton = findViewById<Button>(R.id.shuffleButton)
        val shuffleLayout = findViewById<RelativeLayout>(R.id.shuffleLayout)
        val shuffleAnim = findViewById<LottieAnimationView>(R.id.shuffleAnimation)
        val secondShuffleAnim = findViewById<LottieAnimationView>(R.id.shuffleBottomAnimation)
        initializeTarot(intro, shuffleButton, shuffleLayout, shuffleAnim, secondShuffleAnim)

        // Show interstitial.
        if (!PhUtils.hasActivePurchase()) {
            // Because this sits in onCreate, every recreation of the activity without an active
            // purchase requests another interstitial.
            PhUtils.showInterstitial(this)
        }
    }

    /**
     * randoms needs at least six entries, each an index within
     * QuamenoData.getCards(this). A shorter array or out-of-range value throws here.
     */
    override fun flipCards() {
        // Change images and hide card texts.
        Picasso
            .get()
            .load(QuamenoData.getCards(this)[randoms[0]].urlImage)
            .into(findViewById<ImageView>(R.id.card1Image))
        // The mapping is positional. For example, with randoms[1] = 15, card2Image shows the image
        // of index 15 from getCards; if two slots hold equal values, both show the same card.
        Picasso
            .get()
            .load(QuamenoData.getCards(this)[randoms[1]].urlImage)
            .into(findViewById<ImageView>(R.id.card2Image))
        Picasso
            .get()
            .load(QuamenoData.getCards(this)[randoms[2]].urlImage)
            .into(findViewById<ImageView>(R.id.card3Image))
        Picasso
            .get()
            .load(QuamenoData.getCards(this)[randoms[3]].urlImage)
            .into(findViewById<ImageView>(R.id.card4Image))
        Picasso
            .get()
            .load(QuamenoData.getCards(this)[randoms[4]].urlImage)
            .into(findViewById<ImageView>(R.id.card5Image))
        Picasso
            .get()
            .load(QuamenoData.getCards(this)[randoms[5]].urlImage)
            .into(findViewById<ImageView>(R.id.card6Image))
        // Picasso has only queued the six loads, so the texts are hidden before the images need to
        // be visible.
        findViewById<TextView>(R.id.card1Text).visibility = View.GONE
        findViewById<TextView>(R.id.card2Text).visibility = View.GONE
        findViewById<TextView>(R.id.card3Text).visibility = View.GONE
        findViewById<TextView>(R.id.card4Text).visibility = View.GONE
        findViewById<TextView>(R.id.card5Text).visibility = View.GONE
        findViewById<TextView>(R.id.card6Text).visibility = View.GONE

        // Prepare to show the get reading button.
        val button = findViewById<Button>(R.id.getReadingButton)
        val layout = findViewById<RelativeLayout>(R.id.loadingLayout)
        val anim = findViewById<LottieAnimationView>(R.id.loadingAnimation)
        val topAnim = findViewById<LottieAnimationView>(R.id.loadingAnimationTop)
        // These four views are looked up in the six-card layout, so each id must exist there.
        showGetReadingButton(button, layout, anim, topAnim)
    }
}
