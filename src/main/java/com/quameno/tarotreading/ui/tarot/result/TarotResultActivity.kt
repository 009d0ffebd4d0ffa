/*
 * Builds the tarot result screen from intent extras. onCreate reads the tarot index, the home flag
 * and the drawn card indices, then sets up the title, two random related tarots and the
 * unlimited-tarot card. The drawn cards are bound later, in onResume, through TarotResultAdapter,
 * which calls back onUnlockTarotClicked to open the premium offering. Taps on a related tarot
 * arrive in onTarotClicked, which uses relatedPositions to turn the adapter position back into a
 * QuamenoTarots index before navigating and closing this screen.
 */
package com.quameno.tarotreading.ui.tarot.result

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.card.MaterialCardView
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.data.QuamenoTarots
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.helpers.ui.QuamenoActivity
import com.quameno.tarotreading.model.Card
import com.quameno.tarotreading.ui.main.tarots.TarotsAdapter
import com.quameno.tarotreading.ui.main.tarots.TarotsDecorator
import com.quameno.tarotreading.util.PhUtils
import com.quameno.tarotreading.util.QuamenoConfig
import kotlin.random.Random

/**
 * Shows the cards drawn for one tarot, read from the extras "position" (index into
 * QuamenoTarots.values()), "home" and "cards" (indices into QuamenoData.getCards), plus two random
 * related tarots.
 */
class TarotResultActivity : QuamenoActivity(), TarotsAdapter.TarotClickListener,
    TarotResultAdapter.TarotResultClickListener {

    /**
     * Index of the shown tarot in QuamenoTarots.values(); 0 when the extra is absent.
     */
    private var position: Int = 0
    /**
     * True when opened from home; it hides the all-tarots button and is passed on when navigating
     * to a related tarot.
     */
    private var isHome: Boolean = false
    /**
     * Indices into QuamenoData.getCards in draw order; the result list shows the cards in this
     * same order.
     */
    private var cards: ArrayList<Int>? = null
    /**
     * QuamenoTarots indices of the related tarots, filled once in initializeTarotRelated and read
     * on every related-tarot tap.
     */
    private var relatedPositions: ArrayList<Int> = ArrayList()
    private lateinit var tarot: QuamenoTarots

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tarot_result)

        this.position = intent.getIntExtra(QuamenoNavigation.POSITION, 0)
        this.isHome = intent.getBooleanExtra(QuamenoNavigation.HOME, false)
        this.cards = intent.getIntegerArrayListExtra(QuamenoNavigation.CARDS)
        // finish() does not stop onCreate, so the remaining setup still runs;
        // initializeTarotResults then reads the null list through ?. and builds an empty list.
        if (cards == null) {
            finish()
        }
        // position must be a valid index into QuamenoTarots.values(), or this line throws.
        this.tarot = QuamenoTarots.values()[position]

        // Header, related tarots and the unlimited card are built once here, while the results
        // wait for onResume.
        initializeHeader()
        initializeTarotRelated()
        initializeUnlimitedTarot()
    }

    override fun onResume() {
        super.onResume()
        // The adapter is rebuilt on each resume, so hideContent is recomputed from
        // PhUtils.hasActivePurchase() every time the screen comes back.
        initializeTarotResults()
    }

    private fun initializeHeader() {
        setSupportActionBar(findViewById(R.id.tarotResultToolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The year tarot title takes the current year as a format argument; every title has its
        // line breaks turned into spaces.
        if (tarot.tarotName == R.string.tarot_year) {
            findViewById<TextView>(R.id.tarotResultTitleTextView).text =
                getString(this.tarot.tarotName, QuamenoConfig.currentYear).replace('\n', ' ')
        } else {
            findViewById<TextView>(R.id.tarotResultTitleTextView).text =
                getString(this.tarot.tarotName).replace('\n', ' ')
        }
    }

    private fun initializeTarotResults() {
        val cardList: ArrayList<Card> = ArrayList()
        cards?.forEach {
            // QuamenoData.getCards(this) is called once per index, and an index outside that list
            // throws.
            cardList.add(QuamenoData.getCards(this)[it])
        }
        findViewById<RecyclerView>(R.id.tarotResultRecyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.tarotResultRecyclerView).layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.tarotResultRecyclerView).adapter =
            TarotResultAdapter(
                this,
                QuamenoPreferences.getInstance(this),
                cardList,
                status = this.tarot.tarotName == R.string.tarot_si_o_no,
                hideContent = this.tarot.isPremium && !PhUtils.hasActivePurchase(),
                this
            )
        // onResume can run many times, so the decorator is added only on the first pass; adding it
        // again would stack its spacing.
        if (findViewById<RecyclerView>(R.id.tarotResultRecyclerView).itemDecorationCount == 0)
            findViewById<RecyclerView>(R.id.tarotResultRecyclerView).addItemDecoration(
                TarotResultDecorator(this)
            )
    }

    private fun initializeTarotRelated() {
        if (isHome) {
            // From home, the all-tarots button and its separator are hidden; otherwise the button
            // just finishes this screen, returning to whatever launched it.
            findViewById<Button>(R.id.allTarotsButton).visibility = View.GONE
            findViewById<View>(R.id.allTarotsSeparator).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.allTarotsButton).visibility = View.VISIBLE
            findViewById<View>(R.id.allTarotsSeparator).visibility = View.VISIBLE
            findViewById<Button>(R.id.allTarotsButton).setExtendedClickListener {
                finish()
            }
        }

        val relatedTarots: ArrayList<QuamenoTarots> = ArrayList()

        // Picks two distinct tarots other than the current one. This needs at least three
        // QuamenoTarots values, or the loop never ends.
        for (i in 0..1) {
            var found = false
            do {
                var nextRandom = Random.nextInt(0, QuamenoTarots.values().size)
                if (nextRandom == QuamenoTarots.values().size) {
                    nextRandom -= 1
                }
                // A draw equal to the current tarot or to one already chosen is rejected and
                // redrawn. For example, with position 3 and relatedPositions [5], drawing 3 or 5
                // repeats the loop.
                if (nextRandom != position && !isTarotInList(nextRandom)) {
                    // relatedPositions and relatedTarots stay index-aligned, so an adapter
                    // position maps back to a QuamenoTarots index in onTarotClicked.
                    relatedPositions.add(nextRandom)
                    relatedTarots.add(QuamenoTarots.values()[nextRandom])
                    found = true
                }
            } while (!found)
        }

        findViewById<RecyclerView>(R.id.otherTarotsRecyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.otherTarotsRecyclerView).layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.otherTarotsRecyclerView).adapter =
            TarotsAdapter(this, this, relatedTarots)
        // Added only once, since initializeTarotRelated runs only from onCreate.
        findViewById<RecyclerView>(R.id.otherTarotsRecyclerView).addItemDecoration(
            TarotsDecorator(this)
        )
    }

    private fun isTarotInList(nextRandom: Int): Boolean {
        // Linear scan; the list never holds more than two entries.
        relatedPositions.forEach {
            if (it == nextRandom) {
                return true
            }
        }
        return false
    }

    override fun onTarotClicked(tarot: QuamenoTarots, position: Int) {
        // position is the index in the related adapter, mapped through relatedPositions. For
        // example, with relatedPositions [7, 2], a tap on the second item opens tarot 2.
        QuamenoNavigation.navigateTarotView(
            this,
            isHome,
            relatedPositions[position]
        )
        // Closing this screen makes the new tarot replace it instead of stacking on top of it.
        finish()
    }

    override fun onUnlockTarotClicked() {
        PhUtils.showPremiumOffering(this, "TarotResultActivity")
    }

    /**
     * Shown only when QuamenoConfig.tarotAppStatus is set. A tap opens the Tarottum app when it is
     * installed and otherwise uses the other Tarottum navigation.
     */
    private fun initializeUnlimitedTarot() {
        if (QuamenoConfig.tarotAppStatus) {
            findViewById<MaterialCardView>(R.id.unlimitedTarotLayout).visibility = View.VISIBLE
            findViewById<MaterialCardView>(R.id.unlimitedTarotLayout).setExtendedClickListener {
                if (QuamenoData.isTarottumInstalled(this@TarotResultActivity)) {
                    QuamenoNavigation.navigateToTarottumApp(this@TarotResultActivity)
                } else {
                    QuamenoNavigation.navigateToTarottum(this@TarotResultActivity)
                }
            }
        } else {
            findViewById<MaterialCardView>(R.id.unlimitedTarotLayout).visibility = View.GONE
        }
    }
}
