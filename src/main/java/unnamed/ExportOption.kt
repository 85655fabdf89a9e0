package unnamed

/** A choice of the minutes export sheet: the string of its title and the value exported for it. */
class ExportOption(val titleRes: Int, val value: Int)
