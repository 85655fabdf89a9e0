/*
 * Runs text values through the card translation manager before they reach the base text widget.
 * Both the keyed string override and the text override call translate, which hands back its input
 * unchanged when it is empty or when any step of the lookup chain yields null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.wave.card.CardI18Manager;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class TextWidget extends com.taobao.android.dinamicx.widget.g {

    @Override
    public void E1(long key, String value) {
        if (38178040921L == key) { // this string attribute is stored translated
            y1 = translate(value);
        } else {
            super.E1(key, value);
        }
    }

    @Override
    public void E3(CharSequence value) {
        // A null value stays null, because translate returns empty or null input untouched.
        String input = (value == null) ? null : value.toString();
        super.E3(translate(input));
    }

    public final String translate(String input) {

        if (TextUtils.isEmpty(input)) {
            return input;
        }

        LocaleInfo localeInfo = LocaleInfo.resolve(this);
        if (localeInfo == null) {
            return input;
        }

        DXRuntimeContext context = I();
        if (context == null) {
            return input;
        }

        Context applicationContext = context.f();
        if (applicationContext == null) {
            return input;
        }

        CardI18Manager manager = CardI18Manager.getInstance(applicationContext, true);
        if (manager == null) {
            return input;
        }

        // The locale comes from this widget's own resolved locale info, not from the application
        // context.
        return manager.translate(localeInfo.getLocale(), input);
    }

    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode build(Object tag) {
            return new TextWidget();
        }
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Ignores its argument and returns a fresh, unconfigured instance, as Builder does.
     */
    @Override
    public DXWidgetNode build(Object o) {
        return new TextWidget();
    }
}
