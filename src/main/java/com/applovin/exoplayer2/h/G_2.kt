/*
 * Defers one of two four-argument calls until run. Kind 0 passes the stored values to q_2.a_2.e,
 * and any other kind passes them to xx.f, each value cast to the type that call expects.
 */
package com.applovin.exoplayer2.h

import android.widget.ImageView

import com.yandex.mobile.ads.impl.xx

class G_2(
    first: Any?,
    second: Any?,
    third: Any?,
    fourth: Any?,
    kind: Int,
) : Runnable {

    @JvmField
    val c: Int = kind

    @JvmField
    val d: Any? = first

    @JvmField
    val e: Any? = second

    @JvmField
    val f: Any? = third

    @JvmField
    val g: Any? = fourth

    override fun run() {
        when (c) {
            0 -> q_2.a_2.e(
                d as q_2.a_2,
                e as q_2,
                f as j_2,
                g as m_2
            )
            else -> xx.f(
                d as kotlin.jvm.internal.v_2,
                e as xx,
                f as String,
                g as ImageView
            )
        }
    }
}
