/*
 * Before the base splash screen continues after premium helper setup, regenerates the daily
 * content through LoadCards when this is the first launch or the calendar date has changed since
 * the last launch. A dailyLastDate of 0 marks the first launch, which takes its own set of
 * arguments. The current time is then stored as the last date, and the callback resumes the base
 * flow. All of this work runs synchronously before the superclass handles the result.
 */
package com.quameno.tarotreading.ui.splash

import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.util.LoadCards
import com.telriro.premiumhelper.ui.splash.PHSplashActivity
import com.telriro.premiumhelper.util.PHResult
import java.util.Calendar

class SplashActivity : PHSplashActivity() {
    override fun onPremiumHelperInitialized(result: PHResult<Unit>) {
        // The superclass handling is deferred until the daily data has been refreshed, so the
        // screens opened after the splash read the updated preferences.
        onCardsShuffleFinish {
            super.onPremiumHelperInitialized(result)
        }
    }

    private fun onCardsShuffleFinish(onFinish: () -> Unit) {
        val cards = QuamenoData.getCards(this)
        val now = System.currentTimeMillis()

        val lastDate = QuamenoPreferences.getInstance(this).dailyLastDate
        // A stored 0 means no launch has been recorded yet. This path passes true and cards.size,
        // while the later-day path passes false and cards.size - 1.
        if(lastDate == 0L) {
            LoadCards.updateDailyQuote(this)
            LoadCards.updateDailyCard(this, true, cards.size, now)
            LoadCards.updateLuckyNumbers(this)
            LoadCards.updateLuckyColors(this, true)
            LoadCards.updateMatchSigns(this)
            LoadCards.updateSoulMateSign(this, true)
            LoadCards.updateDailyTarots(this)
            LoadCards.updateDailyHomeCards(this, cards.size)
            LoadCards.updateDailyHomeDestiny(this)
        } else {
            val calendarNow = Calendar.getInstance()
            calendarNow.timeInMillis = now
            val calendarLast = Calendar.getInstance()
            calendarLast.timeInMillis = lastDate

            // Compares the day, month and year in the default time zone. For example, launches at
            // 23:59 and at 00:01 the next day differ in DAY_OF_MONTH and trigger a refresh, while
            // two launches on the same date skip it.
            if (calendarNow[Calendar.DAY_OF_MONTH] != calendarLast[Calendar.DAY_OF_MONTH] ||
                calendarNow[Calendar.MONTH] != calendarLast[Calendar.MONTH] ||
                calendarNow[Calendar.YEAR] != calendarLast[Calendar.YEAR]) {
                LoadCards.updateDailyQuote(this)
                LoadCards.updateDailyCard(this, false, cards.size - 1, now)
                LoadCards.updateLuckyNumbers(this)
                LoadCards.updateLuckyColors(this, false)
                LoadCards.updateMatchSigns(this)
                LoadCards.updateSoulMateSign(this, false)
                LoadCards.updateDailyTarots(this)
                LoadCards.updateDailyHomeCards(this, cards.size - 1)
                LoadCards.updateDailyHomeDestiny(this)
            }
        }

        // Written on every launch, including same-day ones, so the stored date always tracks the
        // most recent launch.
        QuamenoPreferences.getInstance(this).dailyLastDate = now

        onFinish()
    }
}
