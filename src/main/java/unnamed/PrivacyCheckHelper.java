package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * The agreement line of the sign-in form: the links to the agreements and the box the user ticks to
 * accept them; a tap anywhere on the line ticks or unticks the box.
 */
public class PrivacyCheckHelper {
    private final TextView protocolView;
    private final CheckBox checkBox;
    private final AgreementLinks.LinkItem[] links;

    public PrivacyCheckHelper(TextView protocolView, CheckBox checkBox, View container, AgreementLinks.LinkItem[] links) {
        this.protocolView = protocolView;
        this.checkBox = checkBox;
        this.links = links;
        LinkTextUtils.bindLinks(protocolView, links);
        if (container != null && checkBox != null) {
            container.setOnClickListener(v -> setChecked(!checkBox.isChecked()));
        }
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener((button, checked) -> markLinks(checked));
        }
    }

    public boolean isUnchecked() {
        return checkBox == null || !checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
        markLinks(checked);
    }

    private void markLinks(boolean checked) {
        if (links != null) {
            for (AgreementLinks.LinkItem link : links) {
                if (link != null) {
                    link.setChecked(checked);
                }
            }
        }
        LinkTextUtils.bindLinks(protocolView, links);
    }
}
