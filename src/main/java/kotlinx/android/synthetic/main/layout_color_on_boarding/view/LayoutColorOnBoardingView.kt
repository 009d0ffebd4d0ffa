// Views of layout_color_on_boarding.xml for the kotlinx.android.synthetic import of OnBoardingFragment4Adapter.kt.
package kotlinx.android.synthetic.main.layout_color_on_boarding.view

import android.view.View
import android.widget.TextView
import com.quameno.tarotreading.R

val View.colorText: TextView get() = findViewById(R.id.colorText)
val View.colorTexture: View get() = findViewById(R.id.colorTexture)
