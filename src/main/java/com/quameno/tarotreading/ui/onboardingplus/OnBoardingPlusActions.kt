/*
 * Callbacks that the onboarding-plus pages use to advance or close their host.
 */
package com.quameno.tarotreading.ui.onboardingplus

interface OnBoardingPlusActions {
    fun onNextClicked()
    fun onFinishClicked()
}
