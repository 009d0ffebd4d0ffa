/*
 * Plain data holder for a card: id, arcanos, a mutable urlImage, and six title and six message
 * strings.
 */
package com.quameno.tarotreading.model

class Card (val id: Int, val arcanos: String, var urlImage: String, val titleEs: String, val titleEn: String,
            val titleFr: String, val titlePt: String, val titleDe: String, val titleIt: String,
            val messageEs: String, val messageEn: String, val messageFr: String, val messagePt: String,
            val messageDe: String, val messageIt: String) {
}
