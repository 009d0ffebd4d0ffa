// Stand-in for the PremiumHelper SDK's result type, which is not served: set-up always succeeds here.
package com.telriro.premiumhelper.util

sealed class PHResult<out T> {

    data class Success<out T>(val value: T) : PHResult<T>()
}
