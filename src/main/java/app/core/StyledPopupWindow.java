/*
 * PopupWindow that, after the platform constructor runs, reads the overlap-anchor flag and the
 * background from its styled attributes and applies them. The show and update overrides only
 * delegate to the superclass.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class StyledPopupWindow extends PopupWindow {
  public StyledPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    TypedArray a = context.obtainStyledAttributes(attrs, Styleable.POPUP_WINDOW_ATTRS, defStyleAttr, defStyleRes);

    // Index 2 holds the overlap-anchor flag.
    if (a.hasValue(2)) {
      // The flag is applied only when the attribute is present, so an absent one leaves the
      // existing setting untouched.
      PopupWindowCompat.setOverlapAnchor(
          this,
          a.getBoolean(2, false));
    }

    // Index 0 holds the background; a resource id is resolved through ResourceUtils.
    Drawable bg;
    int resId;
    if (a.hasValue(0)
        && (resId = a.getResourceId(0, 0)) != 0) {
      bg = ResourceUtils.getDrawable(context, resId);
    } else {
      bg = a.getDrawable(0);
    }
    setBackgroundDrawable(bg);
    // Recycling returns the TypedArray to the framework, so it must not be read after this line.
    a.recycle();
  }

  @Override
  public void showAsDropDown(View anchor, int xoff, int yoff) {
    super.showAsDropDown(anchor, xoff, yoff);
  }

  @Override
  public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
    super.showAsDropDown(anchor, xoff, yoff, gravity);
  }

  @Override
  public void update(View anchor, int xoff, int yoff, int width, int height) {
    super.update(anchor, xoff, yoff, width, height);
  }
}
