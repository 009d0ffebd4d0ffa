/*
 * Fills a NativeAdView's child views from a NativeAd's assets, registers each filled view with the
 * ad view, then swaps the placeholder for the ad content. Optional assets are hidden when the ad
 * lacks them. setNativeAd runs last, after all view registration.
 */
package ads.nativead.binding

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.quameno.tarotreading.R

/**
 * NativeAdBinder is responsible for populating a NativeAdView with a NativeAd.
 */
object NativeAdBinder {

    /**
     * Populates a [NativeAdView] with the provided [NativeAd]'s content and makes it visible.
     */
    fun populateNativeAdView(
        nativeAd: NativeAd,
        adView: NativeAdView
    ) {
        // 1. Headline
        val headlineTextView = adView.findViewById<TextView>(R.id.ad_headline)
        headlineTextView.text = nativeAd.headline
        adView.headlineView = headlineTextView

        // 2. Store / Advertiser
        val badgeTextView = adView.findViewById<TextView>(R.id.ad_store)
        val store = nativeAd.store ?: ""
        val advertiser = nativeAd.advertiser ?: ""

        // One badge view shows either store or advertiser. The store wins only when no advertiser
        // is given: store "X" with a null advertiser shows "X" as the store view, while store "X"
        // with advertiser "Y" shows "Y" as the advertiser view. With both missing or empty, the
        // badge is blanked and nothing is registered.
        when {
            store.isNotEmpty() && advertiser.isEmpty() -> {
                badgeTextView.text = nativeAd.store
                adView.storeView = badgeTextView
            }
            !TextUtils.isEmpty(nativeAd.advertiser) -> {
                badgeTextView.text = nativeAd.advertiser
                adView.advertiserView = badgeTextView
            }
            else -> {
                badgeTextView.text = ""
            }
        }

        // 3. Body
        val bodyTextView = adView.findViewById<TextView>(R.id.ad_body)
        bodyTextView.text = nativeAd.body
        adView.bodyView = bodyTextView

        // 4. Star Rating
        val ratingBar = adView.findViewById<RatingBar>(R.id.ad_stars)
        // The rating bar may be absent from the layout. A null or zero rating hides it, while a
        // rating of 4.5 shows it and registers it as the star rating view.
        ratingBar?.let {
            val rating = nativeAd.starRating?.toFloat() ?: 0f
            if (rating > 0) {
                it.visibility = View.VISIBLE
                it.rating = rating
                adView.starRatingView = it
            } else {
                it.visibility = View.GONE
            }
        }

        // 5. Media / Video (Optional)
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        // The icon is filled and registered only when the layout has a media view; without one,
        // neither media nor icon is registered.
        mediaView?.let {
            adView.mediaView = it

            // 6. Icon Image (only bound together with the media view)
            val iconImageView = adView.findViewById<ImageView>(R.id.ad_app_icon)
            val appIcon = nativeAd.icon
            if (appIcon != null) {
                iconImageView.visibility = View.VISIBLE
                iconImageView.setImageDrawable(appIcon.drawable)
                adView.iconView = iconImageView
            } else {
                iconImageView.visibility = View.GONE
            }
        }

        // 7. Call to Action
        val ctaButton = adView.findViewById<Button>(R.id.ad_call_to_action)
        // Without call-to-action text the button is hidden and never registered.
        if (nativeAd.callToAction != null) {
            ctaButton.visibility = View.VISIBLE
            ctaButton.text = nativeAd.callToAction
            adView.callToActionView = ctaButton
        } else {
            ctaButton.visibility = View.GONE
        }

        // 8. Finalize binding
        adView.visibility = View.VISIBLE

        // Show the ad content and hide its placeholder
        adView.findViewById<ConstraintLayout>(R.id.native_ad_inflate_view).visibility = View.VISIBLE
        adView.findViewById<FrameLayout>(R.id.native_ad_placeholder).visibility = View.GONE

        // The ad is handed over only after every asset view is assigned, so the ad view already
        // holds its registered views when it receives the ad.
        adView.setNativeAd(nativeAd)
    }
}
