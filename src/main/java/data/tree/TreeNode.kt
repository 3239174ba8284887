package data.tree

import java.util.LinkedList
import java.util.Stack

/**
 * A wrapper data structure around an object instance of type T.
 *
 * Provides methods for traversing and adding values to the tree
 *
 * Utility methods are provided to traverse the tree, either depth-first or breadth-first, via the
 * [iterator]/[breadthFirstIterator] functions. A node can be moved below a newly created node
 * using [insertAbove()][insertAbove].
 */
class TreeNode<T>(
    private val value: T
) : Collection<TreeNode<T>> {
    /**
     * A LinkedList is needed for descendingIterator in the depth-first traversal. insertAbove may
     * hand this list to another node.
     */
    private var children: LinkedList<TreeNode<T>> = LinkedList()
    private var parent: TreeNode<T>? = null

    /**
     * Constructor for creating a child node of an existing node.
     *
     * @param value value of the new node
     */
    private constructor(
        value: T,
        parent: TreeNode<T>?
    ) : this(value) {
        this.parent = parent
    }

    /**
     * Return true if this node is a leaf of the tree, having no children.
     *
     * @return true if the node is an end-point in the tree
     */
    fun hasNoChildren(): Boolean = isEmpty()

    /**
     * Return true if this node has no parents and is thus the root of the tree.
     *
     * @return true if the node is a root of the tree
     */
    fun isRoot(): Boolean = parent == null

    /**
     * Return a lazy collection that represents all leaf nodes for this tree in a breadth-first manner.
     *
     * A TreeNode is a leaf node of the tree if it has no children.
     *
     * @return a collection of TreeNodes with no children in this tree
     */
    fun leaves(): Sequence<TreeNode<T>> = descendants().filter { it.isEmpty() }

    /**
     * Returns the distance from the root ancestor of this node.
     *
     * @return integer count of each node between this and the root, exclusive
     */
    fun depth(): Int {
        // The root has depth 0; in root → a → b, b.depth() is 2. Each call walks up to the root.
        var i = 0
        var ancestor = this.parent
        while (ancestor != null) {
            i++
            ancestor = ancestor.parent
        }
        return i
    }

    /**
     * Creates a new node holding the given value and inserts it into the current node's position in the tree. All
     * current connections between the current node and other nodes in the tree are severed only to
     * be replaced with the same connections but attached to the newly created node.
     *
     * @return the created TreeNode object
     */
    fun insertAbove(value: T): TreeNode<T> {
        // The lock is on the root found at entry, so it only excludes code that locks that same
        // root.
        synchronized(getRoot()) {
            return TreeNode(value).also { replacement ->
                replacement.parent = getParent()
                // The replacement takes this list object itself, not a copy. The reset below
                // therefore assigns a new list, because clearing it would empty the replacement's
                // children too.
                replacement.children = children
                children.forEach {
                    it.parent = replacement
                }

                getParent()?.let {
                    // indexOf compares with equals, which matches by traversal values rather than
                    // identity. A negative index leaves the parent's list untouched.
                    val childIndex = it.children.indexOf(this)
                    if (childIndex >= 0)
                        it.children[childIndex] = replacement
                }

                // This node ends up as a detached, childless root that keeps its old value.
                parent = null
                children = LinkedList()
            }
        }
    }

    override fun contains(element: TreeNode<T>): Boolean = containsNode(element)

    override fun containsAll(elements: Collection<TreeNode<T>>): Boolean = throw NotImplementedError("Functionality not implemented on a Tree object")

    /**
     * Creates a valid path from the current node based on a list of values leading away from it.
     *
     * For each value, an existing child holding that value is reused; otherwise a new child is
     * created and appended.
     *
     * @param nodes the values to find or create as a path within the tree
     * @return the last node of the given path
     */
    fun addPath(nodes: List<T>): TreeNode<T> {
        // An empty list returns this node. Each step searches only the current node's children, so
        // [a, a] nests a second a under the first.
        return nodes.fold(this) { node, value ->
            node.children.find { it.getValue() == value }
                ?: run {
                    TreeNode(value, node).also { newNode ->
                        node.children.add(newNode)
                    }
                }
        }
    }

    /**
     * Two nodes are equal when their depth-first traversals yield equal values in the same order.
     */
    override fun equals(other: Any?): Boolean {
        // Only values in depth-first order count, not shape: a → b → c equals a with children b
        // and c, since both yield a, b, c.
        if (this === other) return true
        if (other == null) return false
        if (other !is TreeNode<*>) return false
        val iterator = iterator()
        val otherIterator = other.iterator()
        if (iterator.hasNext() != otherIterator.hasNext()) return false
        var hasNext = iterator.hasNext() && otherIterator.hasNext()
        while (hasNext) {
            if (iterator.next().value != otherIterator.next().value) return false
            if (iterator.hasNext() != otherIterator.hasNext()) return false
            hasNext = iterator.hasNext() && otherIterator.hasNext()
        }
        return true
    }

    override fun hashCode(): Int = descendantsWhere().toList().hashCode()

    /**
     * Empty means no children, so a single node has size 0 and is empty, yet still iterates over
     * itself.
     */
    override fun isEmpty(): Boolean = children.isEmpty()

    /**
     * Generates an Iterator of the tree using a depth-first methodology.
     *
     * @return a depth-first iterator over the tree
     */
    override fun iterator(): Iterator<TreeNode<T>> = DepthFirstIterator()

    /**
     * Similar to [breadthFirstIterator] but generalized to a Sequence.
     *
     * @return a lazy sequence containing all descendants of the current node
     */
    fun descendants(): Sequence<TreeNode<T>> {
        // Breadth-first, starting with this node itself.
        return breadthFirstIterator().asSequence()
    }

    /**
     * Depth-first traversal generalized to a Sequence. The children of a node are only traversed
     * when [iteratorCallbacks] returns true for that node.
     *
     * @return a lazy sequence containing all (filtered) descendants of the current node
     */
    fun descendantsWhere(iteratorCallbacks: (TreeNode<T>) -> Boolean = { true }): Sequence<TreeNode<T>> {
        return DepthFirstIterator(iteratorCallbacks).asSequence()
    }

    /**
     * Generates an Iterator of the tree using a breadth-first methodology.
     *
     * Breadth-first traversal involves first taking in all of a node's immediate children before
     * going onto the children OF those children.
     *
     * @return breadth-first iterator for the current tree
     */
    fun breadthFirstIterator(): Iterator<TreeNode<T>> = BreadthFirstIterator()

    /**
     * Not implemented; always throws [NotImplementedError].
     *
     * @param element The element whose presence in this collection is to be tested.
     */
    open fun containsNode(element: TreeNode<T>): Boolean = throw NotImplementedError("Functionality not implemented on a Tree object")

    /**
     * The number of nodes below this node, excluding this node itself.
     */
    override val size: Int get() = countNodes()

    override fun toString(): String = "[$value, level: ${depth()}], children: ${children.size}"

    /**
     * Returns the instance of T which this node encapsulates.
     *
     * @return instance of T
     */
    fun getValue(): T = value

    /**
     * Returns a read-only collection containing all immediate children of the current node.
     *
     * @return the collection of child nodes the current node is connected to
     */
    fun getChildren(): List<TreeNode<T>> = children

    /**
     * Returns the parent node which this is associated with.
     *
     * @return the parent node of this node
     */
    fun getParent(): TreeNode<T>? = parent

    /**
     * Returns direct reference to the root node of this tree.
     *
     * @return the root node of the tree
     */
    fun getRoot(): TreeNode<T> = findRoot(this)

    /**
     * Counts the nodes reachable by depth-first traversal, excluding this node.
     *
     * @return int count of descendant nodes
     */
    open fun countNodes(): Int {
        // The iterator yields this node too, hence the start at -1: a root with two leaf children
        // counts 2.
        return fold(-1) {acc, _ -> acc + 1}
    }

    /**
     * The recursion depth equals this node's depth.
     */
    private fun findRoot(node: TreeNode<T>): TreeNode<T> {
        return if (node.parent == null) node
        else findRoot(node.parent!!)
    }

    /**
     * Iterator which provides a depth-first traversal for Tree structures.
     *
     * Stack impl used for data management.
     *
     * @see Iterator
     */
    private inner class DepthFirstIterator(
        private val iteratorCallbacks: (TreeNode<T>) -> Boolean = { true }
    ) : Iterator<TreeNode<T>> {
        private val stack = Stack<TreeNode<T>>()

        init {
            // Traversal starts at, and yields, the node the iterator was created on.
            stack.push(this@TreeNode)
        }

        override fun next(): TreeNode<T> {
            return stack.pop().also { node ->
                if (iteratorCallbacks(node)) {
                    // Children are pushed last-first so the first child is popped next. A false
                    // callback skips only this node's children; the node itself is still returned.
                    node.children.descendingIterator().forEach { stack.push(it) }
                }
            }
        }

        override fun hasNext(): Boolean = stack.isNotEmpty()
    }

    /**
     * Iterator which provides a breadth-first traversal for Tree structures.
     *
     * A queue plus a list of already seen nodes is used for data management.
     *
     * @see Iterator
     */
    private inner class BreadthFirstIterator : Iterator<TreeNode<T>> {
        private val queue = LinkedList<TreeNode<T>>()
        /**
         * Checked by identity, so equal-valued siblings are both visited; each check scans the
         * whole list.
         */
        private val seen = LinkedList<TreeNode<T>>()

        init {
            queue.add(this@TreeNode)
            seen.add(this@TreeNode)
        }

        override fun next(): TreeNode<T> {
            // Callers must check hasNext first: on an empty queue poll gives null, and reading its
            // children throws.
            val node = queue.poll()
            node.children.forEach {child ->
                // important check to make sure nodes don't ever duplicate
                if (seen.none {it === child}) {
                    queue.add(child)
                    seen.add(child)
                }
            }
            return node
        }

        override fun hasNext(): Boolean = queue.isNotEmpty()
    }
}
