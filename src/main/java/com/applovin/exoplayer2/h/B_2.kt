/*
 * Gathers many single-method callbacks and static helpers behind one class. Its int field c
 * selects behaviour only in isValid and fromBundle_2, and the other overrides ignore it. The Task
 * continuation returns the fixed code 403, which o_2 uses as the outcome of its intent retry. The
 * success continuation drops its remote-config response and completes with null. The companion
 * holds arithmetic, parcel, bundle and string-building helpers that share no state.
 */
package com.applovin.exoplayer2.h

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel

import com.applovin.exoplayer2.g_2
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzgxd
import com.google.android.gms.internal.measurement.zzjl
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.component.AbtRegistrar
import com.yandex.mobile.ads.impl.xn

import components.ComponentContainer
import components.ComponentFactory
import core.Releasable
import platform.VersionComponent
import validation.Validator
import validation.Validators

class B_2(@JvmField val c: Int) : g_2.a_2<g_2>, xn, com.monetization.ads.exo.drm.g_2.b_2,
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Validator, Releasable,
    VersionComponent.Extractor, ComponentFactory {

    companion object {
        @JvmStatic
        fun d(code: Int, first: Int, second: Int): Int =
            zzgxd.zzD(code) + first + second

        @JvmStatic
        fun e(
            code: Int,
            first: Int,
            second: Int,
            third: Int
        ): Int = zzjl.zzA(code) + first + second + third

        @JvmStatic
        fun f(
            base: Int,
            factor: Int,
            text: String
        ): Int = (text.hashCode() + base) * factor

        @JvmStatic
        fun g(parcel: Parcel): IObjectWrapper {
            // The parcel is recycled right after the read, so callers must not use it afterwards.
            val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
            parcel.recycle()
            return wrapper
        }

        @JvmStatic
        fun h(
            bundle: Bundle?,
            bundleName: String?,
            value: String?,
            valueName: String?,
            key: String?
        ): Any? {
            kotlin.jvm.internal.l_2.f(bundle, bundleName)
            kotlin.jvm.internal.l_2.f(value, valueName)
            // If bundle is null once the lookup is reached, bundle!! throws NullPointerException.
            return bundle!!.get(key)
        }

        @JvmStatic
        fun i(
            prefix: String,
            middle: String?,
            suffix: String?,
            logger: com.applovin.impl.sdk.y_2,
            tag: String?
        ) {
            // A null middle or suffix is appended as the text "null".
            logger.b(tag, StringBuilder(prefix).append(middle).append(suffix).toString())
        }

        @JvmStatic
        fun j(
            builder: StringBuilder,
            prefix: String?,
            value: Long,
            suffix: String?
        ) {
            // For prefix "t=", value 5 and suffix "ms", the builder gains "t=5ms"; a null prefix
            // or suffix appears as "null".
            builder.append(prefix)
            builder.append(value)
            builder.append(suffix)
        }
    }

    override fun a(listener: Any?) {
        (listener as com.monetization.ads.exo.drm.f_2.a_2).c()
    }

    override fun extract(context: Context): String {
        val applicationInfo = context.applicationInfo
        // ApplicationInfo exposes minSdkVersion only from API 24, so older devices and a null
        // applicationInfo yield an empty string.
        return if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            applicationInfo.minSdkVersion.toString()
        } else {
            ""
        }
    }

    override fun isValid(value: Any?): Boolean {
        // Kind 13 accepts any value after touching Validators.defaultValidator. Every other kind
        // needs a non-empty String and fails on null or a non-String.
        return when (c) {
            13 -> {
                // Reading the field initialises the holder class.
                val validator: B_2 = Validators.defaultValidator
                true
            }
            else -> (value as String).isNotEmpty()
        }
    }

    override fun fromBundle_2(bundle: Bundle): g_2 {
        // Kinds 0 and 1 pick their own parsers; every other kind falls through to the a_3 parser.
        return when (c) {
            0 -> ad.b(bundle)
            1 -> com.applovin.exoplayer2.m.o_2.b(bundle)
            else -> com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle)
        }
    }

    override fun release() {
        com.monetization.ads.exo.drm.A_2.a()
    }

    /**
     * Ignores the task, even a failed one, and always yields 403.
     */
    override fun then(task: Task<Any?>): Any? {
        return 403
    }

    override fun create(container: ComponentContainer): Any? {
        return AbtRegistrar.a(container)
    }

    override fun then(result: Any?): Task<Any?> {
        val response = result as com.google.firebase.remoteconfig.internal.a_2.a_3
        // The cast still throws on a wrong type, but the response is otherwise unused.
        return Tasks.forResult(null)
    }
}
