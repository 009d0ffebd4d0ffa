/*
 * Builds a home screen that shows two daily tarot entries, six daily cards, two destiny tiles, a
 * daily card badge, an optional row of other apps and an onboarding banner. Index values stored in
 * QuamenoPreferences choose which items appear and which detail screen opens. Each list is owned
 * by the fragment, handed to its adapter and filled in place. onViewCreated builds the lists and
 * adapters, and onResume re-applies config and fills any empty list. Taps go to QuamenoNavigation,
 * and the two bottom sheets report back through onBirthDateSaved and onFavouriteNumberSaved.
 */
package com.quameno.tarotreading.ui.main.home

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.card.MaterialCardView
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoDataClient
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.data.QuamenoTarots
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.helpers.ui.QuamenoFragment
import com.quameno.tarotreading.model.Card
import com.quameno.tarotreading.ui.main.cards.CardsAdapter
import com.quameno.tarotreading.ui.main.cards.CardsDecorator
import com.quameno.tarotreading.ui.main.destiny.bottomsheet.BirthDateBottomSheet
import com.quameno.tarotreading.ui.main.destiny.bottomsheet.FavouriteNumberBottomSheet
import com.quameno.tarotreading.ui.main.tarots.TarotsAdapter
import com.quameno.tarotreading.ui.main.tarots.TarotsDecorator
import com.quameno.tarotreading.util.QuamenoConfig
import java.util.Calendar

class HomeFragment : QuamenoFragment(), TarotsAdapter.TarotClickListener, CardsAdapter.CardClickListener,
        FavouriteNumberBottomSheet.FavouriteNumberActions, BirthDateBottomSheet.BirthDateActions {


    lateinit var build: AlertDialog.Builder
    /**
     * Same instance the tarot adapter receives, so fetchTarots fills it with addAll instead of
     * replacing it; a new list would not reach the adapter.
     */
    private lateinit var tarotList: ArrayList<QuamenoTarots>
    private lateinit var tarotAdapter: TarotsAdapter
    /**
     * Shared with cardAdapter like tarotList; after fetchCards succeeds it holds six cards whose
     * positions 0 to 5 match the six dailyHomeCard preferences read by onCardClicked.
     */
    private lateinit var cardList: ArrayList<Card>
    private lateinit var cardAdapter: CardsAdapter
    /**
     * Records which destiny tile opened the birth date sheet, so onBirthDateSaved can pick soul
     * mate (true) or love match (false).
     */
    var soulMatePressed = false

    override fun getLayout() = R.layout.fragment_home

    /**
     * The lists and adapters must exist before onResume runs, because onResume reads tarotList and
     * cardList, which are lateinit and would throw if unset.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initializeTarots()
        initializeCards()
        initializeApps()

        // The daily card tile opens the card at the dailyCardPosition stored in preferences, read
        // at tap time rather than when the view was built.
        requireView().findViewById<MaterialCardView>(R.id.cardLayout).setExtendedClickListener {
            QuamenoNavigation.navigateDailyCardView(this.activity as AppCompatActivity,
                    QuamenoPreferences.getInstance(this.context).dailyCardPosition)
        }

        requireView().findViewById<TextView>(R.id.dailyTarotViewAllText).setExtendedClickListener {
            navigateTo(R.id.tarotsFragment)
        }
        requireView().findViewById<TextView>(R.id.dailyDestinyViewAllText).setExtendedClickListener {
            navigateTo(R.id.destinyFragment)
        }
        requireView().findViewById<TextView>(R.id.dailyCardsViewAllText).setExtendedClickListener {
            navigateTo(R.id.cardsFragment)
        }
        requireView().findViewById<LinearLayout>(R.id.onboardingLayout).setExtendedClickListener {
            QuamenoNavigation.navigateOnBoardingPlusView(this.activity as AppCompatActivity)
        }


        updateDailyCard()
        updateDailyDestiny()
        // Runs only here, not in onResume, so the intro keeps the date from when the view was
        // created.
        updateDate()

        updateOnBoardingPlusLayout()
    }

    /**
     * QuamenoConfig is initialized before the updates below because they read its texts and
     * colors.
     */
    override fun onResume() {
        super.onResume()
        // Each later update reads from QuamenoConfig, so this call has to come first.
        QuamenoConfig.initialize(requireContext())

        updateDailyCard()
        updateDailyDestiny()

        // An empty list means this view has not loaded tarots yet; otherwise the adapter only
        // redraws, which picks up changed data without adding duplicates.
        if (tarotList.isEmpty()) {
            fetchTarots()
        } else {
            tarotAdapter.notifyDataSetChanged()
        }

        if (cardList.isEmpty()) {
            fetchCards()
        } else {
            cardAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both adapters were built with this fragment as their click listener; setting them to
        // null detaches them from the recycler views when the view goes away.
        requireView().findViewById<RecyclerView>(R.id.tarotsRecyclerView).adapter = null
        requireView().findViewById<RecyclerView>(R.id.dailyCardsRecyclerView).adapter = null
    }

    private fun initializeTarots() {
        tarotList = arrayListOf()

        // Fixed size is set here for the two-column tarot grid, while the card grid below passes
        // false.
        requireView().findViewById<RecyclerView>(R.id.tarotsRecyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.tarotsRecyclerView).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        tarotAdapter = TarotsAdapter(requireContext(), this, tarotList)
        requireView().findViewById<RecyclerView>(R.id.tarotsRecyclerView).adapter = tarotAdapter
        requireView().findViewById<RecyclerView>(R.id.tarotsRecyclerView).addItemDecoration(TarotsDecorator(this.context))
    }

    private fun initializeCards() {
        cardList = arrayListOf()

        requireView().findViewById<RecyclerView>(R.id.dailyCardsRecyclerView).setHasFixedSize(false)
        // Three columns, so the six daily cards form two rows.
        requireView().findViewById<RecyclerView>(R.id.dailyCardsRecyclerView).layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        cardAdapter = CardsAdapter(this, QuamenoPreferences.getInstance(context), cardList)
        requireView().findViewById<RecyclerView>(R.id.dailyCardsRecyclerView).adapter = cardAdapter
        requireView().findViewById<RecyclerView>(R.id.dailyCardsRecyclerView).addItemDecoration(CardsDecorator(this.context))
    }

    private fun initializeApps() {
        // The whole apps section depends on one config flag; when it is false the intro text and
        // layout are set to GONE, which also removes their space.
        if (QuamenoConfig.moreAppsHomeStatus) {
            requireView().findViewById<TextView>(R.id.appsIntroText).visibility = View.VISIBLE
            requireView().findViewById<LinearLayoutCompat>(R.id.appsLayout).visibility = View.VISIBLE

            // Each app row opens the installed app when QuamenoData reports it present, and
            // otherwise calls the matching navigation method without the App suffix.
            requireView().findViewById<LinearLayoutCompat>(R.id.appsTarottumLayout).setExtendedClickListener {
                if (QuamenoData.isTarottumInstalled(requireContext())) {
                    QuamenoNavigation.navigateToTarottumApp(this.activity as AppCompatActivity)
                } else {
                    QuamenoNavigation.navigateToTarottum(this.activity as AppCompatActivity)
                }
            }
            requireView().findViewById<LinearLayoutCompat>(R.id.appsTarotMeLayout).setExtendedClickListener {
                if (QuamenoData.isTarotMeInstalled(requireContext())) {
                    QuamenoNavigation.navigateToTarotMeApp(this.activity as AppCompatActivity)
                } else {
                    QuamenoNavigation.navigateToTarotMe(this.activity as AppCompatActivity)
                }
            }
            requireView().findViewById<LinearLayoutCompat>(R.id.appsMrQuotesLayout).setExtendedClickListener {
                if (QuamenoData.isMrQuotesInstalled(requireContext())) {
                    QuamenoNavigation.navigateToMrQuotesApp(this.activity as AppCompatActivity)
                } else {
                    QuamenoNavigation.navigateToMrQuotes(this.activity as AppCompatActivity)
                }
            }
        } else {
            requireView().findViewById<TextView>(R.id.appsIntroText).visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(R.id.appsLayout).visibility = View.GONE
        }
    }

    private fun updateDate() {
        // The current time is formatted by QuamenoDataClient and passed as the format argument of
        // the home_intro string.
        requireView().findViewById<TextView>(R.id.introText).text =
                getString(R.string.home_intro, QuamenoDataClient.formatDate(requireContext(), Calendar.getInstance().time))
    }

    private fun updateDailyCard() {
        requireView().findViewById<TextView>(R.id.cardPremiumText).text = QuamenoConfig.freeText
        // An empty value or the word "default" keeps the layout's own background; any other value
        // goes to Color.parseColor, which accepts forms like "#FF0000" and throws
        // IllegalArgumentException on text it cannot parse.
        if (QuamenoConfig.freeColor.isNotEmpty() && QuamenoConfig.freeColor != "default") {
            requireView().findViewById<TextView>(R.id.cardPremiumText)
                    .setBackgroundColor(Color.parseColor(QuamenoConfig.freeColor))
        }
    }

    private fun fetchTarots() {
        // Appends to the list the adapter already holds, then notifies it so the new rows are
        // drawn.
        tarotList.addAll(QuamenoDataClient.getDailyTarots(requireContext()))
        tarotAdapter.notifyDataSetChanged()
    }

    private fun fetchCards() {
        // Any exception in the six lookups, for example an index of 10 into a list of 10 cards,
        // which throws IndexOutOfBoundsException, lands in the catch and shows the error dialog.
        try {
            // getCards is called once per card; each stored index picks one entry, and they are
            // added in the order One to Six, the order onCardClicked maps positions back to.
            cardList.add(QuamenoData.getCards(requireContext())[
                                QuamenoPreferences.getInstance(requireContext()).dailyHomeCardOne])
            cardList.add(QuamenoData.getCards(requireContext())[
                                QuamenoPreferences.getInstance(requireContext()).dailyHomeCardTwo])
            cardList.add(QuamenoData.getCards(requireContext())[
                                QuamenoPreferences.getInstance(requireContext()).dailyHomeCardThree])
            cardList.add(QuamenoData.getCards(requireContext())[
                                QuamenoPreferences.getInstance(requireContext()).dailyHomeCardFour])
            cardList.add(QuamenoData.getCards(requireContext())[
                                QuamenoPreferences.getInstance(requireContext()).dailyHomeCardFive])
            cardList.add(QuamenoData.getCards(requireContext())[
                                QuamenoPreferences.getInstance(requireContext()).dailyHomeCardSix])
            cardAdapter.notifyDataSetChanged()
        } catch (exception: Exception) {
            // The dialog cannot be cancelled, so its one button, which dismisses it and opens the
            // splash activity, is the only way out.
            val builder = AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.onboarding_error))
                    .setMessage(getString(R.string.onboarding_error_retry))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.onboarding_error_retry)) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        QuamenoNavigation.navigateSplashActivity(requireActivity() as AppCompatActivity)
                    }
            // Showing a dialog on an activity that is finishing or destroyed fails with a window
            // token error, so it is skipped in those states.
            if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
                builder.show()
            }
        }
    }

    private fun updateDailyDestiny() {
        // Each of the two tiles reads its own option number from preferences and hands its four
        // views to updateDestinyLayout.
        val destinyOptionOne = QuamenoPreferences.getInstance(requireContext()).dailyHomeDestinyOne
        val destinyLayoutOne = requireView().findViewById<MaterialCardView>(R.id.destinyLayout1)
        val destinyImageOne = requireView().findViewById<ImageView>(R.id.destinyImage1)
        val destinyTextOne = requireView().findViewById<TextView>(R.id.destinyText1)
        val destinyPremiumTextOne = requireView().findViewById<TextView>(R.id.destinyPremiumText1)
        updateDestinyLayout(destinyOptionOne, destinyLayoutOne, destinyImageOne, destinyTextOne, destinyPremiumTextOne)

        val destinyOptionTwo = QuamenoPreferences.getInstance(requireContext()).dailyHomeDestinyTwo
        val destinyLayoutTwo = requireView().findViewById<MaterialCardView>(R.id.destinyLayout2)
        val destinyImageTwo = requireView().findViewById<ImageView>(R.id.destinyImage2)
        val destinyTextTwo = requireView().findViewById<TextView>(R.id.destinyText2)
        val destinyPremiumTextTwo = requireView().findViewById<TextView>(R.id.destinyPremiumText2)
        updateDestinyLayout(destinyOptionTwo, destinyLayoutTwo, destinyImageTwo, destinyTextTwo, destinyPremiumTextTwo)
    }

    /**
     * The premium text and color are applied first as the default for every option, and option 1
     * replaces them with the free ones (the layout's badge background when no free color is set).
     * Values outside 1 to 6 leave the tile's text, image and click as the layout defines them.
     */
    private fun updateDestinyLayout(destinyOption: Int, destinyLayout: MaterialCardView, destinyImage: ImageView,
                                    destinyText: TextView, destinyPremiumText: TextView) {
        destinyPremiumText.text = QuamenoConfig.premiumText
        if (QuamenoConfig.premiumColor.isNotEmpty() && QuamenoConfig.premiumColor != "default") {
            destinyPremiumText.setBackgroundColor(Color.parseColor(QuamenoConfig.premiumColor))
        }

        // Each branch sets the tile's click action, label and picture; options 2 to 6 keep the
        // premium badge set above, so only option 1 is shown as free.
        when (destinyOption) {
            1 -> {
                destinyLayout.setExtendedClickListener {
                    onDailyQuotePressed()
                }
                destinyText.text = getString(R.string.destiny_daily_quote)
                destinyImage.setImageResource(R.drawable.app_mrquotes_image)
                destinyPremiumText.text = QuamenoConfig.freeText
                if (QuamenoConfig.freeColor.isNotEmpty() && QuamenoConfig.freeColor != "default") {
                    destinyPremiumText.setBackgroundColor(Color.parseColor(QuamenoConfig.freeColor))
                } else {
                    destinyPremiumText.setBackgroundResource(R.drawable.home_badge_background)
                }
            }
            2 -> {
                destinyLayout.setExtendedClickListener {
                    onHoroscopePressed()
                }
                // The label is formatted with QuamenoConfig.currentYear.
                destinyText.text = getString(R.string.destiny_horoscope_2020, QuamenoConfig.currentYear)
                destinyImage.setImageResource(R.drawable.horoscope_icon)
            }
            3 -> {
                destinyLayout.setExtendedClickListener {
                    onLovePressed()
                }
                destinyText.text = getString(R.string.destiny_love_match)
                destinyImage.setImageResource(R.drawable.love_icon)
            }
            4 -> {
                destinyLayout.setExtendedClickListener {
                    onSoulMatePressed()
                }
                destinyText.text = getString(R.string.destiny_soul_mate)
                destinyImage.setImageResource(R.drawable.cupid_icon)
            }
            5 -> {
                destinyLayout.setExtendedClickListener {
                    onLuckyNumberPressed()
                }
                destinyText.text = getString(R.string.destiny_lucky_numbers)
                destinyImage.setImageResource(R.drawable.lucky_number_icon)
            }
            6 -> {
                destinyLayout.setExtendedClickListener {
                    onLuckyColorPressed()
                }
                destinyText.text = getString(R.string.destiny_lucky_color)
                // Option 6 uses no drawable; the stored color index picks an entry from
                // app_colors_codes that becomes the image's background, so an index of 2 uses the
                // third code in the array.
                destinyImage.setBackgroundColor(Color.parseColor(resources.getStringArray(R.array.app_colors_codes).toList()
                        [QuamenoPreferences.getInstance(context).color]))
            }
        }
    }

    private fun onDailyQuotePressed() {
        QuamenoNavigation.navigateDailyQuote(this.activity as AppCompatActivity)
    }

    private fun onHoroscopePressed() {
        QuamenoNavigation.navigateHoroscopeListView(this.activity as AppCompatActivity)
    }

    private fun onLuckyColorPressed() {
        QuamenoNavigation.navigateLuckyColorView(this.activity as AppCompatActivity)
    }

    private fun onLovePressed() {
        // Love match needs a saved birth date; without one the sheet asks for it, and
        // onBirthDateSaved continues to the love match view.
        if (QuamenoPreferences.getInstance(context).dateCompleted) {
            QuamenoNavigation.navigateLoveMatchView(this.activity as AppCompatActivity)
        } else {
            // Set before the sheet opens so onBirthDateSaved routes to love match even if the soul
            // mate tile set the flag earlier.
            soulMatePressed = false

            val bottomSheet = BirthDateBottomSheet.newInstance(this,
                    getString(R.string.profile_birth_date_description_love_match))
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.add(bottomSheet, "BIRTH_DATE_BOTTOM_SHEET")
            // commitAllowingStateLoss commits even after the activity has saved its state,
            // avoiding the IllegalStateException a plain commit would throw there, at the cost of
            // the sheet not being restored.
            transaction.commitAllowingStateLoss()
        }

    }

    private fun onSoulMatePressed() {
        if (QuamenoPreferences.getInstance(context).dateCompleted) {
            QuamenoNavigation.navigateSoulMateView(this.activity as AppCompatActivity)
        } else {
            // Set to true so the shared birth date callback leads to the soul mate view instead of
            // love match.
            soulMatePressed = true

            val bottomSheet = BirthDateBottomSheet.newInstance(this,
                    getString(R.string.profile_birth_date_description_soul_mate))
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.add(bottomSheet, "BIRTH_DATE_BOTTOM_SHEET")
            transaction.commitAllowingStateLoss()
        }

    }

    private fun onLuckyNumberPressed() {
        // A stored number of -1 is treated as no favourite number; the sheet asks for one, and
        // onFavouriteNumberSaved then opens the lucky number view.
        if (QuamenoPreferences.getInstance(context).number == -1) {
            val bottomSheet = FavouriteNumberBottomSheet.newInstance(this)
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.add(bottomSheet, "FAVOURITE_NUMBER_BOTTOM_SHEET")
            transaction.commitAllowingStateLoss()
        } else {
            QuamenoNavigation.navigateLuckyNumberView(this.activity as AppCompatActivity)
        }
    }

    /**
     * Called back by FavouriteNumberBottomSheet, finishing the flow started in
     * onLuckyNumberPressed.
     */
    override fun onFavouriteNumberSaved() {
        QuamenoNavigation.navigateLuckyNumberView(this.activity as AppCompatActivity)
    }

    override fun onTarotClicked(tarot: QuamenoTarots, position: Int) {
        // Position 0 opens dailyTarotOne and every other position opens dailyTarotTwo, which
        // matches a two-item list.
        if (position == 0) {
            QuamenoNavigation.navigateTarotView(this.activity as AppCompatActivity, true,
                    QuamenoPreferences.getInstance(context).dailyTarotOne)
        } else {
            QuamenoNavigation.navigateTarotView(this.activity as AppCompatActivity, true,
                    QuamenoPreferences.getInstance(context).dailyTarotTwo)
        }
    }

    override fun onCardClicked(card: Card, position: Int) {
        // Positions follow the order fetchCards added the cards, so each tap opens the same stored
        // card index the tile shows; positions above 5 do nothing.
        when (position) {
            0 -> {
                QuamenoNavigation.navigateCardView(this.activity as AppCompatActivity,
                        QuamenoPreferences.getInstance(requireContext()).dailyHomeCardOne, true)
            }
            1 -> {
                QuamenoNavigation.navigateCardView(this.activity as AppCompatActivity,
                        QuamenoPreferences.getInstance(requireContext()).dailyHomeCardTwo, true)
            }
            2 -> {
                QuamenoNavigation.navigateCardView(this.activity as AppCompatActivity,
                        QuamenoPreferences.getInstance(requireContext()).dailyHomeCardThree, true)
            }
            3 -> {
                QuamenoNavigation.navigateCardView(this.activity as AppCompatActivity,
                        QuamenoPreferences.getInstance(requireContext()).dailyHomeCardFour, true)
            }
            4 -> {
                QuamenoNavigation.navigateCardView(this.activity as AppCompatActivity,
                        QuamenoPreferences.getInstance(requireContext()).dailyHomeCardFive, true)
            }
            5 -> {
                QuamenoNavigation.navigateCardView(this.activity as AppCompatActivity,
                        QuamenoPreferences.getInstance(requireContext()).dailyHomeCardSix, true)
            }
        }
    }

    /**
     * Called back by BirthDateBottomSheet after either destiny tile opened it; the flag set just
     * before the sheet was shown decides the destination.
     */
    override fun onBirthDateSaved() {
        if (soulMatePressed) {
            QuamenoNavigation.navigateSoulMateView(this.activity as AppCompatActivity)
        } else {
            QuamenoNavigation.navigateLoveMatchView(this.activity as AppCompatActivity)
        }
    }

    private fun updateOnBoardingPlusLayout() {
        // The banner stays hidden once onboarding plus is done or while the navigation count is
        // below the configured threshold; with a threshold of 5, a count of 3 hides it and a count
        // of 5 shows it unless done is set.
        if (QuamenoPreferences.getInstance(activity).onBoardingPlusDone
                || QuamenoPreferences.getInstance(activity).navigationCount < QuamenoConfig.onboardingPlusCount) {
            requireView().findViewById<LinearLayout>(R.id.onboardingLayout).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.onboardingLayout).visibility = View.VISIBLE
        }
    }

}
