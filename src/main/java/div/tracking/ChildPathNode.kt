/*
 * Builds the child nodes of a layout tree from the div model alone, with no views involved.
 * getChildNodes picks the child items by the kind of the node's state and reads them through the
 * item's resolver. mapToNodes then wraps each item in a new node, numbered by its position in that
 * list.
 */
package div.tracking

import lookup.DivStateLookup
import model.DivState
import path.DivPathItem
import path.containerChildren
import path.galleryItems
import path.gridItems
import path.indicatorItems
import path.pagerItems
import path.tabsItems
import path.toItems
import path.toPathItem

class ChildPathNode(
    item: DivPathItem,
    index: Int,
    var parent: ViewPathNode?
) : PathNode(item, index) {

    /**
     * A State node yields at most one child: the state that DivStateLookup finds, or none when the
     * lookup or its state is null. Leaf kinds such as Text or Image always give an empty list.
     */
    fun getChildNodes(): List<ChildPathNode> {
        val resolver = item.resolver
        return when (val state = item.state) {
            is DivState.Container -> state.data.containerChildren.toItems(resolver).mapToNodes()
            is DivState.Gallery -> state.data.galleryItems(resolver).mapToNodes()
            is DivState.Grid -> state.data.gridItems(resolver).mapToNodes()
            is DivState.Pager -> state.data.pagerItems(resolver).mapToNodes()
            is DivState.State -> DivStateLookup.find(state.data, resolver)
                ?.state?.let { listOf(it.toPathItem(resolver)).mapToNodes() } ?: emptyList()
            is DivState.Tabs -> state.data.tabsItems(resolver).mapToNodes()
            is DivState.Indicator -> state.data.indicatorItems(resolver).mapToNodes()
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

    /**
     * Every new node gets the same parent reference that this node holds, and indices restart at 0
     * for each list.
     */
    fun List<DivPathItem>.mapToNodes(): List<ChildPathNode> = mapIndexed { index, pathItem ->
        ChildPathNode(pathItem, index, parent)
    }
}
