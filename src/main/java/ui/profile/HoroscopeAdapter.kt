/*
 * Shows the horoscope signs in a list and lets the user pick one, stored in shared preferences
 * under profile_horoscope_sign as the sign's localized name. Each bind compares the stored name
 * with the row's name to mark and colour the selected row. A click saves the new name and rebinds
 * every row, so the previous selection is cleared.
 */
package ui.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RelativeImageTextItemBinding
import com.quameno.tarotreading.R
import com.quameno.tarotreading.model.Horoscope
import preferences.AppPreferences
import utils.ViewUtils

class HoroscopeAdapter(
    val context: Context,
    val horoscopes: ArrayList<Horoscope>
) : RecyclerView.Adapter<HoroscopeAdapter.HoroscopeViewHolder>() {

    override fun getItemCount() = horoscopes.size

    override fun onBindViewHolder(holder: HoroscopeViewHolder, position: Int) {
        val horoscope = horoscopes[position]
        val horoscopeSign = context.getString(horoscope.horoscopeName)
        val binding = holder.binding

        binding.label.text = horoscopeSign
        binding.icon.setImageResource(horoscope.horoscopeImage)

        // The comparison uses the text from getString, so it depends on the label for the current
        // locale.
        val isSelected = AppPreferences.getInstance(context).prefs.getString("profile_horoscope_sign", "") == horoscopeSign
        if (isSelected) {
            holder.itemView.isSelected = true
            binding.label.setTextColor(context.resources.getColor(R.color.general))
        } else {
            holder.itemView.isSelected = false
            binding.label.setTextColor(context.resources.getColor(R.color.body))
        }

        ViewUtils.setOnClick({
            AppPreferences.getInstance(context).prefs.edit().putString("profile_horoscope_sign", horoscopeSign).apply()
            // notifyDataSetChanged rebinds all rows, which moves the highlight from the old row to
            // the clicked one.
            notifyDataSetChanged()
        }, holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoroscopeViewHolder {
        return HoroscopeViewHolder(
            RelativeImageTextItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class HoroscopeViewHolder(val binding: RelativeImageTextItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
