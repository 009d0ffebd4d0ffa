/*
 * Supplies the app's static content and a few process-wide helpers as a singleton object. Cards
 * and quotes are parsed with Gson from raw JSON resources on each call, and each card's image path
 * is prefixed with a base URL from remote configuration. Horoscopes are built lazily from string
 * and drawable resources into a list cached for the life of the process. Navigation counting moves
 * an in-memory counter and the persisted one in QuamenoPreferences together. Three checks ask the
 * PackageManager whether specific other apps are installed.
 */
package com.quameno.tarotreading.data

import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quameno.tarotreading.R
import com.quameno.tarotreading.model.Card
import com.quameno.tarotreading.model.Horoscope
import com.quameno.tarotreading.model.quotes.Quote
import com.quameno.tarotreading.util.PhUtils
import com.telriro.premiumhelper.configuration.Configuration
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.nio.charset.Charset

object QuamenoData {

    /**
     * Counts only this process and starts again at 0 on each launch; the persisted count is kept
     * separately by QuamenoPreferences.
     */
    private var navigationCount: Int = 0

    fun getCards(context: Context): List<Card> {

        // Nothing is cached, so each call opens the raw resource and parses the whole array again.
        // use() closes the reader even if reading throws.
        val inputStream = context.resources.openRawResource(R.raw.cards1)
        val jsonString = BufferedReader(
            InputStreamReader(inputStream, Charset.forName("UTF-8"))
        ).use {
            it.readText()
        }

        // The anonymous TypeToken subclass keeps the generic element type at runtime, which Gson
        // needs to build Card objects rather than generic maps.
        val type: Type = object : TypeToken<ArrayList<Card?>?>() {}.type
        val cardsArray: ArrayList<Card> = Gson().fromJson<ArrayList<Card>>(jsonString, type)

        // Image paths in the raw data are relative to the remotely configured storage base URL
        cardsArray.onEach { it.urlImage = PhUtils.getConfiguration().get(
            Configuration.ConfigParam.ConfigStringParam("storage_base_url")
        ) + it.urlImage }

        // The prefix is plain concatenation with no separator: a base B and a stored path p give
        // Bp, so any slash between them must already be part of B or p.
        return cardsArray
    }

    fun getQuotes(context: Context): List<Quote> {

        val inputStream = context.resources.openRawResource(R.raw.quotes1)
        val jsonString = BufferedReader(
            InputStreamReader(inputStream, Charset.forName("UTF-8"))
        ).use {
            it.readText()
        }

        val type: Type = object : TypeToken<ArrayList<Quote?>?>() {}.type
        // Unlike cards, quotes are returned exactly as parsed, with no URL rewriting.
        return Gson().fromJson(jsonString, type)
    }

    /**
     * Reads the persisted open counter, so the answer survives restarts. It is true only while
     * that counter is still 0.
     */
    fun isFirstSession(context: Context?): Boolean =
        QuamenoPreferences.getInstance(context).openCount == 0

    fun getNavigationCount(): Int = navigationCount

    /**
     * Both counters move together, but the field restarts at 0 each launch, so getNavigationCount
     * reports only this launch's navigations.
     */
    fun incrementNavigationCount(context: Context?) {
        navigationCount++
        QuamenoPreferences.getInstance(context).incrementNavigationCount()
    }

    private var horoscopeList: MutableList<Horoscope>? = null

    /**
     * Builds the list on first use and rebuilds it if found empty, so callers normally get the
     * same cached twelve-entry list.
     */
    fun getHoroscopes(): List<Horoscope>? {
        if (horoscopeList == null) {
            initializeHoroscopes()
        } else {
            if (horoscopeList!!.isEmpty()) initializeHoroscopes()
        }
        return horoscopeList
    }

    fun getHoroscope(position: Int): Horoscope? {
        if (horoscopeList == null) {
            initializeHoroscopes()
        } else {
            if (horoscopeList!!.isEmpty()) initializeHoroscopes()
        }
        // Position follows initializeHoroscopes: 0 gives Aries and 11 gives Piscis, while 12 or
        // above fails size > position and returns null.
        if (horoscopeList != null && horoscopeList!!.size > position) {
            return horoscopeList?.get(position)
        }
        return null
    }

    /**
     * Each entry pairs name, description and date-range string resources with a thumbnail
     * drawable. List index equals zodiac order starting at Aries.
     */
    private fun initializeHoroscopes() {
        val horoscope0 = Horoscope(
            R.string.sign_aries, R.string.sign_aries_description, "",
            R.string.sign_aries_date, R.drawable.horoscope0_thumb
        )
        val horoscope1 = Horoscope(
            R.string.sign_tauro,
            R.string.sign_tauro_description,
            "",
            R.string.sign_tauro_date,
            R.drawable.horoscope1_thumb
        )
        val horoscope2 = Horoscope(
            R.string.sign_geminis, R.string.sign_geminis_description, "",
            R.string.sign_geminis_date, R.drawable.horoscope2_thumb
        )
        val horoscope3 = Horoscope(
            R.string.sign_cancer, R.string.sign_cancer_description, "",
            R.string.sign_cancer_date, R.drawable.horoscope3_thumb
        )
        val horoscope4 = Horoscope(
            R.string.sign_leo, R.string.sign_leo_description, "",
            R.string.sign_leo_date, R.drawable.horoscope4_thumb
        )
        val horoscope5 = Horoscope(
            R.string.sign_virgo, R.string.sign_virgo_description, "",
            R.string.sign_virgo_date, R.drawable.horoscope5_thumb
        )
        val horoscope6 = Horoscope(
            R.string.sign_libra, R.string.sign_libra_description, "",
            R.string.sign_libra_date, R.drawable.horoscope6_thumb
        )
        val horoscope7 = Horoscope(
            R.string.sign_escorpio, R.string.sign_escorpio_description, "",
            R.string.sign_escorpio_date, R.drawable.horoscope7_thumb
        )
        val horoscope8 = Horoscope(
            R.string.sign_sagitario, R.string.sign_sagitario_description, "",
            R.string.sign_sagitario_date, R.drawable.horoscope8_thumb
        )
        val horoscope9 = Horoscope(
            R.string.sign_capricornio, R.string.sign_capricornio_description, "",
            R.string.sign_capricornio_date, R.drawable.horoscope9_thumb
        )
        val horoscope10 = Horoscope(
            R.string.sign_acuario, R.string.sign_acuario_description, "",
            R.string.sign_acuario_date, R.drawable.horoscope10_thumb
        )
        val horoscope11 = Horoscope(
            R.string.sign_piscis, R.string.sign_piscis_description, "",
            R.string.sign_piscis_date, R.drawable.horoscope11_thumb
        )

        // A fresh list replaces any previous one, so a rebuild never appends duplicate signs.
        horoscopeList = ArrayList()
        horoscopeList?.add(horoscope0)
        horoscopeList?.add(horoscope1)
        horoscopeList?.add(horoscope2)
        horoscopeList?.add(horoscope3)
        horoscopeList?.add(horoscope4)
        horoscopeList?.add(horoscope5)
        horoscopeList?.add(horoscope6)
        horoscopeList?.add(horoscope7)
        horoscopeList?.add(horoscope8)
        horoscopeList?.add(horoscope9)
        horoscopeList?.add(horoscope10)
        horoscopeList?.add(horoscope11)
    }

    fun isTarotMeInstalled(context: Context): Boolean {
        return try {
            // Only whether this call throws matters. NameNotFoundException means the package is
            // not installed.
            context.packageManager.getApplicationInfo(
                "com.tarotme.dailytarotfree",
                0
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Same check as isTarotMeInstalled, probing a different fixed package name.
     */
    fun isTarottumInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getApplicationInfo(
                "com.tarottum.tarot",
                0
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isMrQuotesInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getApplicationInfo(
                "dailyquotes.sayings.status",
                0
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    const val DESTINY_OPTIONS = 7
}
