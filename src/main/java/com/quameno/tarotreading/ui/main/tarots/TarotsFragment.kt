/*
 * Shows every QuamenoTarots value in a two-column staggered grid and opens the tarot view for the
 * tapped card's position. onViewCreated fills tarotList, binds TarotsAdapter with this fragment as
 * its click listener, and sets up the unlimited-tarot banner. onResume then initializes
 * QuamenoConfig and either refills an empty list or refreshes the adapter. Both lateinit fields
 * are set only in onViewCreated, so onResume and fetchTarots depend on that having run first.
 */
package com.quameno.tarotreading.ui.main.tarots

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.quameno.tarotreading.R
import com.quameno.tarotreading.data.QuamenoData
import com.quameno.tarotreading.data.QuamenoTarots
import com.quameno.tarotreading.helpers.QuamenoNavigation
import com.quameno.tarotreading.helpers.extensions.setExtendedClickListener
import com.quameno.tarotreading.helpers.ui.QuamenoFragment
import com.quameno.tarotreading.util.QuamenoConfig
import kotlinx.android.synthetic.main.fragment_tarots.view.*

class TarotsFragment : QuamenoFragment(), TarotsAdapter.TarotClickListener {
    override fun getLayout(): Int {
        return R.layout.fragment_tarots
    }

    // Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
    private lateinit var tarotAdapter: TarotsAdapter
    private lateinit var tarotList: ArrayList<QuamenoTarots>

    // Builds the full tarot list from every QuamenoTarots value each time the view is created, so
    // a recreated view never keeps old items.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tarotList = ArrayList()
        tarotList.addAll(QuamenoTarots.values())

        // Declares that item changes may change the RecyclerView's size.
        requireView().tarotsRecyclerView.setHasFixedSize(false)
        // Two vertical columns, and the staggered layout lets cards of different heights pack
        // without row gaps.
        requireView().tarotsRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        tarotAdapter = TarotsAdapter(requireContext(),this, tarotList)
        requireView().tarotsRecyclerView.adapter = tarotAdapter
        requireView().tarotsRecyclerView.addItemDecoration(TarotsDecorator(context))
        initializeUnlimitedTarot()
    }

    override fun onResume() {
        super.onResume()

        QuamenoConfig.initialize(requireContext())

        // onViewCreated has already filled the list, so usually the else branch runs and only
        // rebinds the existing items.
        if (tarotList.isEmpty()) {
            fetchTarots()
        } else {
            tarotAdapter.notifyDataSetChanged()
        }
    }

    private fun fetchTarots() {

        // Appends rather than replaces, which is why it is only called when the list is empty, so
        // no card appears twice.
        tarotList.addAll(QuamenoTarots.values())
        tarotAdapter.notifyDataSetChanged()

    }

    // The position is an index into tarotList, which follows QuamenoTarots declaration order.
    override fun onTarotClicked(tarot: QuamenoTarots, position: Int) {
        // Throws if the fragment is detached (activity is null) or if the host is not an
        // AppCompatActivity.
        QuamenoNavigation.navigateTarotView(activity as AppCompatActivity, false, position)
    }

    private fun initializeUnlimitedTarot() {

        // When the flag is false the banner is GONE, so it takes no layout space and has no click
        // handler.
        if (QuamenoConfig.tarotAppStatus) {
            requireView().unlimitedTarotLayout.visibility = View.VISIBLE
            requireView().unlimitedTarotLayout.setExtendedClickListener {

                // Opens the installed Tarottum app if present, otherwise falls back to
                // navigateToTarottum.
                if (QuamenoData.isTarottumInstalled(requireContext()))
                    QuamenoNavigation.navigateToTarottumApp(requireActivity() as AppCompatActivity)
                else
                    QuamenoNavigation.navigateToTarottum(requireActivity() as AppCompatActivity)
            }
        } else {
            requireView().unlimitedTarotLayout.visibility = View.GONE
        }


    }
}
