/*
 * Holds nullable media, space and file identifiers and a type for courseware.
 */
package unnamed

data class CourseWareMeta(val mediaId: String?, val spaceId: String?, val fileId: String?, val type: String?)
