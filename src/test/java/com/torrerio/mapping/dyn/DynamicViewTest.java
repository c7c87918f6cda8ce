/*
 * Tests DynamicView on a 1000 by 1000 map. The tests cover adding points, querying by rectangle,
 * removing by ID and by tag, refusing an add once maxElementCount is reached, and finding an
 * element at its new place after updateElement. Every test builds its points with the point helper
 * and checks the results only through the view's public calls. Robolectric supplies the
 * application context the view is built with. maxElementCount is static and shared by every view,
 * so the test that lowers it puts it back in a finally block.
 */
package com.torrerio.mapping.dyn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrerio.data.Point2D;
import com.torrerio.data.Rectangle2D;
import com.torrerio.mapping.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynamicViewTest {
    private final Map map = new Map(new Rectangle2D(0, 0, 1000, 1000), 500, 500);
    private final DynamicView view = new DynamicView(RuntimeEnvironment.getApplication(), map);

    /**
     * Builds a DynamicPoint with a single vertex; the tests pass a null tag for points that no tag
     * removal should match.
     */
    static DynamicPoint point(double x, double y, String tag) {
        DynamicPoint point = new DynamicPoint();
        point.addPoint(new Point2D(x, y));
        point.setTag(tag);
        return point;
    }

    @Test
    public void queryFindsOnlyTheElementsInsideTheRectangle() {
        DynamicPoint inside = point(100, 100, null);
        view.addElement(inside);
        // (900, 900) lies outside the query box (0, 0)-(500, 500), so only the first point may
        // come back.
        view.addElement(point(900, 900, null));
        assertEquals(List.of(inside), view.query(new Rectangle2D(0, 0, 500, 500)));
    }

    @Test
    public void elementsAreRemovedByIdAndByTag() {
        DynamicPoint untagged = point(100, 100, null);
        view.addElement(untagged);
        view.addElement(point(200, 200, "bus"));
        view.addElement(point(800, 800, "bus"));
        assertTrue(view.removeElement(untagged.getID()));
        // A second removal of the same ID gives false, which shows that the first call really
        // removed the element.
        assertFalse(view.removeElement(untagged.getID()));
        assertNull(view.getElement(untagged.getID()));
        // Both "bus" points go in one call, although they lie far apart; this leaves the view
        // empty, as the count and the full-map query then confirm.
        assertEquals(2, view.removeElements("bus"));
        assertEquals(0, view.getCount());
        assertTrue(view.query(map.getBounds()).isEmpty());
    }

    @Test
    public void addingIsRefusedOnceFull() {
        int saved = DynamicView.maxElementCount;
        // Lowered to 2 so that the third add meets the limit; it is static, so it must be
        // restored, or later tests would run with the lower cap.
        DynamicView.maxElementCount = 2;
        try {
            assertTrue(view.addElement(point(100, 100, null)));
            assertTrue(view.addElement(point(200, 200, null)));
            assertFalse(view.addElement(point(300, 300, null)));
            assertEquals(2, view.getCount());
        } finally {
            DynamicView.maxElementCount = saved;
        }
    }

    @Test
    public void anUpdatedElementIsFoundAtItsNewPlace() {
        DynamicPoint moved = point(100, 100, null);
        view.addElement(moved);
        moved.getGeoPoints().getItem(0).setX(900);
        moved.getGeoPoints().getItem(0).setY(900);
        // The vertex has been moved in place, and this call re-registers the element; the two
        // queries then show it at (900, 900) and no longer near (100, 100).
        view.updateElement(moved);
        assertEquals(List.of(moved), view.query(new Rectangle2D(800, 800, 1000, 1000)));
        assertTrue(view.query(new Rectangle2D(0, 0, 200, 200)).isEmpty());
    }
}
