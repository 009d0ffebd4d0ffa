/*
 * Shows a three-card tarot spread on top of the shared TarotActivity base class. onCreate inflates
 * the three-card layout and passes the header and shuffle views to the base class's
 * initializeHeader and initializeTarot. flipCards turns the first three entries of the base
 * class's randoms into card images and passes the reading button and loading views to
 * showGetReadingButton. An interstitial is requested only when there is no active purchase.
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

class TarotThreeCardsActivity : TarotActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before the findViewById calls below, because every view is looked
        // up in this layout's hierarchy.
        setContentView(R.layout.activity_three_cards_tarot)

        val toolbar = findViewById<Toolbar>(R.id.tarotToolbar)

        val title = findViewById<TextView>(R.id.tarotTitleTextView)

        initializeHeader(toolbar, title)

        val introText = findViewById<TextView>(R.id.tarotIntroText)

        val shuffleButton = findViewById<Button>(R.id.shuffleButton)
        val shuffleLayout = findViewById<RelativeLayout>(R.id.shuffleLayout)
        val shuffleAnimation = findViewById<LottieAnimationView>(R.id.shuffleAnimation)
        val shuffleBottomAnimation = findViewById<LottieAnimationView>(R.id.shuffleBottomAnimation)

        initializeTarot(introText, shuffleButton, shuffleLayout, shuffleAnimation, shuffleBottomAnimation)

        // When hasActivePurchase returns true, showInterstitial is never reached from this screen.
        if (!PhUtils.hasActivePurchase()) {
            PhUtils.showInterstitial(this)
        }
    }

    override fun flipCards() {
        // Slot n shows the card at index randoms[n-1] of the getCards list, so randoms[0] = 5 puts
        // the sixth card's urlImage into card1Image. randoms needs at least three entries, each a
        // valid index into that list, or the lookup throws.
        Picasso.get().load(QuamenoData.getCards(this)[randoms[0]].urlImage)
            .into(findViewById<ImageView>(R.id.card1Image))
        Picasso.get().load(QuamenoData.getCards(this)[randoms[1]].urlImage)
            .into(findViewById<ImageView>(R.id.card2Image))
        Picasso.get().load(QuamenoData.getCards(this)[randoms[2]].urlImage)
            .into(findViewById<ImageView>(R.id.card3Image))

        // GONE takes the labels out of the layout entirely, so they leave no empty space beside
        // the loaded images.
        findViewById<TextView>(R.id.card1Text).visibility = View.GONE
        findViewById<TextView>(R.id.card2Text).visibility = View.GONE
        findViewById<TextView>(R.id.card3Text).visibility = View.GONE

        val getReadingButton = findViewById<Button>(R.id.getReadingButton)
        val loadingLayout = findViewById<RelativeLayout>(R.id.loadingLayout)
        val loadingAnimation = findViewById<LottieAnimationView>(R.id.loadingAnimation)
        val loadingAnimationTop = findViewById<LottieAnimationView>(R.id.loadingAnimationTop)

        showGetReadingButton(getReadingButton, loadingLayout, loadingAnimation, loadingAnimationTop)
    }
}
