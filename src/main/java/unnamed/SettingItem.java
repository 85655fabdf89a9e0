package unnamed;

import android.view.View;

/**
 * A row that a setting plugin adds to a group settings page: bound with the page's parameters,
 * its view, its dividers, and told when the page resumes and goes.
 */
public interface SettingItem {
    void bind(ChatSettingParams params);

    View getView();

    void setTopDividerVisibility(int visibility);

    void setBottomDividerVisibility(int visibility);

    void resume();

    void destroy();
}
