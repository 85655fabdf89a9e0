/*
 * Runs every registered transform over the text in insertion order, each taking the previous
 * output.
 */
package unnamed

object TextProcessors {
    val processors: MutableSet<(CharSequence) -> CharSequence> = LinkedHashSet()
    fun applyProcessors(text: CharSequence): CharSequence {
        var result = text
        for (it in processors) {
            result = it(result)
        }
        return result
    }
}
