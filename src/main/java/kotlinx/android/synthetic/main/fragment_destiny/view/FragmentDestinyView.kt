// Views of fragment_destiny.xml for the kotlinx.android.synthetic import of DestinyFragment.kt.
package kotlinx.android.synthetic.main.fragment_destiny.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.quameno.tarotreading.R

/**
 * Each getter searches the receiver view's subtree on every read. Call these on the fragment's
 * root view; a view outside fragment_destiny's hierarchy fails at access, since the types are
 * non-null.
 */
val View.cardLayout: MaterialCardView get() = findViewById(R.id.cardLayout)
val View.dailyQuoteLayout: MaterialCardView get() = findViewById(R.id.dailyQuoteLayout)
val View.horoscopeLayout: MaterialCardView get() = findViewById(R.id.horoscopeLayout)
val View.loveLayout: MaterialCardView get() = findViewById(R.id.loveLayout)
val View.soulMateLayout: MaterialCardView get() = findViewById(R.id.soulMateLayout)
val View.luckyNumberLayout: MaterialCardView get() = findViewById(R.id.luckyNumberLayout)
val View.luckyColorLayout: MaterialCardView get() = findViewById(R.id.luckyColorLayout)
/**
 * layout_horoscope_on_boarding.view declares a horoscopeText with the same name. Which lookup
 * applies depends on the package the caller imports.
 */
val View.horoscopeText: TextView get() = findViewById(R.id.horoscopeText)
/**
 * The seven premium texts match the seven tile layouts above, one for each.
 */
val View.cardPremiumText: TextView get() = findViewById(R.id.cardPremiumText)
val View.dailyQuotePremiumText: TextView get() = findViewById(R.id.dailyQuotePremiumText)
val View.horoscopePremiumText: TextView get() = findViewById(R.id.horoscopePremiumText)
val View.lovePremiumText: TextView get() = findViewById(R.id.lovePremiumText)
val View.soulMatePremiumText: TextView get() = findViewById(R.id.soulMatePremiumText)
val View.luckyNumberPremiumText: TextView get() = findViewById(R.id.luckyNumberPremiumText)
val View.luckyColorPremiumText: TextView get() = findViewById(R.id.luckyColorPremiumText)
val View.luckyColorImage: ImageView get() = findViewById(R.id.luckyColorImage)
val View.onboardingLayout: LinearLayout get() = findViewById(R.id.onboardingLayout)
