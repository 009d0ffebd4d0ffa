/*
 * Shows a two-card tarot spread, with the same setup as the other spread screens on TarotActivity.
 * onCreate inflates the two-card layout and passes the header and shuffle views to the base class.
 * flipCards maps randoms[0] and randoms[1] to card images, hides both labels and passes the
 * reading button and loading views to showGetReadingButton. Users without an active purchase get
 * an interstitial request.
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

class TarotTwoCardsActivity : TarotActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any findViewById call, because every view below is looked up in this
        // layout.
        setContentView(R.layout.activity_two_cards_tarot)

        val toolbar = findViewById<Toolbar>(R.id.tarotToolbar)

        val title = findViewById<TextView>(R.id.tarotTitleTextView)

        initializeHeader(toolbar, title)

        val introText = findViewById<TextView>(R.id.tarotIntroText)

        val shuffleButton = findViewById<Button>(R.id.shuffleButton)
        val shuffleLayout = findViewById<RelativeLayout>(R.id.shuffleLayout)
        val shuffleAnimation = findViewById<LottieAnimationView>(R.id.shuffleAnimation)
        val shuffleBottomAnimation = findViewById<LottieAnimationView>(R.id.shuffleBottomAnimation)

        initializeTarot(introText, shuffleButton, shuffleLayout, shuffleAnimation, shuffleBottomAnimation)

        // Skipped when hasActivePurchase returns true.
        if (!PhUtils.hasActivePurchase()) {
            PhUtils.showInterstitial(this)
        }
    }

    override fun flipCards() {
        // randoms[0] fills card1Image and randoms[1] fills card2Image. If randoms[1] = 3, the
        // fourth card's urlImage is loaded into card2Image. Both entries must be valid indices
        // into the getCards list.
        Picasso.get().load(QuamenoData.getCards(this)[randoms[0]].urlImage)
            .into(findViewById<ImageView>(R.id.card1Image))
        Picasso.get().load(QuamenoData.getCards(this)[randoms[1]].urlImage)
            .into(findViewById<ImageView>(R.id.card2Image))

        // GONE removes the labels from the layout so the images are shown without them.
        findViewById<TextView>(R.id.card1Text).visibility = View.GONE
        findViewById<TextView>(R.id.card2Text).visibility = View.GONE

        // The reading button and loading views are passed on only after both image loads have
        // started.
        val getReadingButton = findViewById<Button>(R.id.getReadingButton)
        val loadingLayout = findViewById<RelativeLayout>(R.id.loadingLayout)
        val loadingAnimation = findViewById<LottieAnimationView>(R.id.loadingAnimation)
        val loadingAnimationTop = findViewById<LottieAnimationView>(R.id.loadingAnimationTop)

        showGetReadingButton(getReadingButton, loadingLayout, loadingAnimation, loadingAnimationTop)
    }
}
