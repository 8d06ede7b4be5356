/*
 * Checks RoundRectHelper's two padding functions with padding 4 and corner 10. Both add the same
 * extra of about 2.93 only when the flag is true: the plain one gives 4 or 6.93, and the scaled
 * one starts from 6 and gives 8.93.
 */
package type.resources.drawing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundRectHelperTest {
    @Test
    public void paddingAddsTheUncoveredCornerOnlyWhenAsked() {
        assertEquals(6.93f, RoundRectHelper.paddingWithCorners(4, 10, true), 0.01f);
        assertEquals(4f, RoundRectHelper.paddingWithCorners(4, 10, false), 0f);
        assertEquals(8.93f, RoundRectHelper.scaledPaddingWithCorners(4, 10, true), 0.01f);
        assertEquals(6f, RoundRectHelper.scaledPaddingWithCorners(4, 10, false), 0f);
    }
}
