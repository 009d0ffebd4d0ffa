/*
 * A ViewPager whose swipe paging stays off until setSwipePagingEnabled(true) is called.
 */
package com.quameno.tarotreading.helpers.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SwipeLockableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    private var swipeEnabled: Boolean = false

    /**
     * While locked, the event is reported as unconsumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = if(swipeEnabled) {
        super.onTouchEvent(event)
    } else {
        false
    }

    /**
     * Returning false while locked lets child views keep receiving touches instead of the pager
     * taking them.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = if(swipeEnabled){
        super.onInterceptTouchEvent(event)
    }else{
        false
    }

    fun setSwipePagingEnabled(swipeEnabled: Boolean) {
        this.swipeEnabled = swipeEnabled
    }
}
