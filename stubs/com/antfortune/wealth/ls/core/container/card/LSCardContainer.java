package com.antfortune.wealth.ls.core.container.card;

/**
 * Stands in for the wealth card framework's card container: the card a data processor fills.
 */
public class LSCardContainer {
    public final String cardType;

    public LSCardContainer(String cardType) {
        this.cardType = cardType;
    }
}
