/*
 * Gives the app one place to reach the Premium facade for purchases, ads, rating, support links,
 * happy moments, string configuration and intro state. The object holds no state, and most
 * functions pass their arguments through unchanged. The few that add logic skip ads for
 * subscribers, let callers resume after an interstitial, or ignore activities that are not
 * AppCompatActivity. @JvmStatic on most members lets Java code call them as static methods.
 */
package com.quameno.tarotreading.util

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.quameno.tarotreading.R
import com.telriro.ads.PhAdError
import com.telriro.ads.PhFullScreenContentCallback
import com.telriro.ads.PhOnUserEarnedRewardListener
import com.telriro.premiumhelper.Premium
import com.telriro.premiumhelper.PremiumHelper

@Suppress("TooManyFunctions")
object PhUtils {

    /***
     * #Purchase status
     ***/

    fun hasActivePurchase(): Boolean {
        return Premium.hasActivePurchase()
    }

    /***
     * #Create Premium Screen Intent
     ***/
    fun showPremiumOffering(activity: Activity, source: String) {
        Premium.showPremiumOffering(activity, source)
    }

    /***
     * #Create Default Interstitial with optional completion callback
     ***/
    @JvmStatic
    @JvmOverloads
    fun showInterstitial(activity: Activity, onCompleted: (() -> Unit)? = null) {
        // Subscribers get onCompleted at once and see no ad. Otherwise it runs after the ad is
        // dismissed or fails to show, so the caller's next step happens on either outcome; no
        // other callback events are overridden.
        if (Premium.hasActivePurchase()) {
            onCompleted?.invoke()
        } else {
            Premium.Ads.showInterstitialAd(
                activity,
                object : PhFullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        onCompleted?.invoke()
                    }

                    override fun onAdFailedToShowFullScreenContent(error: PhAdError) {
                        onCompleted?.invoke()
                    }
                }
            )
        }
    }

    @JvmStatic
    fun showInterstitialOnNextActivity(activity: Activity) {
        Premium.Ads.showInterstitialAdOnNextActivity(activity)
    }

    /***
     * #Create Default Rewarded Loader
     ***/
    @JvmStatic
    fun loadRewardedAd(activity: Activity) {
        Premium.Ads.loadRewardedAd(activity)
    }

    /***
     * #Create Default Rewarded Intent
     ***/
    @JvmStatic
    fun showRewardedAd(
        activity: Activity,
        rewardedAdCallback: PhOnUserEarnedRewardListener,
        fullScreenContentCallback: PhFullScreenContentCallback?
    ) {
        Premium.Ads.showRewardedAd(
            activity,
            rewardedAdCallback,
            fullScreenContentCallback
        )
    }

    /***
     * #Create Default Share My App Intent
     ***/
    fun shareMyApp(context: Context) {
        Premium.Utils.shareMyApp(context)
    }

    /***
     * #Create Default Rate Dialog Intent without callback usage
     ***/
    @JvmStatic
    fun showRateDialog(supportFragmentManager: FragmentManager) {
        Premium.showRateDialog(supportFragmentManager)
    }

    /***
     * #Create Default Privacy Policy Intent
     ***/
    @JvmStatic
    fun showPrivacyPolicy(activity: Activity) {
        Premium.showPrivacyPolicy(activity)
    }

    /***
     * #Create Default Terms & Conditions Intent
     ***/
    @JvmStatic
    fun showTermsAndConditions(activity: Activity) {
        Premium.showTermsAndConditions(activity)
    }

    /***
     * #Create Default Send Email Intent With Two Email Destinations
     ***/
    @JvmStatic
    fun sendEmail(activity: Activity) {
        // Both addresses come from string resources and are passed in this order: support_email
        // first, support_email_vip second.
        val emailToPremium = activity.getString(R.string.support_email)
        val emailToVIP = activity.getString(R.string.support_email_vip)
        Premium.Utils.sendEmail(activity, emailToPremium, emailToVIP)
    }

    /***
     * #Create Default Open Url Intent
     ***/
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        Premium.Utils.openUrl(context, url)
    }

    /***
     * #Ad actions
     ***/

    @JvmStatic
    fun ignoreNextAppStart() {
        Premium.ignoreNextAppStart()
    }

    /***
     * #Main Activity OnBackPressed
     ***/
    @JvmStatic
    fun onMainActivityBackPressed(activity: Activity): Boolean {
        return Premium.onMainActivityBackPressed(activity)
    }

    /***
     * #Happy Moment
     ***/
    @JvmStatic
    @JvmOverloads
    fun onHappyMoment(activity: Activity, delay: Int = 0) {
        // Activities that are not AppCompatActivity are ignored without any signal; -1 and the
        // delay are passed through as given.
        if (activity is AppCompatActivity) {
            Premium.onHappyMoment(activity, -1, delay)
        }
    }

    fun onHappyMoment(activity: Activity, callback: () -> Unit) {
        // For an activity that is not an AppCompatActivity the callback is never invoked, so
        // callers must not rely on it to continue their flow. Without @JvmStatic, Java reaches
        // this overload only through PhUtils.INSTANCE.
        if (activity is AppCompatActivity) {
            Premium.onHappyMoment(activity, -1, 0, callback)
        }
    }

    /**
     * It takes an AppCompatActivity directly, so unlike onHappyMoment it needs no runtime type
     * check.
     */
    @JvmStatic
    @JvmOverloads
    fun showHappyMomentOnNextActivity(activity: AppCompatActivity, delay: Int = 0) {
        Premium.showHappyMomentOnNextActivity(activity, delay)
    }

    /***
     * #String Configuration
     ***/

    @JvmStatic
    fun getStringConfig(key: String): String{
        return Premium.getConfiguration().get(key, "")
    }

    /***
     * #Default Day Mode
     ***/

    @JvmStatic
    fun setDayMode() {
        Premium.Utils.setDayMode()
    }


    @JvmStatic
    fun setIntroComplete() {
        Premium.setIntroComplete()
    }
    @JvmStatic
    fun isIntroComplete() = PremiumHelper.getInstance().isIntroComplete


    fun getConfiguration() = Premium.getConfiguration()
}
