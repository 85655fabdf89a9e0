package unnamed;

import android.view.View;

/**
 * The row of a list being bound: its position, and setters of its child views by id.
 */
public class CommonViewHolder extends ItemViewHelper {

    public CommonViewHolder(View view, int position) {
        super(view, position);
    }
}
