/*
 * Plain mutable holder for five nullable fields: name, type, timestamp, title and content.
 */
package unnamed

class MemberGuideInfo {
    var name: String? = null
    var type: Int? = null
    var timestamp: Long? = null
    var title: String? = null
    var content: String? = null
}
