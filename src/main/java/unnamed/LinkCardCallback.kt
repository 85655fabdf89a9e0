package unnamed

/**
 * Told by a link card handler's steps once a message's links are turned into cards.
 */
interface LinkCardCallback
