// Views of fragment_on_boarding0.xml for the kotlinx.android.synthetic import of OnBoardingFragment0.kt.
package kotlinx.android.synthetic.main.fragment_on_boarding0.view

import android.view.View
import android.widget.Button
import com.quameno.tarotreading.R

val View.nextButton: Button get() = findViewById(R.id.nextButton)
