/*
 * Shows one tarot card, chosen by its index in QuamenoData.getCards from the launching intent,
 * with its title and text in the stored language, its image and an arcana label. initializeCard
 * must run before updateUIForPremium, because the blur decision reads the card id it stores;
 * onResume repeats that decision so a later purchase unblurs the text. Below the card, six other
 * random cards fill a three-column grid, and tapping one reopens this screen on that card. The
 * home flag from the intent hides the all-cards button and is passed on to each reopened card.
 */
package com.quameno.tarotreading.ui.cards

import android.graphics.BlurMaskFilter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.squareup.picasso.Picasso
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.helpers.ui.QuamenoActivity
import com.quameno.tarotreading.model.Card
import com.quameno.tarotreading.ui.main.cards.CardsAdapter
import com.quameno.tarotreading.ui.main.cards.CardsDecorator
import com.quameno.tarotreading.util.PhUtils
import com.quameno.tarotreading.util.QuamenoConfig
import kotlin.random.Random
import uk.co.deanwild.flowtextview.FlowTextView

class CardsActivity : QuamenoActivity(), CardsAdapter.CardClickListener {

    private var position = 0
    private var currentCardId = 0
    private var isHome = false
    private val relatedPositions = ArrayList<Int>()

    private var cardList = ArrayList<Card>()
    private lateinit var cardsAdapter: CardsAdapter

    private var isTarotMeInterstitialVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cards)
        // An index into the card list, not a card id; a missing extra shows the first card.
        position = intent.getIntExtra(QuamenoNavigation.POSITION, 0)
        isHome = intent.getBooleanExtra(QuamenoNavigation.HOME, false)

        initializeHeader()
        initializeCard()
        initializeMoreDailyCards()
        initializeRelated()
    }

    override fun onResume() {
        super.onResume()
        updateUIForPremium()

        QuamenoConfig.initialize(this)

        // cardList is filled before cardsAdapter is assigned in initializeRelated, so a non-empty
        // list means the lateinit adapter is ready.
        if (cardList.isNotEmpty()) {
            cardsAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter so the RecyclerView no longer holds a reference to it once the
        // activity is destroyed.
        findViewById<RecyclerView>(R.id.otherCardsRecyclerView).adapter = null
    }

    private fun initializeHeader() {
        setSupportActionBar(findViewById<Toolbar>(R.id.cardsToolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun initializeCard() {
        val data = QuamenoData.getCards(this)[position]
        // Kept for premium gating, which checks the card's id rather than its list position.
        currentCardId = data.id
        findViewById<FlowTextView>(R.id.cardBody).setTypeface(ResourcesCompat.getFont(this, R.font.roboto_condensed_regular))
        // The size is multiplied by scaledDensity, so on a screen with scaledDensity 2.0 the value
        // passed is 32.
        findViewById<FlowTextView>(R.id.cardBody).setTextSize(16 * resources.displayMetrics.scaledDensity)
        // Values 0 to 5 select Spanish, English, French, Portuguese, German and Italian; any other
        // value leaves the name and body as the layout defines them.
        when (QuamenoPreferences.getInstance(this).language) {
            0 -> {
                findViewById<TextView>(R.id.cardName).text = data.titleEs
                findViewById<FlowTextView>(R.id.cardBody).text = data.messageEs
            }
            1 -> {
                findViewById<TextView>(R.id.cardName).text = data.titleEn
                findViewById<FlowTextView>(R.id.cardBody).text = data.messageEn
            }
            2 -> {
                findViewById<TextView>(R.id.cardName).text = data.titleFr
                findViewById<FlowTextView>(R.id.cardBody).text = data.messageFr
            }
            3 -> {
                findViewById<TextView>(R.id.cardName).text = data.titlePt
                findViewById<FlowTextView>(R.id.cardBody).text = data.messagePt
            }
            4 -> {
                findViewById<TextView>(R.id.cardName).text = data.titleDe
                findViewById<FlowTextView>(R.id.cardBody).text = data.messageDe
            }
            5 -> {
                findViewById<TextView>(R.id.cardName).text = data.titleIt
                findViewById<FlowTextView>(R.id.cardBody).text = data.messageIt
            }
        }

        Picasso.get().load(data.urlImage).into(findViewById<ImageView>(R.id.cardImage))
        // Only these two exact strings set a label; any other value leaves the arcana text
        // unchanged.
        if (data.arcanos == "Mayores") {
            findViewById<TextView>(R.id.cardArcana).text = getString(R.string.arcana_major)
        } else if (data.arcanos == "Menores") {
            findViewById<TextView>(R.id.cardArcana).text = getString(R.string.arcana_minor)
        }
        updateUIForPremium()
    }

    private fun updateUIForPremium() {
        // Cards with id 3 or lower are always readable; for example, id 4 without an active
        // purchase is blurred.
        if (currentCardId > 3 && !PhUtils.hasActivePurchase()) {
            // Blur the card text until the user has a purchase
            val textView = findViewById<FlowTextView>(R.id.cardBody)
            // Blur radius is a third of the text size, so a text size of 48 gives a radius of 16.
            textView.textPaint.maskFilter = BlurMaskFilter(textView.textsize / 3, BlurMaskFilter.Blur.NORMAL)
            findViewById<Button>(R.id.unlockButton).visibility = View.VISIBLE
            // Re-running from onResume replaces the listener instead of stacking another one.
            findViewById<Button>(R.id.unlockButton).setExtendedClickListener {
                PhUtils.showPremiumOffering(this, "CardsActivity")
            }
        } else {
            // Clearing the mask filter undoes an earlier blur once a purchase is active.
            findViewById<FlowTextView>(R.id.cardBody).textPaint.maskFilter = null
            findViewById<Button>(R.id.unlockButton).visibility = View.GONE
        }
    }

    private fun initializeMoreDailyCards() {
        // Read only here in onCreate, so a change to this flag shows up only when the activity is
        // created again.
        if (QuamenoConfig.dailyCardAppStatus) {
            findViewById<Button>(R.id.otherChoicesButton).visibility = View.VISIBLE
            findViewById<TextView>(R.id.otherChoicesTextTitle).visibility = View.VISIBLE
            findViewById<Button>(R.id.otherChoicesButton).setExtendedClickListener {
                // Opens the installed app when it is present, and otherwise uses the other
                // navigation path.
                if (QuamenoData.isTarotMeInstalled(this))
                    QuamenoNavigation.navigateToTarotMeApp(this)
                else
                    QuamenoNavigation.navigateToTarotMe(this)
            }
        } else {
            findViewById<Button>(R.id.otherChoicesButton).visibility = View.GONE
            findViewById<TextView>(R.id.otherChoicesTextTitle).visibility = View.GONE
        }
    }

    private fun initializeRelated() {
        if (isHome) {
            findViewById<Button>(R.id.allCardsButton).visibility = View.GONE
            findViewById<View>(R.id.allCardsSeparator).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.allCardsButton).visibility = View.VISIBLE
            findViewById<View>(R.id.allCardsSeparator).visibility = View.VISIBLE
            // Finishing returns to whatever screen launched this one.
            findViewById<Button>(R.id.allCardsButton).setExtendedClickListener {
                finish()
            }
        }

        // Pick six distinct random cards other than the current one
        val cards = QuamenoData.getCards(this)
        // The while loop ends only when it draws an index that is not the shown card and not
        // already picked, so it needs at least seven cards to finish.
        for (i in 0 until 6) {
            var flag = false
            while (!flag) {
                // The upper bound is exclusive, so indices run from 0 to cards.size minus 1.
                var random = Random.nextInt(0, cards.size)
                if (random == cards.size)
                    random = cards.size - 1
                if (random != position && !isCardInList(random)) {
                    // relatedPositions and cardList grow together, so grid position i maps to deck
                    // index relatedPositions[i].
                    relatedPositions.add(random)
                    cardList.add(cards[random])
                    flag = true
                }
            }
        }
        findViewById<RecyclerView>(R.id.otherCardsRecyclerView).apply {
            setHasFixedSize(false)
            layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        }

        cardsAdapter = CardsAdapter(this, QuamenoPreferences.getInstance(this), cardList)

        findViewById<RecyclerView>(R.id.otherCardsRecyclerView).adapter = cardsAdapter
        findViewById<RecyclerView>(R.id.otherCardsRecyclerView).addItemDecoration(CardsDecorator(this))
    }

    /**
     * A linear scan is enough because the list never holds more than six entries.
     */
    private fun isCardInList(random: Int): Boolean {
        for (relatedPosition in relatedPositions) {
            if (relatedPosition == random)
                return true
        }
        return false
    }

    override fun onCardClicked(card: Card, position: Int) {
        // The adapter position is turned back into a deck index; finishing keeps a chain of card
        // taps from stacking activities.
        QuamenoNavigation.navigateCardView(this, relatedPositions[position], isHome)
        finish()
    }

    override fun onActivityBackPressed() {
        // The interstitial is requested before either branch, so it is requested even when back
        // only hides the overlay.
        PhUtils.showInterstitialOnNextActivity(this)
        // While the overlay flag is set, back hides the overlay and shows the action bar again
        // instead of leaving the screen.
        if (isTarotMeInterstitialVisible) {
            supportActionBar?.show()
            findViewById<FrameLayout>(R.id.frameLayoutInterstitialTarotMe).visibility = View.GONE
            isTarotMeInterstitialVisible = false
        } else
            finish()
    }
}
