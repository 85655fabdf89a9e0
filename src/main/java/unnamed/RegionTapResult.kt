package unnamed

/** What a tap handler of a card's touch region gives back: nothing. */
typealias RegionTapResult = Unit
