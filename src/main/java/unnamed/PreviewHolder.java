package unnamed;

import android.view.View;

/**
 * A preview of what is forwarded, shown in the forward dialog in place of the tip text.
 */
public interface PreviewHolder {
    View getView();
}
