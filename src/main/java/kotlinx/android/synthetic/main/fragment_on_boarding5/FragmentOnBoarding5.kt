// Views of fragment_on_boarding5.xml for the kotlinx.android.synthetic import of OnBoardingFragment5.kt.
package kotlinx.android.synthetic.main.fragment_on_boarding5

import android.widget.Button
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.quameno.tarotreading.R

/**
 * Same name as the getter in fragment_on_boarding4. The import decides which layout's nextButton
 * is looked up, although both search the fragment's current view.
 */
val Fragment.nextButton: Button get() = requireView().findViewById(R.id.nextButton)
/**
 * Like nextButton, this throws when the fragment has no view.
 */
val Fragment.responseYesLayout: RelativeLayout get() = requireView().findViewById(R.id.responseYesLayout)
val Fragment.responseNoLayout: RelativeLayout get() = requireView().findViewById(R.id.responseNoLayout)
