package data.tree

/**
 * Wrapper class around implementation of a TreeNode data structure.
 *
 * See [TreeNode] docstring for more information on the Tree implementation.
 */
class TreeWrapper<T>(
    private val root: TreeNode<T>
) {
    /**
     * Starts a one-node tree; that root is also its only leaf.
     */
    constructor(value: T) : this(TreeNode(value))

    /**
     * Provides an easy-to-use endpoint for add a path of nodes to the tree object.
     *
     * Existing nodes along the path are reused; missing nodes are created.
     *
     * @param nodes list containing the ordered values of the path
     */
    fun addNodes(nodes: List<T>) {
        // Values start below the root: addNodes([a, b]) then addNodes([a, c]) gives root → a → {b,
        // c}.
        root.addPath(nodes)
    }

    /**
     * Returns a lazy sequence containing every node in the tree in breadth-first fashion.
     *
     * @return a lazy collection of tree nodes
     */
    fun allNodes(): Sequence<TreeNode<T>> = root.descendants()

    /**
     * Returns a lazy sequence containing every node in the tree in depth-first fashion.
     *
     * @param iteratorCallbacks optional filter for specifying which nodes' children should be traversed
     * @return a lazy collection of tree nodes
     */
    fun nodesWhere(iteratorCallbacks: (TreeNode<T>) -> Boolean = { true }): Sequence<TreeNode<T>> {
        // The root is always yielded first, even when the callback rejects it; only its children
        // are skipped.
        return root.descendantsWhere(iteratorCallbacks)
    }

    /**
     * Creates a new TreeWrapper with the same root node instance as the current.
     * Because the root node is shared between copies, updates to this reference will be reflected in
     * all TreeWrapper instances that share this root node value.
     */
    fun copy(): TreeWrapper<T> = TreeWrapper(root)

    /**
     * Returns a direct reference to the root node instance of the tree.
     *
     * @return TreeNode
     */
    fun getRoot(): TreeNode<T> = root

    /**
     * Returns a lazy sequence containing the structures furthest nodes in the tree from the root
     * (i.e. nodes with no children).
     *
     * @return lazy collection of TreeNodes
     */
    fun leaves(): Sequence<TreeNode<T>> = root.leaves()
}
