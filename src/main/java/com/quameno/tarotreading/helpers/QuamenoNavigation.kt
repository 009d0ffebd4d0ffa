/*
 * Starts the app's screens from a calling AppCompatActivity and opens other apps or their listing
 * pages by package name. Each in-app method builds an explicit Intent, attaches POSITION, HOME or
 * CARDS extras, and calls startActivity on the caller. Many first call a PhUtils hook and
 * QuamenoData.incrementNavigationCount, so those side effects happen even if the target screen is
 * never reached. The companion holds no state of its own, and the caller must be a live activity
 * because it supplies getString, packageManager and startActivity.
 */
package com.quameno.tarotreading.helpers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoTarots
import com.quameno.tarotreading.ui.cards.CardsActivity
import com.quameno.tarotreading.ui.destiny.dailycard.DailyCardActivity
import com.quameno.tarotreading.ui.destiny.horoscope.list.HoroscopeListActivity
import com.quameno.tarotreading.ui.destiny.horoscope.prediction.HoroscopePredictionActivity
import com.quameno.tarotreading.ui.destiny.lovematch.LoveMatchActivity
import com.quameno.tarotreading.ui.destiny.luckycolor.LuckyColorActivity
import com.quameno.tarotreading.ui.destiny.luckynumber.LuckyNumberActivity
import com.quameno.tarotreading.ui.destiny.quotes.DailyQuoteActivity
import com.quameno.tarotreading.ui.destiny.soulmate.SoulMateActivity
import com.quameno.tarotreading.ui.main.MainActivity
import com.quameno.tarotreading.ui.onboarding.OnBoardingActivity
import com.quameno.tarotreading.ui.onboardingplus.OnBoardingPlusActivity
import com.quameno.tarotreading.ui.splash.SplashActivity
import com.quameno.tarotreading.ui.tarot.TarotFiveCardsActivity
import com.quameno.tarotreading.ui.tarot.TarotFourCardsActivity
import com.quameno.tarotreading.ui.tarot.TarotOneCardActivity
import com.quameno.tarotreading.ui.tarot.TarotSixCardsActivity
import com.quameno.tarotreading.ui.tarot.TarotThreeCardsActivity
import com.quameno.tarotreading.ui.tarot.TarotTwelveCardsActivity
import com.quameno.tarotreading.ui.tarot.TarotTwoCardsActivity
import com.quameno.tarotreading.ui.tarot.result.TarotResultActivity
import com.quameno.tarotreading.util.PhUtils

/**
 * Used only through its companion object; no instance is ever needed, since every method takes the
 * caller as a parameter.
 */
class QuamenoNavigation {
    companion object {
        /**
         * Boolean extra key; the receiving activity must read it with this same constant, or it
         * falls back to its own default.
         */
        const val HOME = "home"
        /**
         * Key for the Integer ArrayList extra sent only by navigateTarotResultView.
         */
        const val CARDS = "cards"
        /**
         * Int extra key shared by the card, tarot, daily card, horoscope prediction and result
         * screens; what the index means depends on the receiving screen.
         */
        const val POSITION = "position"

        /**
         * Finishes the caller after starting onboarding, so Back from onboarding does not return
         * to it.
         */
        fun navigateOnBoardingView(activity: AppCompatActivity) {
            val intent = Intent(activity, OnBoardingActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * Unlike navigateOnBoardingView, this keeps the caller on the back stack and calls the
         * interstitial hook first.
         */
        fun navigateOnBoardingPlusView(activity: AppCompatActivity) {
            PhUtils.showInterstitialOnNextActivity(activity)
            val intent = Intent(activity, OnBoardingPlusActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * Starts the main screen and finishes the caller so the previous screen is not left under
         * it.
         */
        fun navigateMainView(activity: AppCompatActivity) {
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * Also finishes the caller, so the splash screen replaces it rather than stacking on top.
         */
        fun navigateSplashActivity(activity: AppCompatActivity) {
            val intent = Intent(activity, SplashActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * Calls the PhUtils hook and increments the navigation count before startActivity, so both
         * happen even if the start later fails.
         */
        fun navigateCardView(activity: AppCompatActivity, position: Int, fromHome: Boolean) {
            PhUtils.showInterstitialOnNextActivity(activity)
            QuamenoData.incrementNavigationCount(activity)
            val intent = Intent(activity, CardsActivity::class.java)
            intent.putExtra(POSITION, position)
            intent.putExtra(HOME, fromHome)
            activity.startActivity(intent)
        }

        /**
         * Picks one of seven layout activities from the spread's card count, and each gets the
         * same POSITION and HOME extras. For example, a spread with 3 cards starts
         * TarotThreeCardsActivity. Unlike the other destiny screens, this does not call
         * incrementNavigationCount and does not finish the caller.
         */
        fun navigateTarotView(activity: AppCompatActivity, isHome: Boolean, position: Int) {
            PhUtils.showInterstitialOnNextActivity(activity)
            // position must be a valid QuamenoTarots ordinal, or values()[position] throws
            // ArrayIndexOutOfBoundsException. A card count other than 1–6 or 12 matches no branch,
            // and then no activity is started, although the interstitial request has already been
            // made.
            when (QuamenoTarots.values()[position].cards) {
                1 -> {
                    val intent = Intent(activity, TarotOneCardActivity::class.java)
                    intent.putExtra(POSITION, position)
                    intent.putExtra(HOME, isHome)
                    activity.startActivity(intent)
                }
                2 -> {
                    val intent = Intent(activity, TarotTwoCardsActivity::class.java)
                    intent.putExtra(POSITION, position)
                    intent.putExtra(HOME, isHome)
                    activity.startActivity(intent)
                }
                3 -> {
                    val intent = Intent(activity, TarotThreeCardsActivity::class.java)
                    intent.putExtra(POSITION, position)
                    intent.putExtra(HOME, isHome)
                    activity.startActivity(intent)
                }
                4 -> {
                    val intent = Intent(activity, TarotFourCardsActivity::class.java)
                    intent.putExtra(POSITION, position)
                    intent.putExtra(HOME, isHome)
                    activity.startActivity(intent)
                }
                5 -> {
                    val intent = Intent(activity, TarotFiveCardsActivity::class.java)
                    intent.putExtra(POSITION, position)
                    intent.putExtra(HOME, isHome)
                    activity.startActivity(intent)
                }
                6 -> {
                    val intent = Intent(activity, TarotSixCardsActivity::class.java)
                    intent.putExtra(POSITION, position)
                    intent.putExtra(HOME, isHome)
                    activity.startActivity(intent)
                }
                12 -> {
                    val intent = Intent(activity, TarotTwelveCardsActivity::class.java)
                    intent.putExtra(POSITION, position)
                    intent.putExtra(HOME, isHome)
                    activity.startActivity(intent)
                }
            }
        }

        fun navigateDailyCardView(activity: AppCompatActivity, position: Int) {
            // Uses the happy-moment hook with 800 rather than the interstitial hook;
            // navigateTarotResultView passes the same value.
            PhUtils.showHappyMomentOnNextActivity(activity, 800)
            QuamenoData.incrementNavigationCount(activity)
            val intent = Intent(activity, DailyCardActivity::class.java)
            intent.putExtra(POSITION, position)
            activity.startActivity(intent)
        }

        /**
         * Carries no extras, so the quote screen gets nothing from the caller beyond the launch
         * itself; the lucky number, lucky color, soul mate, love match and horoscope list methods
         * below follow the same pattern.
         */
        fun navigateDailyQuote(activity: AppCompatActivity) {
            PhUtils.showInterstitialOnNextActivity(activity)
            QuamenoData.incrementNavigationCount(activity)
            val intent = Intent(activity, DailyQuoteActivity::class.java)
            activity.startActivity(intent)
        }

        fun navigateLuckyNumberView(activity: AppCompatActivity) {
            PhUtils.showInterstitialOnNextActivity(activity)
            QuamenoData.incrementNavigationCount(activity)
            val intent = Intent(activity, LuckyNumberActivity::class.java)
            activity.startActivity(intent)
        }

        fun navigateLuckyColorView(activity: AppCompatActivity) {
            PhUtils.showInterstitialOnNextActivity(activity)
            QuamenoData.incrementNavigationCount(activity)
            val intent = Intent(activity, LuckyColorActivity::class.java)
            activity.startActivity(intent)
        }

        fun navigateSoulMateView(activity: AppCompatActivity) {
            PhUtils.showInterstitialOnNextActivity(activity)
            QuamenoData.incrementNavigationCount(activity)
            val intent = Intent(activity, SoulMateActivity::class.java)
            activity.startActivity(intent)
        }

        fun navigateLoveMatchView(activity: AppCompatActivity) {
            PhUtils.showInterstitialOnNextActivity(activity)
            QuamenoData.incrementNavigationCount(activity)
            val intent = Intent(activity, LoveMatchActivity::class.java)
            activity.startActivity(intent)
        }

        fun navigateHoroscopeListView(activity: AppCompatActivity) {
            PhUtils.showInterstitialOnNextActivity(activity)
            QuamenoData.incrementNavigationCount(activity)
            val intent = Intent(activity, HoroscopeListActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * Only horoscope method that passes POSITION; the list screen reached through
         * navigateHoroscopeListView gets none.
         */
        fun navigateHoroscopePredictionView(activity: AppCompatActivity, position: Int) {
            PhUtils.showInterstitialOnNextActivity(activity)
            QuamenoData.incrementNavigationCount(activity)
            val intent = Intent(activity, HoroscopePredictionActivity::class.java)
            intent.putExtra(POSITION, position)
            activity.startActivity(intent)
        }

        /**
         * The calling activity is finished after the result screen starts, so Back from the result
         * skips that screen. The navigation count is not incremented here.
         */
        fun navigateTarotResultView(
            activity: AppCompatActivity,
            position: Int,
            isHome: Boolean,
            cards: ArrayList<Int>
        ) {
            PhUtils.showHappyMomentOnNextActivity(activity, 800)
            val intent = Intent(activity, TarotResultActivity::class.java)
            intent.putExtra(POSITION, position)
            // The list is sent as is; an empty list still produces the extra, and the result
            // screen must handle it.
            intent.putIntegerArrayListExtra(CARDS, cards)
            intent.putExtra(HOME, isHome)
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * Builds the listing URL by formatting market_detail_url with the tarottum_url string as
         * its argument, then opens it with ACTION_VIEW. ignoreNextAppStart is called before
         * anything else, so it runs even when the view fails.
         */
        fun navigateToTarottum(activity: AppCompatActivity) {
            PhUtils.ignoreNextAppStart()
            try {
                // If the format string has no placeholder, String.format ignores the second
                // argument and the URL is the format string alone.
                val url = String.format(
                    activity.getString(R.string.market_detail_url),
                    activity.getString(R.string.tarottum_url)
                )
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Assigning flags replaces any flags already set; NEW_TASK makes the viewer start
                // in its own task instead of the caller's.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                anfe.printStackTrace()
            }
        }

        /**
         * Opens the installed app whose package name is the tarottum_url string, the same string
         * that navigateToTarottum formats into the listing URL.
         */
        fun navigateToTarottumApp(activity: AppCompatActivity) {
            PhUtils.ignoreNextAppStart()
            // getLaunchIntentForPackage returns null when that package is not installed or has no
            // launcher entry.
            val launchIntent = activity.packageManager.getLaunchIntentForPackage(
                activity.getString(R.string.tarottum_url)
            )
            // When it is null, nothing is started and no listing fallback is tried here, although
            // ignoreNextAppStart has already been called.
            if (null != launchIntent) {
                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(launchIntent)
            }
        }

        /**
         * Same steps as navigateToTarottum, using the tarotme_url string as the format argument.
         */
        fun navigateToTarotMe(activity: AppCompatActivity) {
            PhUtils.ignoreNextAppStart()
            try {
                val url = String.format(
                    activity.getString(R.string.market_detail_url),
                    activity.getString(R.string.tarotme_url)
                )
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                // Same handling as in navigateToTarottum: the trace is printed and nothing else
                // happens.
                anfe.printStackTrace()
            }
        }

        /**
         * Same steps as navigateToTarottumApp, using the tarotme_url string as the package name; a
         * missing package is a silent no-op.
         */
        fun navigateToTarotMeApp(activity: AppCompatActivity) {
            PhUtils.ignoreNextAppStart()
            val launchIntent = activity.packageManager.getLaunchIntentForPackage(
                activity.getString(R.string.tarotme_url)
            )
            if (null != launchIntent) {
                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(launchIntent)
            }
        }

        /**
         * Same steps as navigateToTarottum, using the mrquotes_url string as the format argument.
         */
        fun navigateToMrQuotes(activity: AppCompatActivity) {
            PhUtils.ignoreNextAppStart()
            try {
                val url = String.format(
                    activity.getString(R.string.market_detail_url),
                    activity.getString(R.string.mrquotes_url)
                )
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                anfe.printStackTrace()
            }
        }

        /**
         * Same steps as navigateToTarottumApp, using the mrquotes_url string as the package name.
         */
        fun navigateToMrQuotesApp(activity: AppCompatActivity) {
            PhUtils.ignoreNextAppStart()
            val launchIntent = activity.packageManager.getLaunchIntentForPackage(
                activity.getString(R.string.mrquotes_url)
            )
            if (null != launchIntent) {
                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(launchIntent)
            }
        }
    }
}
