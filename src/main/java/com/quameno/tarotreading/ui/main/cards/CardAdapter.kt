/*
 * Shows a list of tarot cards in a RecyclerView, reading each item straight from cardList by
 * position. onCreateViewHolder inflates the item layout. onBindViewHolder then fills it with a
 * title in the profile language from preferences, a free or locked badge whose text and color come
 * from AdInfo, and the card image loaded through Picasso. It also wires taps to the
 * OnCardClickListener.
 */
package com.quameno.tarotreading.ui.main.cards

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.CardItemBinding
import com.squareup.picasso.Picasso
import com.quameno.tarotreading.R
import com.quameno.tarotreading.model.Card
import com.telriro.premiumhelper.d_2
import common.AdInfo
import data.AppPreferences
import utils.ViewUtils

class CardAdapter(private val listener: OnCardClickListener, private val preferences: AppPreferences, private val cardList: ArrayList<Card>) : RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

    interface OnCardClickListener {
        fun onCardClick(card: Card, position: Int)
    }

    override fun getItemCount(): Int {
        return cardList.size
    }

    override fun onBindViewHolder(holder: CardViewHolder, i: Int) {
        val card = cardList[i]
        val binding = holder.binding
        binding.subtitle.visibility = if (d_2.b()) View.GONE else View.VISIBLE
        // profile language: 0 es, 1 en, 2 fr, 3 pt, 4 de, 5 it
        val language = preferences.sharedPreferences.getInt("profile_language", 1)
        // A stored value outside 0 to 5 sets no title, so the view keeps whatever text it had.
        when (language) {
            0 -> binding.title.text = card.titleEs
            1 -> binding.title.text = card.titleEn
            2 -> binding.title.text = card.titleFr
            3 -> binding.title.text = card.titlePt
            4 -> binding.title.text = card.titleDe
            5 -> binding.title.text = card.titleIt
        }
        // Holders are recycled, so the background drawable is restored first. Otherwise a color
        // set for an earlier card would stay when the current color is blank or "default".
        binding.subtitle.setBackgroundResource(R.drawable.home_badge_background)
        // the first three cards are labelled as free
        if (card.id <= 3) {
            binding.subtitle.text = AdInfo.freeLabel
            // A blank or "default" color keeps the layout's own badge background.
            if (AdInfo.freeColor.isNotEmpty() && AdInfo.freeColor != "default") binding.subtitle.setBackgroundColor(Color.parseColor(AdInfo.freeColor))
        } else {
            binding.subtitle.text = AdInfo.lockedLabel
            if (AdInfo.lockedColor.isNotEmpty() && AdInfo.lockedColor != "default") binding.subtitle.setBackgroundColor(Color.parseColor(AdInfo.lockedColor))
        }
        Picasso.get().load(card.urlImage).into(binding.image)
        // The lambda captures card and i as they were at bind time.
        ViewUtils.setClickListener(View.OnClickListener { listener.onCardClick(card, i) }, binding.cardView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CardViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardViewHolder(binding)
    }

    // -- Clases internas
    inner class CardViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root)
}
