/*
 * Lists the tarot spreads, each with the number of cards drawn, a display-name string resource and
 * a premium flag. Declaration order matters, because QuamenoDataClient looks entries up by ordinal
 * from stored indexes.
 */
package com.quameno.tarotreading.data

import androidx.annotation.StringRes
import com.quameno.tarotreading.R

/**
 * isPremium is false only for DINERO, MARSELLA, MANANA and TRABAJO.
 */
enum class QuamenoTarots(val cards: Int, @StringRes val tarotName: Int, val isPremium: Boolean) {
    SI_O_NO(1, R.string.tarot_si_o_no, true),
    AMOR(3, R.string.tarot_amor, true),
    DINERO(5, R.string.tarot_dinero, false),
    MARSELLA(3, R.string.tarot_marsella, false),
    ARCANOS(1, R.string.tarot_arcanos, true),
    HOY(5, R.string.tarot_hoy, true),
    MANANA(5, R.string.tarot_manana, false),
    TRABAJO(5, R.string.tarot_trabajo, false),
    GITANO(4, R.string.tarot_gitano, true),
    SORPRENDENTE(6, R.string.tarot_sorprendente, true),
    NEGRO(2, R.string.tarot_negro, true),
    ORACULO(12, R.string.tarot_oraculo, true),
    VERDAD(3, R.string.tarot_verdad, true),
    YEAR(5, R.string.tarot_year, true),
    SALUD(4, R.string.tarot_salud, true),
    TRES_CARTAS(3, R.string.tarot_tres_cartas, true),
    ANGELES(5, R.string.tarot_angeles, true),
    MISTICO(3, R.string.tarot_mistico, true),
    TORTUGA(4, R.string.tarot_tortuga, true),
    MISTERIOSO(3, R.string.tarot_misterioso, true),
}
