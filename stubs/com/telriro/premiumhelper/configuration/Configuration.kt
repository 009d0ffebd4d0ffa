// Stand-in for the PremiumHelper SDK's remote configuration, which is not served: a value is
// the app's string resource named after the key, or the default when there is none.
package com.telriro.premiumhelper.configuration

import android.content.Context

class Configuration(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    fun <T> get(param: ConfigParam<T>): T {
        @Suppress("UNCHECKED_CAST")
        return when (param) {
            is ConfigParam.ConfigStringParam -> get(param.key, param.default) as T
        }
    }

    fun get(key: String, default: String): String {
        val id = appContext.resources.getIdentifier(key, "string", appContext.packageName)
        return if (id != 0) appContext.getString(id) else default
    }

    sealed class ConfigParam<T>(val key: String) {

        class ConfigStringParam(key: String, val default: String = "") : ConfigParam<String>(key)
    }
}
