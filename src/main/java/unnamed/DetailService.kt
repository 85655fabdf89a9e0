package unnamed

/** A service of the minutes detail page that the page's service container holds. */
interface DetailService
