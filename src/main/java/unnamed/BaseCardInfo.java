package unnamed;

/** The base of the minutes cards' info (a card the home or detail page shows). */
public class BaseCardInfo {
}
