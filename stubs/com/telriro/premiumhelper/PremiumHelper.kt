// Stand-in for the PremiumHelper SDK entry point, which is not served: it keeps the app's
// configuration and the intro-complete flag, stored in the stand-in's own preferences file.
package com.telriro.premiumhelper

import android.app.Application
import android.content.Context
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration

class PremiumHelper private constructor(
    application: Application,
    val appConfiguration: PremiumHelperConfiguration
) {

    val configuration = Configuration(application)

    private val preferences =
        application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    var isIntroComplete: Boolean
        get() = preferences.getBoolean(KEY_INTRO_COMPLETE, false)
        set(value) = preferences.edit().putBoolean(KEY_INTRO_COMPLETE, value).apply()

    companion object {
        private const val PREFERENCES_NAME = "premium_helper_stub"
        private const val KEY_INTRO_COMPLETE = "intro_complete"

        private var instance: PremiumHelper? = null

        /**
         * Called from Application.onCreate; a later call replaces the instance, so it always
         * belongs to the current Application.
         */
        @JvmStatic
        fun initialize(application: Application, configuration: PremiumHelperConfiguration) {
            instance = PremiumHelper(application, configuration)
        }

        @JvmStatic
        fun getInstance(): PremiumHelper =
            checkNotNull(instance) { "PremiumHelper.initialize() has not been called" }
    }
}
