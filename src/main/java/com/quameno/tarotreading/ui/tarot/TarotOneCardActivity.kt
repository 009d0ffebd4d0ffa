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

/**
 * One-card spread showing randoms[0] in card1Image. Unlike the multi-card screens, it never
 * requests an interstitial.
 */
class TarotOneCardActivity : TarotActivity() {

    // - Overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any findViewById below, since lookups return null until the layout is
        // set.
        setContentView(R.layout.activity_one_card_tarot)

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

        // Show a short text if this is a si o no tarot.
        if (tarot.tarotName == R.string.tarot_si_o_no) {
            // Compares string resource ids. Both branches set visibility, so the status text never
            // keeps its layout default.
            findViewById<TextView>(R.id.tarotIntroStatusText).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tarotIntroStatusText).visibility = View.GONE
        }
    }

    /**
     * randoms needs at least one entry that indexes into
     * QuamenoData.getCards(this), or this throws.
     */
    override fun flipCards() {
        // Change image and hide card text.
        Picasso
            .get()
            .load(QuamenoData.getCards(this)[randoms[0]].urlImage)
            .into(findViewById<ImageView>(R.id.card1Image))
        // Picasso loads asynchronously, so the text disappears at once while the image may still
        // be arriving.
        findViewById<TextView>(R.id.card1Text).visibility = View.GONE

        // Prepare to show the get reading button.
        val button = findViewById<Button>(R.id.getReadingButton)
        val layout = findViewById<RelativeLayout>(R.id.loadingLayout)
        val anim = findViewById<LottieAnimationView>(R.id.loadingAnimation)
        val topAnim = findViewById<LottieAnimationView>(R.id.loadingAnimationTop)
        showGetReadingButton(button, layout, anim, topAnim)
    }
}
