/*
 * Shows a twelve-card tarot spread using the same flow as the other spread screens built on
 * TarotActivity. onCreate inflates the twelve-card layout, then passes the header views to
 * initializeHeader and the shuffle button, its layout and its two animations to initializeTarot.
 * flipCards reads the first twelve entries of the base class's randoms, loads the matching card
 * images, hides every card label and then passes the reading button and loading views to
 * showGetReadingButton. An interstitial ad is requested only when PhUtils reports no active
 * purchase.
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

class TarotTwelveCardsActivity : TarotActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come before the findViewById calls below, because all the IDs are looked up in
        // this layout. Each ID used in this class, from card1Image to card12Image and card1Text to
        // card12Text, must exist in it.
        setContentView(R.layout.activity_twelve_cards_tarot)

        val toolbar = findViewById<Toolbar>(R.id.tarotToolbar)

        val title = findViewById<TextView>(R.id.tarotTitleTextView)

        initializeHeader(toolbar, title)

        val introText = findViewById<TextView>(R.id.tarotIntroText)

        val shuffleButton = findViewById<Button>(R.id.shuffleButton)
        val shuffleLayout = findViewById<RelativeLayout>(R.id.shuffleLayout)
        val shuffleAnimation = findViewById<LottieAnimationView>(R.id.shuffleAnimation)
        val shuffleBottomAnimation = findViewById<LottieAnimationView>(R.id.shuffleBottomAnimation)

        // The base class receives the views directly and does not look them up itself, so these
        // arguments must come from the layout set above.
        initializeTarot(introText, shuffleButton, shuffleLayout, shuffleAnimation, shuffleBottomAnimation)

        // Purchasers skip the interstitial; everyone else gets a showInterstitial request each
        // time this screen is created.
        if (!PhUtils.hasActivePurchase()) {
            PhUtils.showInterstitial(this)
        }
    }

    override fun flipCards() {
        // Card k, for k from 1 to 12, loads randoms[k-1]. For example, randoms[11] = 0 puts the
        // first card of the getCards list into card12Image. randoms must hold at least twelve
        // valid indices into that list, or the lookup throws before any remaining images are
        // requested. getCards is called again for every card. Picasso loads each image
        // asynchronously, so these calls only start the twelve loads.
        Picasso.get().load(QuamenoData.getCards(this)[randoms[0]].urlImage)
            .into(findViewById<ImageView>(R.id.card1Image))
        Picasso.get().load(QuamenoData.getCards(this)[randoms[1]].urlImage)
            .into(findViewById<ImageView>(R.id.card2Image))
        Picasso.get().load(QuamenoData.getCards(this)[randoms[2]].urlImage)
            .into(findViewById<ImageView>(R.id.card3Image))
        Picasso.get().load(QuamenoData.getCards(this)[randoms[3]].urlImage)
            .into(findViewById<ImageView>(R.id.card4Image))
        Picasso.get().load(QuamenoData.getCards(this)[randoms[4]].urlImage)
            .into(findViewById<ImageView>(R.id.card5Image))
        Picasso.get().load(QuamenoData.getCards(this)[randoms[5]].urlImage)
            .into(findViewById<ImageView>(R.id.card6Image))
        Picasso.get().load(QuamenoData.getCards(this)[randoms[6]].urlImage)
            .into(findViewById<ImageView>(R.id.card7Image))
        Picasso.get().load(QuamenoData.getCards(this)[randoms[7]].urlImage)
            .into(findViewById<ImageView>(R.id.card8Image))
        Picasso.get().load(QuamenoData.getCards(this)[randoms[8]].urlImage)
            .into(findViewById<ImageView>(R.id.card9Image))
        Picasso.get().load(QuamenoData.getCards(this)[randoms[9]].urlImage)
            .into(findViewById<ImageView>(R.id.card10Image))
        Picasso.get().load(QuamenoData.getCards(this)[randoms[10]].urlImage)
            .into(findViewById<ImageView>(R.id.card11Image))
        Picasso.get().load(QuamenoData.getCards(this)[randoms[11]].urlImage)
            .into(findViewById<ImageView>(R.id.card12Image))

        // Every label is set to GONE, not INVISIBLE, so it no longer takes up space in the layout
        // once the images are shown.
        findViewById<TextView>(R.id.card1Text).visibility = View.GONE
        findViewById<TextView>(R.id.card2Text).visibility = View.GONE
        findViewById<TextView>(R.id.card3Text).visibility = View.GONE
        findViewById<TextView>(R.id.card4Text).visibility = View.GONE
        findViewById<TextView>(R.id.card5Text).visibility = View.GONE
        findViewById<TextView>(R.id.card6Text).visibility = View.GONE
        findViewById<TextView>(R.id.card7Text).visibility = View.GONE
        findViewById<TextView>(R.id.card8Text).visibility = View.GONE
        findViewById<TextView>(R.id.card9Text).visibility = View.GONE
        findViewById<TextView>(R.id.card10Text).visibility = View.GONE
        findViewById<TextView>(R.id.card11Text).visibility = View.GONE
        findViewById<TextView>(R.id.card12Text).visibility = View.GONE

        // These views are looked up here, not kept from onCreate, and are passed to
        // showGetReadingButton only after all twelve image loads have started and the labels are
        // hidden.
        val getReadingButton = findViewById<Button>(R.id.getReadingButton)
        val loadingLayout = findViewById<RelativeLayout>(R.id.loadingLayout)
        val loadingAnimation = findViewById<LottieAnimationView>(R.id.loadingAnimation)
        val loadingAnimationTop = findViewById<LottieAnimationView>(R.id.loadingAnimationTop)

        showGetReadingButton(getReadingButton, loadingLayout, loadingAnimation, loadingAnimationTop)
    }
}
