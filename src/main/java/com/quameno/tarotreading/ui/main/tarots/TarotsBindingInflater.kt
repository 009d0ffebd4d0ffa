/*
 * Builds a NestedScrollCardBinding from the tarots layout, acting as a function object with the
 * (inflater, container, attach) shape. invoke inflates the layout detached, adds its root to the
 * container only when asked, and passes the root to bind. bind looks up the tarotsRecyclerView and
 * unlimitedTarotLayout views and casts each one to its typed class.
 */
package com.quameno.tarotreading.ui.main.tarots

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.NestedScrollCardBinding
import com.google.android.material.card.MaterialCardView
import com.quameno.tarotreading.R

object TarotsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> NestedScrollCardBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): NestedScrollCardBinding {
        val root = inflater.inflate(R.layout.fragment_tarots, container, false)
        if (attachToRoot) {
            container!!.addView(root)
        }
        return bind(root)
    }

    fun bind(rootView: View): NestedScrollCardBinding {
        val recyclerView = ViewBindings.findChildViewById<View>(rootView, R.id.tarotsRecyclerView)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tarotsRecyclerView)}")
        val materialCardView = ViewBindings.findChildViewById<View>(rootView, R.id.unlimitedTarotLayout)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.unlimitedTarotLayout)}")
        // These casts throw ClassCastException if the layout gives these IDs other view types, and
        // the root must be a NestedScrollView.
        return NestedScrollCardBinding(rootView as NestedScrollView, recyclerView as RecyclerView, materialCardView as MaterialCardView)
    }
}
