/*
 * Custom field holding a tree of text nodes; full width, with a value whenever the tree isn't
 * empty.
 */
package customfield

import data.tree.TreeNode

data class TreeCustomField(
        override val id: String,
        override val title: String,
        override val isEditable: Boolean,
        val tree: TreeNode<TreeFieldNode>
) : CustomField() {

    override val isFullWidth: Boolean = true

    override val hasValue: Boolean
        get() = !tree.isEmpty()
}
