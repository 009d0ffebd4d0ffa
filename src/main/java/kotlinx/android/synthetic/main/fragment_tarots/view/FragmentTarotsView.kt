// Views of fragment_tarots.xml for the kotlinx.android.synthetic import of TarotsFragment.kt.
package kotlinx.android.synthetic.main.fragment_tarots.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.quameno.tarotreading.R

/**
 * Searched in the receiver's subtree on every read. The receiver must be the view inflated from
 * fragment_tarots.
 */
val View.tarotsRecyclerView: RecyclerView get() = findViewById(R.id.tarotsRecyclerView)

/**
 * A missing view fails at access, because the declared type is non-null.
 */
val View.unlimitedTarotLayout: MaterialCardView get() = findViewById(R.id.unlimitedTarotLayout)
