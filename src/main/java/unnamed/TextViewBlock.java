/*
 * Block that supplies a lazily built, bold 16dp TextView showing the text given at construction,
 * vertically centred within a FrameLayout. createView builds the view on its first call and
 * returns the same instance afterwards. Later changes to the text field therefore do not reach a
 * view that already exists.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TextViewBlock extends BlockBase {
    public String     text;
    public TextView   textView;

    public TextViewBlock(String name, Activity activitiy, RelativeLayout page, String text) {
        super(name, activitiy, page);
        this.text = text;
    }

    @Override
    public View createView() {
        if (this.textView == null) {
            this.textView = new TextView(this.activity);
            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            viewParams.gravity = Gravity.CENTER_VERTICAL;
            this.textView.setLayoutParams(viewParams);

            this.textView.setText(this.text);
            this.textView.setTextColor(ResourceUtils.getColor(UiColorRes.ui_common_level1_base_color));
            // Size is in dip units, so it scales with screen density but not with the user's
            // font-size setting.
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            this.textView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }
        return this.textView;
    }
}
