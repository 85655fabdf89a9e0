package unnamed

/**
 * A suggested completion shown after the input's text: the text it follows and the suggestion.
 */
class InputPrediction(@JvmField val prefix: String, @JvmField val suggestion: String)
