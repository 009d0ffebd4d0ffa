package com.quameno.tarotreading.ui.onboarding

/**
 * Callbacks that onboarding pages use to ask their host to advance or finish.
 */
interface OnBoardingActions {
    fun onNextClicked()
    fun onFinishClicked()
}
