/*
 * Shows the yearly prediction for one zodiac sign, picked by an integer position from the
 * launching intent, below a list of three other signs chosen at random. onCreate reads the
 * position first, because both the sign details and the random picks depend on it. Each pick is
 * recorded in relatedPositions in the same order as the adapter's items, so a tap on a row can be
 * mapped back to its index in the full horoscope list. On every resume the prediction text is
 * blurred and an unlock button is shown unless PhUtils reports an active purchase; otherwise the
 * blur is removed and the button hidden. Tapping a related sign opens a fresh prediction screen
 * and finishes this one.
 */
package com.quameno.tarotreading.ui.destiny.horoscope.prediction

import android.graphics.BlurMaskFilter
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.model.Horoscope
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.ui.destiny.DestinyActivity
import com.quameno.tarotreading.ui.destiny.horoscope.list.HoroscopeListAdapter
import com.quameno.tarotreading.ui.destiny.horoscope.list.HoroscopeListDecorator
import com.quameno.tarotreading.util.PhUtils
import com.quameno.tarotreading.util.QuamenoConfig

import kotlinx.android.synthetic.main.activity_horoscope_prediction.*

import kotlin.random.Random

class HoroscopePredictionActivity : DestinyActivity(),
        HoroscopeListAdapter.HoroscopeClickListener {

    /**
     * Nullable, but set in onCreate before anything reads it; values 0 to 11 select a sign in
     * initializeHoroscopeInfo.
     */
    private var horoscopePosition: Int? = null
    /**
     * Indexes into QuamenoData.getHoroscopes(), kept aligned with the adapter's rows: row i shows
     * the horoscope at relatedPositions[i].
     */
    private val relatedPositions = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_horoscope_prediction)
        initializeHeader(horoscopeToolbar)
        initializeHoroscopeHeader()

        // Falls back to 0, the first sign, when the intent carries no POSITION extra; this must
        // run before the two initializers below, which read it.
        horoscopePosition = intent.getIntExtra(QuamenoNavigation.POSITION, 0)
        initializeHoroscopeInfo()
        initializeRelatedHoroscopeList()
        initializeRelated(2)
        updateDestinyPremiumLayouts()
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume rather than onCreate so that a purchase completed from the premium
        // offering lifts the blur once the user comes back here.
        updateUIForPremium()
    }

    private fun initializeHoroscopeHeader() {
        // The current year from QuamenoConfig is passed as the format argument of the title
        // string.
        horoscopeTitleTextView.text = getString(R.string.destiny_horoscope_2020, QuamenoConfig.currentYear)
    }

    private fun initializeHoroscopeInfo() {
        // Each branch fills the same four views for one sign; a position outside 0 to 11 matches
        // no branch and leaves those views as the layout defines them.
        when(horoscopePosition) {
            0 -> {
                signName.text = getString(R.string.sign_aries)
                signDate.text = getString(R.string.sign_aries_date)
                // The two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT exists only from API
                // 24 (N), so older devices use the one-argument form; every branch below repeats
                // this check.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    signInfo.text = Html.fromHtml(getString(R.string.sign_aries_2020), Html.FROM_HTML_MODE_COMPACT)
                else
                    signInfo.text = Html.fromHtml(getString(R.string.sign_aries_2020))
                // Lets the TextView scroll its own long prediction text instead of needing a
                // surrounding ScrollView.
                signInfo.movementMethod = ScrollingMovementMethod()
                signImage.setImageResource(R.drawable.horoscope0_thumb)
            }
            1 -> {
                signName.text = getString(R.string.sign_tauro)
                signDate.text = getString(R.string.sign_tauro_date)
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    signInfo.text = Html.fromHtml(getString(R.string.sign_tauro_2020), Html.FROM_HTML_MODE_COMPACT)
                else
                    signInfo.text = Html.fromHtml(getString(R.string.sign_tauro_2020))
                signInfo.movementMethod = ScrollingMovementMethod()
                signImage.setImageResource(R.drawable.horoscope1_thumb)
            }
            2 -> {
                signName.text = getString(R.string.sign_geminis)
                signDate.text = getString(R.string.sign_geminis_date)
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    signInfo.text = Html.fromHtml(getString(R.string.sign_geminis_2020), Html.FROM_HTML_MODE_COMPACT)
                else
                    signInfo.text = Html.fromHtml(getString(R.string.sign_geminis_2020))
                signInfo.movementMethod = ScrollingMovementMethod()
                signImage.setImageResource(R.drawable.horoscope2_thumb)
            }
            3 -> {
                signName.text = getString(R.string.sign_cancer)
                signDate.text = getString(R.string.sign_cancer_date)
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    signInfo.text = Html.fromHtml(getString(R.string.sign_cancer_2020), Html.FROM_HTML_MODE_COMPACT)
                else
                    signInfo.text = Html.fromHtml(getString(R.string.sign_cancer_2020))
                signInfo.movementMethod = ScrollingMovementMethod()
                signImage.setImageResource(R.drawable.horoscope3_thumb)
            }
            4 -> {
                signName.text = getString(R.string.sign_leo)
                signDate.text = getString(R.string.sign_leo_date)
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    signInfo.text = Html.fromHtml(getString(R.string.sign_leo_2020), Html.FROM_HTML_MODE_COMPACT)
                else
                    signInfo.text = Html.fromHtml(getString(R.string.sign_leo_2020))
                signInfo.movementMethod = ScrollingMovementMethod()
                signImage.setImageResource(R.drawable.horoscope4_thumb)
            }
            5 -> {
                signName.text = getString(R.string.sign_virgo)
                signDate.text = getString(R.string.sign_virgo_date)
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    signInfo.text = Html.fromHtml(getString(R.string.sign_virgo_2020), Html.FROM_HTML_MODE_COMPACT)
                else
                    signInfo.text = Html.fromHtml(getString(R.string.sign_virgo_2020))
                signInfo.movementMethod = ScrollingMovementMethod()
                signImage.setImageResource(R.drawable.horoscope5_thumb)
            }
            6 -> {
                signName.text = getString(R.string.sign_libra)
                signDate.text = getString(R.string.sign_libra_date)
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    signInfo.text = Html.fromHtml(getString(R.string.sign_libra_2020), Html.FROM_HTML_MODE_COMPACT)
                else
                    signInfo.text = Html.fromHtml(getString(R.string.sign_libra_2020))
                signInfo.movementMethod = ScrollingMovementMethod()
                signImage.setImageResource(R.drawable.horoscope6_thumb)
            }
            7 -> {
                signName.text = getString(R.string.sign_escorpio)
                signDate.text = getString(R.string.sign_escorpio_date)
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    signInfo.text = Html.fromHtml(getString(R.string.sign_escorpio_2020), Html.FROM_HTML_MODE_COMPACT)
                else
                    signInfo.text = Html.fromHtml(getString(R.string.sign_escorpio_2020))
                signInfo.movementMethod = ScrollingMovementMethod()
                signImage.setImageResource(R.drawable.horoscope7_thumb)
            }
            8 -> {
                signName.text = getString(R.string.sign_sagitario)
                signDate.text = getString(R.string.sign_sagitario_date)
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    signInfo.text = Html.fromHtml(getString(R.string.sign_sagitario_2020), Html.FROM_HTML_MODE_COMPACT)
                else
                    signInfo.text = Html.fromHtml(getString(R.string.sign_sagitario_2020))
                signInfo.movementMethod = ScrollingMovementMethod()
                signImage.setImageResource(R.drawable.horoscope8_thumb)
            }
            9 -> {
                signName.text = getString(R.string.sign_capricornio)
                signDate.text = getString(R.string.sign_capricornio_date)
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    signInfo.text = Html.fromHtml(getString(R.string.sign_capricornio_2020), Html.FROM_HTML_MODE_COMPACT)
                else
                    signInfo.text = Html.fromHtml(getString(R.string.sign_capricornio_2020))
                signInfo.movementMethod = ScrollingMovementMethod()
                signImage.setImageResource(R.drawable.horoscope9_thumb)
            }
            10 -> {
                signName.text = getString(R.string.sign_acuario)
                signDate.text = getString(R.string.sign_acuario_date)
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    signInfo.text = Html.fromHtml(getString(R.string.sign_acuario_2020), Html.FROM_HTML_MODE_COMPACT)
                else
                    signInfo.text = Html.fromHtml(getString(R.string.sign_acuario_2020))
                signInfo.movementMethod = ScrollingMovementMethod()
                signImage.setImageResource(R.drawable.horoscope10_thumb)
            }
            11 -> {
                signName.text = getString(R.string.sign_piscis)
                signDate.text = getString(R.string.sign_piscis_date)
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    signInfo.text = Html.fromHtml(getString(R.string.sign_piscis_2020), Html.FROM_HTML_MODE_COMPACT)
                else
                    signInfo.text = Html.fromHtml(getString(R.string.sign_piscis_2020))
                signInfo.movementMethod = ScrollingMovementMethod()
                signImage.setImageResource(R.drawable.horoscope11_thumb)
            }
        }
    }

    private fun updateUIForPremium() {
        if(!PhUtils.hasActivePurchase()) {
            // The blur radius scales with the font: text of 42 px gives a radius of 14 px, enough
            // to make the words unreadable at any text size.
            val radius = signInfo.textSize / 3
            val filter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
            // The filter goes on the TextView's own Paint, so it affects the drawn glyphs only;
            // the else branch sets it back to null to show the text plainly.
            signInfo.paint.maskFilter = filter
            unlockButton.visibility = View.VISIBLE
            unlockButton.setExtendedClickListener {
                // Passes this activity and its class name as a string to the premium offering; a
                // click listener is set again on every resume while no purchase is active.
                PhUtils.showPremiumOffering(this, "HoroscopePredictionActivity")
            }
        } else {
            signInfo.paint.maskFilter = null
            unlockButton.visibility = View.GONE
        }
    }

    private fun initializeRelatedHoroscopeList() {
        allHoroscopesButton.setExtendedClickListener {
            // Only finishes, handing control back to whichever activity launched this one.
            finish()
        }

        val horoscopes = ArrayList<Horoscope>()
        val totalHoroscopes = QuamenoData.getHoroscopes()

        // Pick three distinct random horoscopes other than the one shown
        if(totalHoroscopes != null) {
            // Runs three times; the inner loop draws again until it finds a position that is
            // neither the shown sign nor an earlier pick, so it can only end when the list has at
            // least four horoscopes.
            for(index in 0..2) {
                do {
                    // The upper bound of Random.nextInt is exclusive, so with 12 horoscopes the
                    // draw is 0 to 11.
                    var position = Random.nextInt(0, (totalHoroscopes.size))
                    if(position == totalHoroscopes.size) position -= 1

                    // Compares an Int with the nullable horoscopePosition; a draw equal to the
                    // current sign, or to any earlier pick, is discarded.
                    if (position != horoscopePosition && !isHoroscopeInList(position)) {
                        // The position and the horoscope are added together so the adapter row
                        // index and relatedPositions stay in step, which onHoroscopeClicked
                        // depends on.
                        relatedPositions.add(position)
                        horoscopes.add(totalHoroscopes[position])
                        break
                    }
                } while (true)
            }
        }

        // The RecyclerView's own size does not change with its contents, which lets it skip
        // re-measuring when items change.
        horoscopesRecyclerView.setHasFixedSize(true)
        // A staggered grid with a span count of 1 lays the three picks out as a single vertical
        // column.
        horoscopesRecyclerView.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)

        // This activity, which implements HoroscopeClickListener, is passed to the adapter along
        // with the three picked horoscopes.
        val adapter = HoroscopeListAdapter(this, horoscopes)
        horoscopesRecyclerView.adapter = adapter
        // Called once from onCreate, so only one decorator is ever added to this RecyclerView.
        horoscopesRecyclerView.addItemDecoration(HoroscopeListDecorator(this))
    }

    /**
     * Linear scan over at most three picks; returns true as soon as a match is found.
     */
    private fun isHoroscopeInList(position: Int): Boolean {
        relatedPositions.forEach {
            if(it == position)
                return true
        }
        return false
    }

    /**
     * The position is the adapter row, not a sign index: with relatedPositions [7, 2, 10], tapping
     * row 1 opens the sign at index 2.
     */
    override fun onHoroscopeClicked(position: Int) {
        QuamenoNavigation.navigateHoroscopePredictionView(this, relatedPositions[position])
        // Finishing after navigating keeps a single prediction screen on the back stack, however
        // many related signs the user taps through.
        finish()
    }
}
