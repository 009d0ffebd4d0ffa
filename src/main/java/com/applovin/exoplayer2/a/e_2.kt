/*
 * Bundles a long value and an untyped payload so one object can fill two roles. Built from an
 * event time, invoke hands that time, the long and the listener to a_2.g0. Built from a start time
 * and a callback, onComplete reports a review result. Only the method that matches the constructor
 * used can cast d successfully.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.telriro.premiumhelper.ui.rate.f_2

class e_2 : p_2.a_2<Any?>, OnCompleteListener<Any?> {

    @JvmField
    val c: Long

    @JvmField
    val d: Any?

    constructor(startTime: Long, callback: f_2.a_2) {
        c = startTime
        this.d = callback
    }

    constructor(eventTime: b_2.a_2, value: Long) {
        this.d = eventTime
        c = value
    }

    override fun invoke(listener: Any?) {
        val analyticsListener = listener as b_2
        a_2.g0(d as b_2.a_2, c, analyticsListener)
    }

    override fun onComplete(task: Task<Any?>) {
        // More than two seconds since the start counts as a shown in-app review.
        val result = if ((System.currentTimeMillis() - c) > 2000L) {
            f_2.c_2.IN_APP_REVIEW
        } else {
            f_2.c_2.NONE
        }
        (d as f_2.a_2).a(result)
    }
}
