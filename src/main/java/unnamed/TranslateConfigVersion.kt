package unnamed

/** The version of the translation server's language config. */
class TranslateConfigVersion(val version: Long)
