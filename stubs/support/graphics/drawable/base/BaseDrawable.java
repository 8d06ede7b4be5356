// Stand-in for the support library's BaseDrawable: it hands on to the platform's DrawableWrapper.
package support.graphics.drawable.base;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class BaseDrawable extends DrawableWrapper {
    public BaseDrawable(Drawable drawable) {
        super(drawable);
    }
}
