/*
 * Companion helpers. formatDate uses the device's locale date format. getDailyTarots maps the two
 * stored daily-spread indexes in QuamenoPreferences to QuamenoTarots entries by ordinal, returned
 * in order one then two.
 */
package com.quameno.tarotreading.data

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

class QuamenoDataClient {

    companion object {
        fun formatDate(context: Context, date: Date): String {
            val dateFormat = DateFormat.getDateFormat(context)
            return dateFormat.format(date)
        }

        fun getDailyTarots(context: Context): MutableCollection<QuamenoTarots> {
            val returnTarots: MutableCollection<QuamenoTarots> = ArrayList()
            // Stored values index values() directly: an index outside 0 until values().size
            // throws, and reordering the enum changes which spread a stored index selects.
            val quamenoTarots = QuamenoTarots.values()
            returnTarots.add(
                quamenoTarots[QuamenoPreferences.getInstance(
                    context
                ).dailyTarotOne]
            )
            returnTarots.add(
                quamenoTarots[QuamenoPreferences.getInstance(
                    context
                ).dailyTarotTwo]
            )
            return returnTarots
        }
    }
}
