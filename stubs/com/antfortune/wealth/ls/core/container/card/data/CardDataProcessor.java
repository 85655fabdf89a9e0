package com.antfortune.wealth.ls.core.container.card.data;

import com.antfortune.wealth.ls.core.container.card.LSCardContainer;

/**
 * Stands in for the wealth card framework's data processor: gets a card's data from the data bus
 * and tells its notifier whether the fetch worked.
 */
public abstract class CardDataProcessor<T> {
    /** Told how fetching a card's data ended. */
    public interface FetchDoneNotifier<T> {
        void onDataFetchSuccess(T data);

        void onDataFetchError();
    }

    protected final LSCardContainer container;
    protected FetchDoneNotifier<T> fetchDoneNotifier;

    public CardDataProcessor(LSCardContainer container) {
        this.container = container;
    }

    public void setFetchDoneNotifier(FetchDoneNotifier<T> notifier) {
        this.fetchDoneNotifier = notifier;
    }

    /** The data bus brought the card's data (null when it has none). */
    public void fetchDataWhenDataBusCome(T data) {
    }
}
