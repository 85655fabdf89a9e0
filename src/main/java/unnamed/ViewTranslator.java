/*
 * A ViewElement that moves a View: update passes each value on to ViewElement, and draw applies
 * getValue as the view's vertical translation instead of painting on the canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ViewTranslator extends ViewElement {
    private static transient IpChange $ipChange;
    public View view;

    /**
     * start and end go unchanged to the ViewElement constructor.
     */
    public ViewTranslator(float start, float end) {
        super(start, end);
    }

    @Override
    public void update(float value) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-790122624")) {
            change.ipc$dispatch("-790122624", new Object[]{this, value});
            return;
        }
        super.update(value);
    }

    // Moves the attached view vertically by the element's current value
    @Override
    public void draw(Canvas canvas) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1462697786")) {
            change.ipc$dispatch("-1462697786", new Object[]{this, canvas});
            return;
        }
        // setView must be called before draw, because view is used without a null check; the
        // canvas argument is not used.
        this.view.setTranslationY(getValue());
    }

    public void setView(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1020918237")) {
            change.ipc$dispatch("-1020918237", new Object[]{this, view});
            return;
        }
        this.view = view;
    }
}
