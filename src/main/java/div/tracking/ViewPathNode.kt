/*
 * Walks the live view hierarchy alongside the div model, pairing each child item with the view
 * that renders it. getChildNodes chooses how to find child views from the state kind. Plain
 * ViewGroup children are found by index, containers through the custom view of their host, and
 * grid or pager rows through the recycler, matched by item id. When no parent is passed, new nodes
 * take this node as their parent, so a caller can pass an ancestor to keep one shared parent.
 */
package div.tracking

import android.view.View
import android.view.ViewGroup
import grid.GridRecyclerAdapter
import model.DivState
import pager.PagerRecyclerAdapter
import path.DivPathItem
import path.containerChildren
import path.galleryItems
import path.gridItems
import path.pagerItems
import path.tabsItems
import path.toItems
import path.toPathItem
import widgets.ActiveStateDivView
import widgets.CustomViewHost
import widgets.DivRecyclerView
import widgets.RecyclerHost

class ViewPathNode(
    item: DivPathItem,
    index: Int,
    val view: View,
    val parent: ViewPathNode?
) : PathNode(item, index) {

    /**
     * Returns an empty list when the view is not the expected host type, or when an expected child
     * view is missing. An Indicator state throws UnsupportedDivStateException instead.
     */
    fun getChildNodes(parent: ViewPathNode?): List<ViewPathNode> {
        return when (val state = div) {
            is DivState.Container -> state.data.containerChildren.mapIndexed { index, div ->
                val itemView = (view as? CustomViewHost)?.customView as? ViewGroup ?: return emptyList()
                // A missing child at any index ends the whole call with an empty list rather than
                // skipping one item, because this return leaves getChildNodes.
                ViewPathNode(div.toPathItem(item.resolver), index, itemView.getChildAt(index) ?: return emptyList(), parent ?: this)
            }
            is DivState.Tabs -> state.data.tabsItems(item.resolver).mapToNodes(parent)
            is DivState.Grid -> {
                val divRecyclerView = view as? DivRecyclerView
                val recyclerAdapter = divRecyclerView?.adapter as? GridRecyclerAdapter ?: return emptyList()
                // Only path items whose ids the adapter holds get nodes. For example, path ids A,
                // B, C against adapter ids A, C give A at index 0 and C at index 2. C's view is
                // then recycler child 1.
                val gridItemIds = recyclerAdapter.items.map { it.state.id() }
                state.data.gridItems(item.resolver).mapIndexedNotNull { index, pathItem ->
                    if (!gridItemIds.contains(pathItem.state.id())) {
                        return@mapIndexedNotNull null
                    }
                    // The child is found by its position in the adapter list, which can differ from
                    // the path-list index once items are skipped; its first inner view is taken.
                    val gridItem = ((view as DivRecyclerView).getChildAt(gridItemIds.indexOf(pathItem.state.id())) as? ViewGroup)?.getChildAt(0)
                        ?: return@mapIndexedNotNull null
                    ViewPathNode(pathItem, index, gridItem, parent ?: this)
                }
            }
            is DivState.Pager -> {
                val recyclerHost = view as? RecyclerHost
                val pagerAdapter = recyclerHost?.viewPager?.adapter as? PagerRecyclerAdapter ?: return emptyList()
                val pagerItemIds = pagerAdapter.items.map { it.state.id() }
                state.data.pagerItems(item.resolver).mapIndexedNotNull { index, pathItem ->
                    if (!pagerItemIds.contains(pathItem.state.id())) {
                        return@mapIndexedNotNull null
                    }
                    // As in the grid branch, the page is taken by adapter position in the
                    // recycler's child list, and its first child becomes the node's view. When no
                    // child exists there, the item is skipped.
                    val pageView = (view as RecyclerHost).getRecyclerView()?.getChildAt(pagerItemIds.indexOf(pathItem.state.id())) as? ViewGroup ?: return@mapIndexedNotNull null
                    ViewPathNode(pathItem, index, pageView.getChildAt(0) ?: return@mapIndexedNotNull null, parent ?: this)
                }
            }
            is DivState.State -> (view as? ActiveStateDivView)?.activeStateDiv
                ?.let { listOf(it).toItems(item.resolver).mapToNodes(parent) } ?: emptyList()
            is DivState.Gallery -> state.data.galleryItems(item.resolver).mapToNodes(parent)
            is DivState.Indicator -> throw ViewPathTracker.UnsupportedDivStateException(state.javaClass)
            is DivState.Custom,
            is DivState.Gif,
            is DivState.Image,
            is DivState.Input,
            is DivState.None,
            is DivState.Select,
            is DivState.Separator,
            is DivState.Slider,
            is DivState.Text -> emptyList()
        }
    }

    // Pairs each item with the child view at the same index; any missing child yields no nodes at all.
    fun List<DivPathItem>.mapToNodes(parent: ViewPathNode?): List<ViewPathNode> {
        return mapIndexed { index, pathItem ->
            ViewPathNode(pathItem, index, (view as? ViewGroup)?.getChildAt(index) ?: return emptyList(), parent ?: this@ViewPathNode)
        }
    }
}
