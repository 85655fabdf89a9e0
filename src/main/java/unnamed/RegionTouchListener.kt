package unnamed

import android.view.View

/** A touch listener of a card's video region. */
interface RegionTouchListener : View.OnTouchListener
