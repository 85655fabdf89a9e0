package unnamed

/** Tracks a click event with its parameters (see ClickTracker). */
fun trackClick(name: String, params: Map<String, String>) {
    ClickTracker.track(name, params)
}
