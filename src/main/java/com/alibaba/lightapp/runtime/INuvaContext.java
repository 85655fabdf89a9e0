package com.alibaba.lightapp.runtime;

import android.os.Bundle;

/** What a runtime page's parts reach through their context: its extras and delegate models. */
public interface INuvaContext {
    Bundle getExtras();

    Object getNuvaProvider();

    /** The model of that type the context provides, or null. */
    Component.DelegateModel provideDelegateModel(Class<? extends Component.DelegateModel> delegateModelType);
}
