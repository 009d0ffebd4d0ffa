// Stand-in for the PremiumHelper SDK's result type, which is not served: a value or an error.
package com.telriro.premiumhelper.util

sealed class PHResult<out T> {

    data class Success<out T>(val value: T) : PHResult<T>()

    data class Failure(val error: Throwable) : PHResult<Nothing>()
}
