package unnamed

/** A contact of a shared list. */
class SharedContact
