/*
 * Packs several small roles into one class whose kind code c matters only in create, isValid and
 * fromBundle_2. For kind 3, create returns the Firebase Messaging registrar's component. For other
 * kinds, it builds a UserAgentPublisher from every registered LibraryVersion and a shared, lazily
 * created VersionRegistrar. The companion manages an ExpressionSubscriber's subscription list: d
 * adds one entry, and e closes every entry and empties the list.
 */
package com.applovin.exoplayer2.m

import android.content.Context
import android.os.Build
import android.os.Bundle

import com.applovin.exoplayer2.g_2
import com.applovin.exoplayer2.h.B_2
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.yandex.mobile.ads.impl.xn

import components.ComponentContainer
import components.ComponentFactory
import core.Disposable
import core.Preloader
import core.ViewPreloader
import divdata.Div
import expressions.ExpressionSubscriber
import platform.LibraryVersion
import platform.UserAgentPublisher
import platform.VersionComponent
import platform.VersionRegistrar
import validation.Validator
import validation.Validators

class p_2(@JvmField val c: Int) : g_2.a_2<g_2>, xn, ComponentFactory, Validator, Preloader,
    VersionComponent.Extractor {

    override fun create(container: ComponentContainer): Any? {
        return when (c) {
            3 -> FirebaseMessagingRegistrar.a(container)
            else ->
                UserAgentPublisher(
                    container.setOf(LibraryVersion::class.java),
                    VersionRegistrar.instance ?: synchronized(VersionRegistrar::class.java) {
                        VersionRegistrar.instance ?: VersionRegistrar().also { VersionRegistrar.instance = it }
                    }
                )
        }
    }

    companion object {
        @JvmStatic
        fun d(subscriber: ExpressionSubscriber, subscription: Disposable?) {
            // Null and Disposable.NONE are never stored, so e never closes them.
            if (subscription != null && subscription !== Disposable.NONE) {
                subscriber.subscriptions.add(subscription)
            }
        }

        @JvmStatic
        fun e(subscriber: ExpressionSubscriber) {
            for (subscription in subscriber.subscriptions) {
                subscription.close()
            }
            // Clearing after the loop, not inside it, avoids changing the list while it is being
            // iterated.
            subscriber.subscriptions.clear()
        }

        @JvmStatic
        fun f(div: Div, callBack: ViewPreloader.Callback) {
        }

        @JvmStatic
        fun g(text: String?): StringBuilder {
            return StringBuilder().append(text)
        }
    }

    override fun a(listener: Any?) {
        (listener as com.monetization.ads.exo.drm.f_2.a_2).b()
    }

    override fun extract(context: Context): String {
        val sdkInt = Build.VERSION.SDK_INT
        val packageManager = context.packageManager
        // Checks run in order, so a device reporting several features gets the first match.
        // Automotive is checked only from API 23 and embedded only from API 26, and a device with
        // none of these features gets an empty string.
        return when {
            packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
            packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
            sdkInt >= 23 && packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            sdkInt >= 26 && packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
        }
    }

    override fun isValid(value: Any?): Boolean {
        // The cast runs before the kind check, so even kind 7 fails on null or a non-String.
        val text = value as String
        return when (c) {
            7 -> {
                // Reading the field initialises the holder class.
                val validator: B_2 = Validators.defaultValidator
                true
            }
            else -> text.isNotEmpty()
        }
    }

    override fun fromBundle_2(bundle: Bundle): g_2 {
        return when (c) {
            0 -> b_2.b(bundle)
            else -> com.applovin.exoplayer2.o_2.b(bundle)
        }
    }
}
