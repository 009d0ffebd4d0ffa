// Views of activity_on_boarding.xml for the kotlinx.android.synthetic import of OnBoardingActivity.kt.
package kotlinx.android.synthetic.main.activity_on_boarding

import android.app.Activity
import com.quameno.tarotreading.R
import com.quameno.tarotreading.helpers.ui.SwipeLockableViewPager

val Activity.bottomViewPager: SwipeLockableViewPager get() = findViewById(R.id.bottomViewPager)
