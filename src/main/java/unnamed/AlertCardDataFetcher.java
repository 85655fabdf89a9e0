/*
 * Passes each card model that arrives on the data bus to the container's fetch notifier: a null
 * model is reported as a fetch error, and any other model as a success carrying that model.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alipay.mobile.fortunealertsdk.dmanager.bean.AlertCardModel;
import com.antfortune.wealth.ls.core.container.card.LSCardContainer;
import com.antfortune.wealth.ls.core.container.card.data.CardDataProcessor;

public class AlertCardDataFetcher extends CardDataProcessor<AlertCardModel> {
    public AlertCardDataFetcher(@NonNull LSCardContainer container) {
        super(container);
    }

    @Override
    public void fetchDataWhenDataBusCome(AlertCardModel data) {
        // Superclass handling runs before the notifier learns the outcome.
        super.fetchDataWhenDataBusCome(data);
        if (data == null) {
            this.fetchDoneNotifier.onDataFetchError();
        } else {
            this.fetchDoneNotifier.onDataFetchSuccess(data);
        }
    }
}
