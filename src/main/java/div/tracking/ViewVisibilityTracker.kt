/*
 * Keeps a visibility flag for one Div2View by registering a listener on it. When the view turns
 * invisible, the pending value is dropped unless that drop is suppressed.
 */
package div.tracking

import android.view.View
import core.Div2View
import listeners.VisibilityListener
import java.lang.ref.WeakReference

class ViewVisibilityTracker(div2View: Div2View) {

    companion object {
        var lastView: WeakReference<View>? = null
    }

    val callback: VisibilityCallback = VisibilityCallback()

    var visible: Boolean = false
    var pendingValue: Any? = null

    init {
        synchronized(div2View.lock) { div2View.visibilityListeners.add(callback) }
    }

    inner class VisibilityCallback : VisibilityListener {

        var suppressed = false

        override fun onInvisible() {
            visible = false
            if (!suppressed) pendingValue = null
        }

        override fun onVisible() {
            visible = true
            // Becoming visible clears suppression, so the next onInvisible clears pendingValue
            // again.
            suppressed = false
        }
    }
}
