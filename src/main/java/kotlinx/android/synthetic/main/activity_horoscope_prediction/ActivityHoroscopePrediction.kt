// Views of activity_horoscope_prediction.xml for the kotlinx.android.synthetic import of HoroscopePredictionActivity.kt.
package kotlinx.android.synthetic.main.activity_horoscope_prediction

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.quameno.tarotreading.R

/**
 * Each getter runs findViewById again on every access; nothing is cached. Because the declared
 * types are non-null, a missing id fails when the property is read. A view of another class fails
 * the cast.
 */
val Activity.horoscopeToolbar: Toolbar get() = findViewById(R.id.horoscopeToolbar)
val Activity.horoscopeTitleTextView: TextView get() = findViewById(R.id.horoscopeTitleTextView)
val Activity.signName: TextView get() = findViewById(R.id.signName)
val Activity.signDate: TextView get() = findViewById(R.id.signDate)
val Activity.signInfo: TextView get() = findViewById(R.id.signInfo)
val Activity.signImage: ImageView get() = findViewById(R.id.signImage)
val Activity.unlockButton: Button get() = findViewById(R.id.unlockButton)
val Activity.allHoroscopesButton: Button get() = findViewById(R.id.allHoroscopesButton)
/**
 * The same lookup on an activity with a different content view finds nothing and fails at access.
 */
val Activity.horoscopesRecyclerView: RecyclerView get() = findViewById(R.id.horoscopesRecyclerView)
