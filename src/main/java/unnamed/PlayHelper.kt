package unnamed

/** The web views of a sub-feed's cards (see WebViewPool). */
class PlayHelper : WebViewPool()
