/*
 * Data holder whose fields are Ints, except the String prediction.
 */
package com.quameno.tarotreading.model

class Horoscope (val horoscopeName: Int, val horoscopeDescription: Int, val horoscopePrediction: String, val horoscopeDate: Int, val horoscopeImage: Int) {
}
