/*
 * Immutable author record; as a data class, equality compares both id and name.
 */
package com.quameno.tarotreading.model.quotes

data class QuoteAuthor(
    val id: String,
    val name: String
)
