/*
 * Wraps category items either as a titled group of several items or as a single item that may be
 * flagged sub, and reports unread counts to match.
 */
package unnamed

class CategoryGroup {
    val categoryObjects = mutableListOf<CategoryItem>()
    val grouped: Boolean
    val sub: Boolean
    val groupTitle: String?
    val categoryId: Long
    var expanded: Boolean = false

    constructor(categoryId: Long, categoryObjectList: List<CategoryItem>, groupTitle: String?) {
        this.categoryId = categoryId
        categoryObjects.addAll(categoryObjectList)
        grouped = true
        this.groupTitle = groupTitle
        this.sub = false
    }

    constructor(categoryObject: CategoryItem, sub: Boolean) {
        this.categoryId = categoryObject.getCategoryId()
        categoryObjects.add(categoryObject)
        this.grouped = false
        groupTitle = null
        this.sub = sub
    }

    fun getTotalUnreadCount(): Int {
        if (grouped) {
            // A group sums the unread counts of all its children. For example, children with 2 and
            // 5 unread give 7.
            return categoryObjects.sumOf { it.getUnreadCount() }
        }
        // A single-item wrapper reports only its one item's count, or 0 if the list is empty.
        return categoryObjects.firstOrNull()?.getUnreadCount() ?: 0
    }

    fun isGroup(): Boolean = grouped

    fun getChildren(): MutableList<CategoryItem> = categoryObjects
}
