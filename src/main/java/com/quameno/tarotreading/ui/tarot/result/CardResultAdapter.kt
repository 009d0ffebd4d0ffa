/*
 * Adapts a list of tarot cards to RecyclerView rows, each inflated from one card layout and
 * wrapped in a MultiLayoutBinding. onCreateViewHolder checks that every required child view exists
 * before building the binding. onBindViewHolder then writes the card's title and message in the
 * language stored in the preferences, along with its arcana label and image, an optional random
 * hint and, when blur is on, a blurred message with an upgrade button. The adapter reads cards by
 * position and never changes the list, and the showExtraHint and blur flags apply to every row
 * alike.
 */
package com.quameno.tarotreading.ui.tarot.result

import B3.AppPreferences
import E3.ViewUtils
import android.content.Intent
import android.graphics.BlurMaskFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.MultiLayoutBinding
import com.google.android.material.card.MaterialCardView
import com.squareup.picasso.Picasso
import com.quameno.tarotreading.R
import com.quameno.tarotreading.model.Card
import com.quameno.tarotreading.ui.premium.UpgradePremiumActivity
import kotlin.random.Random
import uk.co.deanwild.flowtextview.FlowTextView

/**
 * activity supplies strings, fonts and resources, while activityLifecycle launches the upgrade
 * screen; both are TarotResultActivity instances.
 */
class CardResultAdapter(
    val activity: TarotResultActivity,
    val settings: AppPreferences,
    val cards: ArrayList<Card>,
    val showExtraHint: Boolean,
    val blur: Boolean,
    val activityLifecycle: TarotResultActivity
) : RecyclerView.Adapter<CardResultAdapter.CardViewHolder>() {

    inner class CardViewHolder(val binding: MultiLayoutBinding) : RecyclerView.ViewHolder(binding.container)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * Children are looked up one at a time, and missingId always holds the id of the lookup in
         * progress, so the exception below names the first child the inflated view lacks.
         */
        val view = inflater.inflate(2131558542, parent, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = 2131362056
        val firstTextView = ViewBindings.findChildViewById(view, 2131362056) as TextView?
        if (firstTextView != null) {
            missingId = 2131362057
            val flowTextView = ViewBindings.findChildViewById(view, 2131362057) as FlowTextView?
            if (flowTextView != null) {
                missingId = 2131362059
                val imageView = ViewBindings.findChildViewById(view, 2131362059) as ImageView?
                if (imageView != null) {
                    // The inflated root itself becomes the card view, so a root of any other type
                    // fails here with a cast error.
                    val cardView = view as MaterialCardView
                    missingId = 2131362063
                    val secondTextView = ViewBindings.findChildViewById(view, 2131362063) as TextView?
                    if (secondTextView != null) {
                        missingId = 2131362857
                        val thirdTextView = ViewBindings.findChildViewById(view, 2131362857) as TextView?
                        if (thirdTextView != null) {
                            missingId = 2131362858
                            val fourthTextView = ViewBindings.findChildViewById(view, 2131362858) as TextView?
                            if (fourthTextView != null) {
                                missingId = 2131362971
                                val button = ViewBindings.findChildViewById(view, 2131362971) as Button?
                                if (button != null) {
                                    val binding = MultiLayoutBinding(cardView, firstTextView, flowTextView, imageView, secondTextView, thirdTextView, fourthTextView, button)
                                    return CardViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards[position]

        holder.binding.apply {
            // Code 0 uses the Es fields, 1 En, 2 Fr, 3 Pt, 4 De and 5 It, with 1 as the default
            // when the preference is unset. Any other code sets neither title nor message, leaving
            // whatever text the recycled holder showed before. Titles are numbered from one, so
            // position 0 is shown as card 1.
            val selectedLanguage = settings.preferences.getInt("profile_language", 1)

            when (selectedLanguage) {
                0 -> {

                    (firstView as TextView).text = activity.getString(R.string.activity_card_tarot_element_title_result , position + 1, card.titleEs)
                    (secondContainer as FlowTextView).text = card.messageEs
                }
                1 -> {

                    (firstView as TextView).text = activity.getString(R.string.activity_card_tarot_element_title_result , position + 1, card.titleEn)
                    (secondContainer as FlowTextView).text = card.messageEn
                }
                2 -> {

                    (firstView as TextView).text = activity.getString(R.string.activity_card_tarot_element_title_result , position + 1, card.titleFr)
                    (secondContainer as FlowTextView).text = card.messageFr
                }

                4 -> {

                    (firstView as TextView).text = activity.getString(R.string.activity_card_tarot_element_title_result , position + 1, card.titleDe)
                    (secondContainer as FlowTextView).text = card.messageDe
                }
                3 -> {

                    (firstView as TextView).text = activity.getString(R.string.activity_card_tarot_element_title_result , position + 1, card.titlePt)
                    (secondContainer as FlowTextView).text = card.messagePt
                }
                5 -> {

                    (firstView as TextView).text = activity.getString(R.string.activity_card_tarot_element_title_result , position + 1, card.titleIt)
                    (secondContainer as FlowTextView).text = card.messageIt
                }

            }
            (secondContainer as FlowTextView).setTypeface(ResourcesCompat.getFont(activity, R.font.megrim))
            // The 16 is multiplied by the display's scaledDensity, so the size passed follows the
            // user's font scale: a scaledDensity of 2 gives 32.
            val dimension = 16f  // in sp
            (secondContainer as FlowTextView).setTextSize(activity.resources.displayMetrics.scaledDensity * dimension)

            // Only the exact strings Mayores and Menores set the label; any other value leaves the
            // label as it was.
            if (card.arcanos == "Mayores") {
                label.text = activity.getString(R.string.activity_card_tarot_tab_major_arcana)
            } else if (card.arcanos == "Menores") {
                label.text = activity.getString(R.string.activity_card_tarot_tab_minor_arcana)
            }

            // Picasso fetches card.urlImage and places it into the card's image view once loaded.
            Picasso.get().load(card.urlImage).into(thirdView as ImageView)
            if (showExtraHint) {
                (secondView as TextView).visibility = View.VISIBLE
                (content as TextView).visibility = View.VISIBLE
                // The hint is rolled again on every bind. An even roll in 0..99 picks the
                // conscious hint and an odd roll the unconscious one, so a row scrolled away and
                // back may switch hints.
                val roll = Random.nextInt(0, 100)
                if (roll % 2 == 0) {
                    (content as TextView).text = activity.getString(R.string.activity_card_tarot_result_card_other_card_hint_conscious)
                } else {
                    (content as TextView).text = activity.getString(R.string.activity_card_tarot_result_card_other_card_hint_unconscious)
                }
            } else {
                (secondView as TextView).visibility = View.GONE
                (content as TextView).visibility = View.GONE
            }
            // Holders are reused, so both branches set the mask filter. When blurring, the radius
            // is a third of the message text size, for example 10 for a size of 30, and the
            // visible button starts UpgradePremiumActivity, expecting a result under
            // REQUEST_PREMIUM_CHANGED. Otherwise the filter is cleared and the button hidden.
            if (blur) {
                (secondContainer as FlowTextView).textPaint.maskFilter = BlurMaskFilter((secondContainer as FlowTextView).textsize / 3, BlurMaskFilter.Blur.NORMAL)
                button.visibility = View.VISIBLE

                ViewUtils.setClickListener(View.OnClickListener {
                    val intent = Intent(activity, UpgradePremiumActivity::class.java)

                    activityLifecycle.startActivityForResult(intent, TarotResultActivity.REQUEST_PREMIUM_CHANGED)
                }, button)
            } else {
                (secondContainer as FlowTextView).textPaint.maskFilter = null
                button.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        // One row per card in the list.
        return cards.size
    }
}
