/*
 * Immutable quote with a String id, its text and a QuoteAuthor.
 */
package com.quameno.tarotreading.model.quotes

class Quote(val id: String, val text: String, val author: QuoteAuthor)
