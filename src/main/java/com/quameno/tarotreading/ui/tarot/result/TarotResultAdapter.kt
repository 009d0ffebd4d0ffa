/*
 * Turns each drawn Card into one result item, in the order of cardList. bind picks the card title
 * and message for the stored language, labels the arcana, loads the image with Picasso, and for
 * the yes/no tarot shows a randomly chosen answer. When hideContent is set, the message is blurred
 * and the unlock button forwards taps to TarotResultClickListener. Because views are recycled,
 * each branch resets what the other branch set.
 */
package com.quameno.tarotreading.ui.tarot.result

import android.content.Context
import android.graphics.BlurMaskFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.model.Card
import kotlin.random.Random
import uk.co.deanwild.flowtextview.FlowTextView

/**
 * status turns on the yes/no row for every item, and hideContent blurs every message and shows the
 * unlock button on each item.
 */
class TarotResultAdapter(
    private val context: Context,
    private val preferences: QuamenoPreferences,
    private val cardList: ArrayList<Card>,
    private val status: Boolean,
    private val hideContent: Boolean,
    val clickListener: TarotResultClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TarotResultViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_tarot_card_result,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Card = cardList[position]
        // Only one view type is created, so the check holds for every holder from
        // onCreateViewHolder.
        if (holder is TarotResultViewHolder) {
            holder.bind(item, position)
        }
    }

    override fun getItemCount(): Int {
        return cardList.size
    }

    inner class TarotResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val cardName: TextView = itemView.findViewById(R.id.cardName)
        private val cardArcana: TextView = itemView.findViewById(R.id.cardArcana)
        private val cardBody: FlowTextView = itemView.findViewById(R.id.cardBody)
        private val cardImage: ImageView = itemView.findViewById(R.id.cardImage)
        private val cardStatus: TextView = itemView.findViewById(R.id.status)
        private val unlockButton: Button = itemView.findViewById(R.id.unlockButton)
        private val cardStatusResult: TextView = itemView.findViewById(R.id.statusResult)

        fun bind(item: Card, position: Int) {
            // Language codes: 0 Spanish, 1 English, 2 French, 3 Portuguese, 4 German, 5 Italian
            when (preferences.getLanguage()) {
                0 -> {
                    // The card number is 1-based: position 0 is shown as card 1.
                    cardName.text =
                        context.getString(R.string.tarot_result_card, position + 1, item.titleEs)
                    cardBody.text = item.messageEs
                }
                1 -> {
                    cardName.text =
                        context.getString(R.string.tarot_result_card, position + 1, item.titleEn)
                    cardBody.text = item.messageEn
                }
                2 -> {
                    cardName.text =
                        context.getString(R.string.tarot_result_card, position + 1, item.titleFr)
                    cardBody.text = item.messageFr
                }
                3 -> {
                    cardName.text =
                        context.getString(R.string.tarot_result_card, position + 1, item.titlePt)
                    cardBody.text = item.messagePt
                }
                4 -> {
                    cardName.text =
                        context.getString(R.string.tarot_result_card, position + 1, item.titleDe)
                    cardBody.text = item.messageDe
                }
                5 -> {
                    cardName.text =
                        context.getString(R.string.tarot_result_card, position + 1, item.titleIt)
                    cardBody.text = item.messageIt
                }
            }
            cardBody.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_condensed_regular))
            // The size is 16 multiplied by scaledDensity, giving 32 at a scaledDensity of 2.0.
            cardBody.setTextSize(context.resources.displayMetrics.scaledDensity * 16)
            // arcanos is compared with fixed Spanish values; any other value leaves cardArcana as
            // it was.
            if (item.arcanos == "Mayores") {
                cardArcana.text = context.getString(R.string.arcana_major)
            } else if (item.arcanos == "Menores") {
                cardArcana.text = context.getString(R.string.arcana_minor)
            }
            Picasso.get()
                .load(item.urlImage)
                .into(cardImage)

            if (status) {
                cardStatus.visibility = View.VISIBLE
                cardStatusResult.visibility = View.VISIBLE
                // Half of the values 0 to 99 are even, so each answer has equal odds. For example,
                // 42 gives no and 17 gives yes. A new answer is drawn every time the item is
                // bound, including when it is rebound after scrolling.
                if (Random.nextInt(0, 100) % 2 == 0) {
                    cardStatusResult.text = context.getString(R.string.tarot_status_no)
                } else {
                    cardStatusResult.text = context.getString(R.string.tarot_status_yes)
                }
            } else {
                cardStatus.visibility = View.GONE
                cardStatusResult.visibility = View.GONE
            }

            if (hideContent) {
                // The blur radius is a third of the text size, so a size of 48 gives a radius of
                // 16.
                cardBody.textPaint.maskFilter =
                    BlurMaskFilter(cardBody.textsize / 3, BlurMaskFilter.Blur.NORMAL)
                unlockButton.visibility = View.VISIBLE
                unlockButton.setExtendedClickListener {
                    clickListener.onUnlockTarotClicked()
                }
            } else {
                // The filter is cleared because a recycled view may still carry the blur from a
                // hidden item.
                cardBody.textPaint.maskFilter = null
                unlockButton.visibility = View.GONE
            }
        }

    }

    /**
     * Implemented by TarotResultActivity, which opens the premium offering.
     */
    interface TarotResultClickListener {
        fun onUnlockTarotClicked()
    }
}
