/*
 * Packs several small callbacks into one class that holds a kind code and two untyped values, d
 * and e. Only invoke reads the kind. Every other method ignores it and casts d and e to whatever
 * its own role needs, so an instance works only through the interface method that matches how it
 * was built. The roles cover forwarding playback or ad errors to listeners, retrying an intent
 * send, passing a string to wu0.b, fanning one event out to two listeners, and throttling
 * preference clicks.
 */
package com.applovin.exoplayer2.a

import android.content.Context
import android.content.Intent

import androidx.preference.Preference

import com.applovin.exoplayer2.h.B_2
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.yandex.mobile.ads.impl.bl0
import com.yandex.mobile.ads.impl.dv0
import com.yandex.mobile.ads.impl.r32
import com.yandex.mobile.ads.impl.ua
import com.yandex.mobile.ads.impl.wu0
import com.yandex.mobile.ads.impl.zu
import com.telriro.premiumhelper.ui.preferences.common.SafeClickPreference

import delivery.IntentSender
import events.Event
import events.EventSource
import executors.TaskExecutor
import logging.Logger

class o_2(
    kind: Int,
    first: Any?,
    second: Any?,
) : p_2.a_2<Any?>, dv0.a_2, bl0.a_2, Continuation<Any?, Any?>, Preference.b_2, EventSource.Listener {

    @JvmField
    val c: Int = kind

    @JvmField
    val d: Any? = first

    @JvmField
    val e: Any? = second

    override fun then(task: Task<Any?>): Any? {
        // On Android O and later a result of 402 re-sends the intent; the retry's outcome maps to 403.
        return if (PlatformVersion.isAtLeastO() && (task.result as Int) == 402) {
            IntentSender.send(d as Context, e as Intent)
                .continueWith(TaskExecutor(), B_2(8))
        } else {
            task
        }
    }

    override fun invoke(listener: Any?) {
        // Kinds 0 and 1 target analytics listeners, while 3 and every other value target ad
        // listeners; a listener or payload of the wrong type fails its cast.
        when (c) {
            0 -> {
                val analyticsListener = listener as b_2
                a_2.e(d as b_2.a_2, e as Exception, analyticsListener)
            }
            1 -> {
                val analyticsListener = listener as b_2
                a_2.f(d as b_2.a_2, e as com.applovin.exoplayer2.c.e_2, analyticsListener)
            }
            3 -> {
                val adsListener = listener as ua
                zu.f0(d as ua.a_2, e as Exception, adsListener)
            }
            else -> {
                val adsListener = listener as ua
                zu.o(d as ua.a_2, e as r32, adsListener)
            }
        }
    }

    override fun a(value: String) {
        wu0.b(
            d as wu0,
            e as String,
            value
        )
    }

    override fun onEvent(event: Event) {
        (d as EventSource.Listener).onEvent(event)
        (e as EventSource.Listener).onEvent(event)
    }

    override fun c(preference: Preference): Boolean {
        val safePreference = d as SafeClickPreference
        val clickListener = e as Preference.b_2
        // Clicks closer than 1500 ms to the last accepted click are denied.
        val interval = System.currentTimeMillis() - safePreference.O
        var allowed = false
        // With O at 10,000 and the clock at 11,200, the interval is 1,200, so the click is denied;
        // at 11,600 the interval is 1,600 and the click goes through.
        if (interval >= 1500L) {
            // Only an accepted click moves the timestamp, so denied taps do not push the next
            // allowed click further out.
            safePreference.O = System.currentTimeMillis()
            Logger.log("Preference click interval is ok, click allowed & lastClickTime updated.")
            // The wrapped listener's answer becomes the result; a denied click returns false
            // without calling it.
            allowed = clickListener.c(safePreference)
        } else {
            Logger.log("Preference click is less than 1 seconds from the last click. Click denied.")
        }
        return allowed
    }
}
