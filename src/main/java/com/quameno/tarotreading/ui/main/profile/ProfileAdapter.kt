/*
 * Shows a fixed list of ProfileItem entries in a RecyclerView, one row per item, using the
 * item_profile layout. onCreateViewHolder inflates a row and caches its title, icon and click
 * views in a ProfileViewHolder. onBindViewHolder fills those views from the item at that position.
 * It also attaches a ProfileItemClickListener built from the adapter, the position and the item.
 */
package com.quameno.tarotreading.ui.main.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.profile.ProfileItemClickListener
import app.util.ViewUtils
import com.quameno.tarotreading.R
import java.util.ArrayList

class ProfileAdapter(val context: Context, val items: ArrayList<ProfileItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       // Holders of any other type are left untouched.
       if (holder is ProfileViewHolder){
           val item = items[position]
           holder.titleView.text = context.getString(item.titleRes)
           holder.iconView.setImageResource(item.iconRes)
           holder.titleView.setTextColor(context.resources.getColor(R.color.primary_text))
           // The whole row is the click target, so a tap anywhere on it reaches the listener.
           ViewUtils.setClickListener(ProfileItemClickListener(this, position, item), holder.clickTarget)
       }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_profile, parent, false)
        return ProfileViewHolder(itemView)
    }

    inner class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(R.id.title)
        val iconView: ImageView = itemView.findViewById(R.id.icon)
        val clickTarget: View = itemView

    }
}
