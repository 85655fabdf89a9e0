package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * The questions the bottom bar offers for a card: the prompts that the card's page set (see
 * InputPromptsHandler) first, then the card's own recommended questions, each once.
 */
object QuestionMerger {
    private val prompts = ConcurrentHashMap<String, List<String>>()

    @JvmStatic
    fun setPrompts(itemId: String, questions: List<String>) {
        prompts[itemId] = questions
    }

    @JvmStatic
    fun merge(itemId: String, recommendedQuestions: List<String>?): List<String> {
        return (prompts[itemId].orEmpty() + recommendedQuestions.orEmpty()).filter { it.isNotBlank() }.distinct()
    }
}
