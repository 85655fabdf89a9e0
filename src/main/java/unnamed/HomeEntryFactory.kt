package unnamed

/** The entries of the meeting home's entry rows, in their order: those that show for the user now. */
object HomeEntryFactory {
    @JvmStatic
    fun createEntries(): List<HomeEntryItem> {
        val entries: List<HomeEntryItem> = listOf(CallHomeEntrance(), FlashMinutesHomeEntry())
        return entries.filter { it.isVisible() }
    }
}
