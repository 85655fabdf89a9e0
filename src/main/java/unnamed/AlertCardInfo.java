/*
 * Holds an alert card's title, subtitle, button text, target and extra values on top of
 * BaseCardInfo. Every getter and setter first asks AndroidInstantRuntime whether the shared
 * $ipChange handler supports its id. If it does, the call goes through ipc$dispatch with the
 * object and its arguments, and that result is returned. Otherwise the field is read or written
 * directly. The fields are also public, so code can set them without the accessors.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

public class AlertCardInfo extends BaseCardInfo {
    /**
     * Static and transient, so all instances share one handler and Java serialization skips it.
     */
    private static transient IpChange $ipChange;

    public String title;

    public String subtitle;

    /**
     * buttonText and subtitle have setters here but no getters, so readers use the public fields.
     */
    public String buttonText;

    public String target;

    public Map<String,Object> extras;

    public String getTarget() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "-1804821934") ? (String) change.ipc$dispatch("-1804821934", new Object[]{this}) : target;
    }

    public Map<String, Object> getExtras() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "-1670855934") ? (Map) change.ipc$dispatch("-1670855934", new Object[]{this}) : extras;
    }

    public String getTitle() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "1635295275") ? (String) change.ipc$dispatch("1635295275", new Object[]{this}) : title;
    }

    public void setTarget(String target) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2080109980")) {
            change.ipc$dispatch("-2080109980", new Object[]{this, target});
        } else {
            this.target = target;
        }
    }

    public void setExtras(Map<String, Object> extras) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-259436596")) {
            change.ipc$dispatch("-259436596", new Object[]{this, extras});
        } else {
            // Stores the caller's map itself, so later changes to that map show through getExtras;
            // null is stored as is.
            this.extras = extras;
        }
    }

    public void setTitle(String title) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-727781869")) {
            change.ipc$dispatch("-727781869", new Object[]{this, title});
        } else {
            this.title = title;
        }
    }

    public void setButtonText(String buttonText) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-648814959")) {
            change.ipc$dispatch("-648814959", new Object[]{this, buttonText});
        } else {
            this.buttonText = buttonText;
        }
    }

    public void setSubtitle(String subtitle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "847437648")) {
            change.ipc$dispatch("847437648", new Object[]{this, subtitle});
        } else {
            this.subtitle = subtitle;
        }
    }
}
