// Views of fragment_on_boarding4.xml for the kotlinx.android.synthetic import of OnBoardingFragment4.kt.
package kotlinx.android.synthetic.main.fragment_on_boarding4

import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.quameno.tarotreading.R

/**
 * requireView throws IllegalStateException before onCreateView or after the fragment's view is
 * destroyed. Read these only while the view exists.
 */
val Fragment.nextButton: Button get() = requireView().findViewById(R.id.nextButton)
val Fragment.colorsRecyclerView: RecyclerView get() = requireView().findViewById(R.id.colorsRecyclerView)
