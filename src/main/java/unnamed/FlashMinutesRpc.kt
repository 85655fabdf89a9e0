package unnamed

/** The minutes calls under the name the home and detail presenters use: the FlashExportApi facade. */
typealias FlashMinutesRpc = FlashExportApi
