// Views of layout_horoscope_on_boarding.xml for the kotlinx.android.synthetic import of OnBoardingFragment3Adapter.kt.
package kotlinx.android.synthetic.main.layout_horoscope_on_boarding.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quameno.tarotreading.R

val View.horoscopeText: TextView get() = findViewById(R.id.horoscopeText)
val View.horoscopeImage: ImageView get() = findViewById(R.id.horoscopeImage)
