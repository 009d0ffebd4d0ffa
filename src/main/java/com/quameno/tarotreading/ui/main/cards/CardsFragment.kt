/*
 * Shows all cards in a three-column staggered grid, plus a separate daily-card panel. Clicking a
 * grid card or the panel navigates through QuamenoNavigation. The card list is filled in
 * onViewCreated and shared with the adapter. On each resume, QuamenoConfig is re-initialized, and
 * then the list is either refilled if empty or rebound so that badges reflect the current config.
 */
package com.quameno.tarotreading.ui.main.cards

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.card.MaterialCardView
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.helpers.ui.QuamenoFragment
import com.quameno.tarotreading.model.Card
import com.quameno.tarotreading.util.QuamenoConfig

class CardsFragment : QuamenoFragment(), CardsAdapter.CardClickListener {

    /**
     * The same list instance is handed to CardsAdapter, so changes here must be followed by a
     * notify call.
     */
    private lateinit var cardList: ArrayList<Card>
    private lateinit var cardAdapter: CardsAdapter

    override fun getLayout(): Int {
        return R.layout.fragment_cards
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new list is created each time the view is created, so recreating the view does not add
        // duplicate cards.
        cardList = ArrayList()

        cardList.addAll(QuamenoData.getCards(requireContext()))

        requireView().findViewById<RecyclerView>(R.id.cardsRecyclerView).setHasFixedSize(false)
        // The grid uses three vertical spans.
        requireView().findViewById<RecyclerView>(R.id.cardsRecyclerView).layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        cardAdapter = CardsAdapter(this, QuamenoPreferences.getInstance(context), cardList)
        requireView().findViewById<RecyclerView>(R.id.cardsRecyclerView).adapter = cardAdapter
        requireView().findViewById<RecyclerView>(R.id.cardsRecyclerView).addItemDecoration(CardsDecorator(context))

        requireView().findViewById<MaterialCardView>(R.id.cardLayout).setExtendedClickListener {
            // The panel opens the daily card at the position stored in preferences.
            QuamenoNavigation.navigateDailyCardView(activity as AppCompatActivity, QuamenoPreferences.getInstance(context).getDailyCardPosition())
        }
        // The daily panel always uses the free text and free color.
        updateDestinyPremiumLayout(QuamenoConfig.freeText, QuamenoConfig.freeColor, view.findViewById(R.id.cardPremiumText))
    }

    /**
     * An empty color or "default" keeps the layout's background. Any other value must be a string
     * that Color.parseColor accepts, or it throws.
     */
    private fun updateDestinyPremiumLayout(text: String, color: String, textView: TextView) {
        textView.text = text
        if (color.isNotEmpty() && color != "default") {
            textView.setBackgroundColor(Color.parseColor(color))
        }
    }

    override fun onResume() {
        super.onResume()

        // Config is re-initialized before any of its values are read below.
        QuamenoConfig.initialize(requireContext())

        // An empty list is refilled. Otherwise the adapter is rebound so that badge text, colors
        // and visibility pick up the current config and purchase state.
        if (cardList.isEmpty()) fetchCards() else cardAdapter.notifyDataSetChanged()
        view?.let { updateDestinyPremiumLayout(QuamenoConfig.freeText, QuamenoConfig.freeColor, it.findViewById(R.id.cardPremiumText)) }
    }

    /**
     * cards are appended to the existing list; onResume calls this only when the list is empty, so
     * nothing is duplicated.
     */
    private fun fetchCards() {
        cardList.addAll(QuamenoData.getCards(requireContext()))
        cardAdapter.notifyDataSetChanged()
    }

    override fun onCardClicked(card: Card, position: Int) {
        // Only the clicked position is passed on, together with false.
        QuamenoNavigation.navigateCardView(activity as AppCompatActivity, position, false)
    }
}
