/*
 * Computes padding that grows with corner radius. paddingWithCorners adds (1 - cos 45°) times the
 * radius to a size when addCorners is true. scaledPaddingWithCorners first multiplies the size by
 * 1.5. Both are static and use the shared COS_45 constant.
 */
package type.resources.drawing;

import android.graphics.Rect;
import android.graphics.drawable.DrawableWrapper;

public class RoundRectHelper extends DrawableWrapper {
    /**
     * About 0.7071, so 1 - COS_45 adds about 0.2929 of the radius.
     */
    static final double COS_45 = Math.cos(Math.toRadians(45.0d));

    // Adds the part of the corner radius that a 45-degree inset leaves uncovered
    public static float paddingWithCorners(float size, float radius, boolean addCorners) {
        if (addCorners) {
            // Size 4 with radius 10 gives 4 + 2.929, about 6.93; with addCorners false the result
            // is 4.
            return (float) (((1.0d - COS_45) * ((double) radius)) + ((double) size));
        }
        return size;
    }

    // Same as paddingWithCorners, with the size scaled by 1.5 first
    public static float scaledPaddingWithCorners(float size, float radius, boolean addCorners) {
        // The scaling happens before the branch, so it applies even without corners; size 4 with
        // radius 10 becomes 6 + 2.929, about 8.93.
        size *= 1.5f;
        if (addCorners) {
            return (float) (((1.0d - COS_45) * ((double) radius)) + ((double) size));
        }
        return size;
    }

    protected RoundRectHelper() {
        super(null);
    }

    public void setSize(float width, float height) {
        throw null;
    }

    public void setRadius(float radius) {
        throw null;
    }

    public float getRadius() {
        throw null;
    }

    @Override
    public boolean getPadding(Rect padding) {
        throw null;
    }

    public final void setInset(float f) {
        throw null;
    }
}
