/*
 * Binds a list of Card to grid items. Each holder shows a title chosen by the stored language
 * index and a free or premium badge styled from QuamenoConfig. It also shows an image loaded by
 * Picasso, and clicks are forwarded with the bound position to CardClickListener. The adapter
 * reads the caller's list by index and keeps no copy, so whoever mutates that list must call
 * notifyDataSetChanged.
 */
package com.quameno.tarotreading.ui.main.cards

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.model.Card
import com.quameno.tarotreading.util.PhUtils
import com.quameno.tarotreading.util.QuamenoConfig

/**
 * cardList is the same ArrayList instance the caller fills, so appending to it changes what
 * getItemCount reports.
 */
class CardsAdapter(val cardClickListener: CardClickListener, private val preferences: QuamenoPreferences, private val cardList: ArrayList<Card>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface CardClickListener {
        fun onCardClicked(card: Card, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_card, parent, false)
        return CardListViewHolder(view)
    }

    /**
     * onCreateViewHolder returns CardListViewHolder for every viewType, so the type check always
     * matches here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card: Card = cardList[position]
        if (holder is CardListViewHolder) {
            holder.bind(card, position)
        }
    }

    override fun getItemCount(): Int {
        return cardList.size
    }

    inner class CardListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardName: TextView = itemView.findViewById(R.id.cardName)
        private val cardImage: ImageView = itemView.findViewById(R.id.cardImage)
        private val cardLayout: View = itemView.findViewById(R.id.cardLayout)
        private val cardPremium: TextView = itemView.findViewById(R.id.cardPremium)

        fun bind(card: Card, position: Int) {

            // The badge is hidden while PhUtils reports an active purchase, and shown otherwise.
            cardPremium.visibility = if (PhUtils.hasActivePurchase()) View.GONE else View.VISIBLE

            // Index mapping is 0 es, 1 en, 2 fr, 3 pt, 4 de, 5 it. Any other value leaves the text
            // unchanged, so a recycled holder keeps the title it showed before.
            when (preferences.getLanguage()) {
                0 -> cardName.text = card.titleEs
                1 -> cardName.text = card.titleEn
                2 -> cardName.text = card.titleFr
                3 -> cardName.text = card.titlePt
                4 -> cardName.text = card.titleDe
                5 -> cardName.text = card.titleIt
            }

            // The drawable is reset on every bind so that a recycled holder does not keep a color
            // set for a different card. For example, a holder first used for card 5 and then
            // reused for card 2 drops the premium color.
            cardPremium.setBackgroundResource(R.drawable.home_badge_background)
            // Cards with id up to 3 are labelled free, the rest premium, with text and color from the remote config
            if (card.id <= 3) {
                cardPremium.text = QuamenoConfig.freeText
                // An empty color or "default" keeps the layout's own badge background.
                // Color.parseColor throws IllegalArgumentException on any other string it cannot
                // parse.
                if (QuamenoConfig.freeColor.isNotEmpty() && QuamenoConfig.freeColor != "default") {
                    cardPremium.setBackgroundColor(Color.parseColor(QuamenoConfig.freeColor))
                }
            } else {
                cardPremium.text = QuamenoConfig.premiumText
                // Same rule as the free badge: an empty value or "default" keeps the drawable set
                // above.
                if (QuamenoConfig.premiumColor.isNotEmpty() && QuamenoConfig.premiumColor != "default") {
                    cardPremium.setBackgroundColor(Color.parseColor(QuamenoConfig.premiumColor))
                }
            }

            // Picasso loads asynchronously and fills cardImage when the image arrives.
            Picasso.get().load(card.urlImage).into(cardImage)
            // The position is captured at bind time and is what the listener receives.
            cardLayout.setExtendedClickListener { cardClickListener.onCardClicked(card, position) }
        }

    }
}
