// Stand-in for the PremiumHelper SDK facade, which is not served: nothing is ever bought (every
// user is unpaid), ads never fill, and the links, e-mail, sharing and rate dialog are plain
// Android intents.
@file:Suppress("UNUSED_PARAMETER")

package com.telriro.premiumhelper

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentManager
import com.telriro.ads.PhAdError
import com.telriro.ads.PhFullScreenContentCallback
import com.telriro.ads.PhOnUserEarnedRewardListener
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.ui.offer.PremiumOfferActivity
import com.telriro.premiumhelper.ui.rate.RateDialog

object Premium {

    /**
     * There is no billing, so nothing in the app sets this; tests may flip it by reflection.
     */
    private var activePurchase = false

    fun hasActivePurchase(): Boolean = activePurchase

    /**
     * Opens the offer screen, which shows the configured layout and sells nothing.
     */
    fun showPremiumOffering(activity: Activity, source: String) {
        val intent = Intent(activity, PremiumOfferActivity::class.java)
            .putExtra(PremiumOfferActivity.EXTRA_SOURCE, source)
        activity.startActivity(intent)
    }

    fun showRateDialog(fm: FragmentManager) {
        RateDialog().show(fm, RateDialog.TAG)
    }

    fun showPrivacyPolicy(activity: Activity) {
        Utils.openUrl(activity, PremiumHelper.getInstance().appConfiguration.privacyPolicyUrl)
    }

    fun showTermsAndConditions(activity: Activity) {
        Utils.openUrl(activity, PremiumHelper.getInstance().appConfiguration.termsAndConditionsUrl)
    }

    /**
     * No app-open ads are shown, so there is nothing to skip.
     */
    fun ignoreNextAppStart() {
    }

    /**
     * No exit ad ever fills, so the caller always goes on and finishes the activity.
     */
    fun onMainActivityBackPressed(activity: Activity): Boolean = true

    /**
     * Nothing is shown at a happy moment; the callback runs at once.
     */
    fun onHappyMoment(
        activity: AppCompatActivity,
        theme: Int,
        delay: Int,
        callback: (() -> Unit)? = null
    ) {
        callback?.invoke()
    }

    fun showHappyMomentOnNextActivity(activity: AppCompatActivity, delay: Int) {
    }

    fun getConfiguration(): Configuration = PremiumHelper.getInstance().configuration

    fun setIntroComplete() {
        PremiumHelper.getInstance().isIntroComplete = true
    }

    internal fun storeLink(context: Context) =
        "https://play.google.com/store/apps/details?id=${context.packageName}"

    object Ads {

        /**
         * No ad fills: the callback hears at once that the ad failed, so the caller's flow goes
         * on.
         */
        fun showInterstitialAd(activity: Activity, callback: PhFullScreenContentCallback?) {
            callback?.onAdFailedToShowFullScreenContent(PhAdError("No interstitial ad available"))
        }

        fun showInterstitialAdOnNextActivity(activity: Activity) {
        }

        fun loadRewardedAd(activity: Activity) {
        }

        /**
         * No ad fills, so no reward is earned and the callback hears that the ad failed.
         */
        fun showRewardedAd(
            activity: Activity,
            rewardListener: PhOnUserEarnedRewardListener,
            callback: PhFullScreenContentCallback?
        ) {
            callback?.onAdFailedToShowFullScreenContent(PhAdError("No rewarded ad available"))
        }
    }

    object Utils {

        fun shareMyApp(context: Context) {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, Premium.storeLink(context))
            val chooser = Intent.createChooser(send, null)
            if (context !is Activity) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(chooser)
        }

        /**
         * Paying users write to the VIP address, everyone else to the plain one.
         */
        fun sendEmail(activity: Activity, email: String, vipEmail: String) {
            val address = if (Premium.hasActivePurchase()) vipEmail else email
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No e-mail app is installed.
            }
        }

        fun openUrl(context: Context, url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app can open this URL.
            }
        }

        fun setDayMode() {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }
}
