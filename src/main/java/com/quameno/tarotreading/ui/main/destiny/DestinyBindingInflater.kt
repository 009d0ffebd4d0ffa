/*
 * Builds a FragmentDestinyBinding from the destiny layout. invoke inflates the layout detached,
 * adds its root to the container only when asked, then passes the root to bind, which finds the
 * card grid child and wraps both views.
 */
package com.quameno.tarotreading.ui.main.destiny

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import app.binding.CardGridBinding
import app.binding.FragmentDestinyBinding
import com.quameno.tarotreading.R

object DestinyBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentDestinyBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentDestinyBinding {
        // Passing false makes inflate return the layout root rather than the container, and bind
        // casts that root to ScrollView.
        val root = inflater.inflate(R.layout.fragment_destiny, container, false)
        if (attachToRoot) {
            container!!.addView(root)
        }
        return bind(root)
    }

    fun bind(rootView: View): FragmentDestinyBinding {
        // If the card grid is missing, binding stops here with an error that names the resource
        // ID.
        val cardGridView = ViewBindings.findChildViewById(rootView, R.id.cardGrid)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.cardGrid)}")
        return FragmentDestinyBinding(rootView as ScrollView, CardGridBinding.bind(cardGridView))
    }
}
