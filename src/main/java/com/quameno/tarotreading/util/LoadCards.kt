/*
 * Picks the app's daily random content (a quote, card positions, lucky numbers, a color index,
 * sign indexes, tarot indexes and destiny options) and stores each result through the
 * QuamenoPreferences singleton. Every pick uses kotlin.random.Random with an exclusive upper
 * bound. Distinct values come from redrawing until a draw differs from earlier picks or from the
 * value already stored. The methods share no state of their own; callers decide when each runs,
 * and the firstTime flag decides whether the stored previous value is read and avoided.
 */
package com.quameno.tarotreading.util

import android.content.Context
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoPreferences
import com.quameno.tarotreading.data.QuamenoTarots
import com.quameno.tarotreading.model.quotes.Quote
import kotlin.random.Random

/**
 * Each update draws random values and writes them straight to QuamenoPreferences; nothing is
 * returned to the caller.
 */
object LoadCards {

    /**
     * Random.nextInt(0, size) yields 0 to size-1, so any quote can be chosen; an empty quote list
     * gives an empty range, and nextInt throws IllegalArgumentException.
     */
    fun updateDailyQuote(context: Context) {
        val quoteList: List<Quote> = QuamenoData.getQuotes(context)
        var newQuote = Random.nextInt(0, quoteList.size)
        if (newQuote == quoteList.size) newQuote = quoteList.size - 1
        val sentence = quoteList[newQuote]
        // The author line is added only when the name is non-empty; for example, text A with
        // author B is stored as "A\n- B", and with no author it is stored as just "A".
        val sentenceText = if (sentence.author.name != "") {
            "${sentence.text}\n- ${sentence.author.name}"
        } else {
            "${sentence.text}"
        }
        QuamenoPreferences.getInstance(context).setDailyQuote(sentenceText)
    }

    /**
     * Positions run from 0 to cardsRange-1. After the first run the stored position is redrawn
     * until the new one differs, so cardsRange must be at least 2 for the loop to finish; a stored
     * position outside the range never matches, so the first draw is kept.
     */
    fun updateDailyCard(context: Context, firstTime: Boolean, cardsRange: Int, currentDate: Long) {
        var randomCardNumber: Int

        if (firstTime) {
            randomCardNumber = Random.nextInt(0, cardsRange)
            if (randomCardNumber == cardsRange) randomCardNumber = cardsRange - 1
        } else {
            val oldCardPosition: Int = QuamenoPreferences.getInstance(context).getDailyCardPosition()
            do {
                randomCardNumber = Random.nextInt(0, cardsRange)
                if (randomCardNumber == cardsRange) randomCardNumber = cardsRange - 1
            } while (oldCardPosition == randomCardNumber)
        }
        // currentDate is stored as given and is never compared with the previous date, so the
        // caller decides whether a new day has begun.
        QuamenoPreferences.getInstance(context).setDailyLastDate(currentDate)
        QuamenoPreferences.getInstance(context).setDailyCardPosition(randomCardNumber)
    }

    /**
     * Draws three distinct numbers from 0 to 99 by rejection: the second is redrawn while it
     * equals the first, and the third while it equals either; for example, a second draw of 42
     * after a first of 42 is thrown away and drawn again.
     */
    fun updateLuckyNumbers(context: Context) {
        val rangeNumber = 100
        val firstNumber = Random.nextInt(0, rangeNumber).let { if (it == rangeNumber) rangeNumber - 1 else it }
        val secondNumber = run {
            var newNumber: Int
            do {
                newNumber = Random.nextInt(0, rangeNumber).let { if (it == rangeNumber) rangeNumber - 1 else it }
            } while (newNumber == firstNumber)
            newNumber
        }
        val thirdNumber = run {
            var newNumber: Int
            do {
                newNumber = Random.nextInt(0, rangeNumber).let { if (it == rangeNumber) rangeNumber - 1 else it }
            } while (newNumber == firstNumber || newNumber == secondNumber)
            newNumber
        }
        QuamenoPreferences.getInstance(context).setDailyLuckyNumberOne(firstNumber)
        QuamenoPreferences.getInstance(context).setDailyLuckyNumberTwo(secondNumber)
        QuamenoPreferences.getInstance(context).setDailyLuckyNumberThree(thirdNumber)
    }

    /**
     * Only an index into the onboarding_colors array is stored, not the color text, so reordering
     * or resizing that array changes what a stored index means. Later runs avoid the stored index,
     * which needs at least two entries.
     */
    fun updateLuckyColors(context: Context, firstTime: Boolean) {
        val colorsList: List<String> = context.resources.getStringArray(R.array.onboarding_colors).toList()
        var newColor: Int
        if (firstTime) {
            newColor = Random.nextInt(0, colorsList.size)
            if (newColor == colorsList.size) newColor = colorsList.size - 1
        } else {
            val oldColorPosition: Int = QuamenoPreferences.getInstance(context).getDailyColorPosition()
            do {
                newColor = Random.nextInt(0, colorsList.size)
                if (newColor == colorsList.size) newColor = colorsList.size - 1
            } while (oldColorPosition == newColor)
        }
        QuamenoPreferences.getInstance(context).setDailyColorPosition(newColor)
    }

    /**
     * Three distinct indexes from 0 to 11, drawn the same way as the lucky numbers.
     */
    fun updateMatchSigns(context: Context) {
        val rangeNumber = 12
        val firstNumber = Random.nextInt(0, rangeNumber).let { if (it == rangeNumber) rangeNumber - 1 else it }
        val secondNumber = run {
            var newNumber: Int
            do {
                newNumber = Random.nextInt(0, rangeNumber).let { if (it == rangeNumber) rangeNumber - 1 else it }
            } while (newNumber == firstNumber)
            newNumber
        }
        val thirdNumber = run {
            var newNumber: Int
            do {
                newNumber = Random.nextInt(0, rangeNumber).let { if (it == rangeNumber) rangeNumber - 1 else it }
            } while (newNumber == firstNumber || newNumber == secondNumber)
            newNumber
        }
        QuamenoPreferences.getInstance(context).setMatchSignOne(firstNumber)
        QuamenoPreferences.getInstance(context).setMatchSignTwo(secondNumber)
        QuamenoPreferences.getInstance(context).setMatchSignThree(thirdNumber)
    }

    /**
     * After the first run the new sign only has to differ from the stored soul mate sign; it is
     * not checked against the match signs.
     */
    fun updateSoulMateSign(context: Context, firstTime: Boolean) {
        val rangeNumber = 12
        val soulMateSign: Int
        if (firstTime) {
            soulMateSign = Random.nextInt(0, rangeNumber).let { if (it == rangeNumber) rangeNumber - 1 else it }
        } else {
            val oldSoulMateSign: Int = QuamenoPreferences.getInstance(context).getSoulMateSign()
            soulMateSign = run {
                var newSoulMateSign: Int
                do {
                    newSoulMateSign = Random.nextInt(0, rangeNumber).let { if (it == rangeNumber) rangeNumber - 1 else it }
                } while (newSoulMateSign == oldSoulMateSign)
                newSoulMateSign
            }
        }
        QuamenoPreferences.getInstance(context).setSoulMateSign(soulMateSign)
    }

    fun updateDailyTarots(context: Context) {
        // Picks are indexes into QuamenoTarots.values(). The two picks always differ, so the enum
        // needs at least two constants.
        val rangeNumber = QuamenoTarots.values().size
        val firstNumber = Random.nextInt(0, rangeNumber).let { if (it == rangeNumber) rangeNumber - 1 else it }
        val secondNumber = run {
            var newNumber: Int
            do {
                newNumber = Random.nextInt(0, rangeNumber).let { if (it == rangeNumber) rangeNumber - 1 else it }
            } while (newNumber == firstNumber)
            newNumber
        }
        QuamenoPreferences.getInstance(context).setDailyTarotOne(firstNumber)
        QuamenoPreferences.getInstance(context).setDailyTarotTwo(secondNumber)
    }

    /**
     * Fills six slots with distinct positions from 0 to cardsRange-1. Each slot keeps drawing
     * until isCardInList reports the value unused, so cardsRange must be at least 6 or the last
     * slot never fills.
     */
    fun updateDailyHomeCards(context: Context, cardsRange: Int) {
        val cardsPosition: ArrayList<Int> = ArrayList()
        for (value in 0 until 6) {
            do {
                val random = Random.nextInt(0, cardsRange)
                val number = if (random == cardsRange) cardsRange - 1 else random
                val isSame: Boolean = isCardInList(cardsPosition, number)
                if (!isSame) {
                    cardsPosition.add(number)
                    break
                }
            } while (true)
        }
        QuamenoPreferences.getInstance(context).setDailyHomeCardOne(cardsPosition[0])
        QuamenoPreferences.getInstance(context).setDailyHomeCardTwo(cardsPosition[1])
        QuamenoPreferences.getInstance(context).setDailyHomeCardThree(cardsPosition[2])
        QuamenoPreferences.getInstance(context).setDailyHomeCardFour(cardsPosition[3])
        QuamenoPreferences.getInstance(context).setDailyHomeCardFive(cardsPosition[4])
        QuamenoPreferences.getInstance(context).setDailyHomeCardSix(cardsPosition[5])
    }

    /**
     * return@forEach only moves on to the next element, while the bare return leaves the method at
     * the first match; an empty list gives false.
     */
    fun isCardInList(cardsPosition: ArrayList<Int>, random: Int): Boolean {
        var isSame = false
        cardsPosition.forEach { cardNumber ->
            if (cardNumber != random) {
                return@forEach
            } else {
                isSame = true
                return isSame
            }
        }
        return isSame
    }

    /**
     * The bounds start at 1 and exclude DESTINY_OPTIONS; for example, a bound of 5 gives two
     * distinct picks from 1 to 4. At least 3 is needed for a second, different pick to exist.
     */
    fun updateDailyHomeDestiny(context: Context) {
        val rangeNumber = QuamenoData.DESTINY_OPTIONS
        val firstNumber = Random.nextInt(1, rangeNumber).let { if (it == rangeNumber) rangeNumber - 1 else it }
        val secondNumber = run {
            var newNumber: Int
            do {
                newNumber = Random.nextInt(1, rangeNumber).let { if (it == rangeNumber) rangeNumber - 1 else it }
            } while (newNumber == firstNumber)
            newNumber
        }
        QuamenoPreferences.getInstance(context).setDailyHomeDestinyOne(firstNumber)
        QuamenoPreferences.getInstance(context).setDailyHomeDestinyTwo(secondNumber)
    }

}
