package unnamed

/** The voice print entry a minutes presenter holds (the user's voice print for speaker names). */
interface VoicePrint
