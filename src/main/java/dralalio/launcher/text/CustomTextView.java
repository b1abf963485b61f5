/*
 * Text view that reads the isFontExtravagant attribute from its layout and lets the app's font
 * provider derive the final typeface from the inherited one and that attribute.
 */
package dralalio.launcher.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;

/** Text view whose typeface is adjusted by the {@code isFontExtravagant} attribute. */
public final class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The typed array must stay open until applyExtravagant has read it, so it is recycled
        // only afterwards.
        TypedArray attr = context.obtainStyledAttributes(attrs, new int[] { R.attr.isFontExtravagant });
        setTypeface(LauncherApplication.Companion.getAppComponent(context).fontProvider
                .applyExtravagant(getTypeface(), attr));
        attr.recycle();
    }
}
