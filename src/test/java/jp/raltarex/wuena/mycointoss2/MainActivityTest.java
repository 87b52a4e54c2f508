/*
 * Robolectric launches MainActivity, takes the first child of its content frame as the coin-toss
 * view, and checks through that view's public fields that every drawn frame tosses both coins and
 * adds one to exactly one of four pair counts. Taps go through the activity's window, and a frame
 * is drawn after each, so the tests follow the touch cycle. Touches one to four give one toss
 * each, the fifth keeps frames coming, the sixth stops them and the seventh clears the counts.
 */
package jp.raltarex.wuena.mycointoss2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** MainActivity as Robolectric launches it, touched through its window and drawn where a device draws a frame. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    /**
     * Found by position, so it is only valid while MainActivity makes a MyCointoss2 the sole
     * content view.
     */
    private MyCointoss2 view;

    @Before
    public void launch() {
        MainActivity.ritsu = 0; // a static left by an earlier test: onCreate alone is to set it
        // setup() runs the lifecycle through resume and makes the window visible, so the view is
        // laid out; ct is still 0 until a test draws it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        view = (MyCointoss2) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void draw(MyCointoss2 v) {
        // The bitmap matches the view's own size, so the view must be laid out first, since
        // createBitmap rejects a zero width or height.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Draws once and checks that both coins were tossed and the pair they show counted, and nothing else. */
    private void drawOneToss() {
        int[] before = {view.d1, view.d2, view.d3, view.d4};
        int ct = view.ct;
        draw(view);
        // With r1 and r2 each 1 or 2 this yields 0 to 3 in d1..d4 order; for example r1 = 2, r2 =
        // 1 gives 2 and picks d3.
        int pair = (view.r1 - 1) * 2 + (view.r2 - 1); // 1,1 is 表表 d1; 1,2 表裏 d2; 2,1 裏表 d3; 2,2 裏裏 d4
        before[pair]++;
        assertEquals(ct + 1, view.ct);
        // Comparing all four counts catches a frame that counts twice or counts the wrong pair.
        assertArrayEquals(before, new int[] {view.d1, view.d2, view.d3, view.d4});
    }

    /** Whole taps in the middle of the view, down then up, through the window; a frame drawn after each. */
    private void tapAndDraw(int taps) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates are needed because the activity routes the event from the window
        // root, where the view sits below the action bar.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        for (int i = 0; i < taps; i++) {
            // Down and up share one timestamp, a tap of zero length.
            long now = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
                activity.dispatchTouchEvent(event);
                event.recycle();
            }
            // Each tap must request a redraw before the frame is drawn.
            assertTrue(view.isDirty());
            drawOneToss();
        }
    }

    @Test
    public void startsWithTheCoinTossViewUnderTheActionBar() {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(activity.getSupportActionBar().isShowing());
        assertTrue(at[1] >= activity.getSupportActionBar().getHeight());
        // onCreate stores the display's densityDpi in the static ritsu.
        assertEquals(activity.getResources().getDisplayMetrics().densityDpi, MainActivity.ritsu);
        drawOneToss();
        assertEquals(1, view.ct);
    }

    @Test
    public void touchesOneToFourTossOnceEach() {
        draw(view);
        for (int touch = 1; touch <= 4; touch++) {
            tapAndDraw(1);
            // After each of touches one to four, the drawn frame leaves the view clean, so no
            // further toss follows.
            assertFalse(view.isDirty());
        }
        // One launch frame plus four tapped frames.
        assertEquals(5, view.ct);
    }

    @Test
    public void fifthTouchTossesOnWithNoFurtherTouch() {
        draw(view);
        tapAndDraw(5);
        for (int frame = 0; frame < 3; frame++) {
            assertTrue(view.isDirty());
            drawOneToss();
        }
        assertTrue(view.isDirty());
    }

    @Test
    public void automaticTossingStopsByItselfWhenAnyCountReaches9998() {
        draw(view);
        tapAndDraw(5);
        // One draw lifts one count to 9997 and the others stay at 9996.
        view.d1 = view.d2 = view.d3 = view.d4 = 9996;
        draw(view); // no count passes 9997
        assertTrue(view.isDirty());
        for (int full = 0; full < 4; full++) {
            // Each count in turn holds 9998 while the others are zero, so any single count ends
            // the tossing.
            view.d1 = full == 0 ? 9998 : 0;
            view.d2 = full == 1 ? 9998 : 0;
            view.d3 = full == 2 ? 9998 : 0;
            view.d4 = full == 3 ? 9998 : 0;
            draw(view);
            assertFalse(view.isDirty());
        }
    }

    @Test
    public void sixthTouchStopsTheAutomaticTossing() {
        draw(view);
        tapAndDraw(6);
        assertFalse(view.isDirty());
    }

    @Test
    public void seventhTouchClearsTheCountsAndStartsTheCycleAgain() {
        draw(view);
        tapAndDraw(7);
        // The frame after the seventh touch is the first one counted after the clear, and touches
        // eight to twelve repeat one to five.
        assertEquals(1, view.ct);
        tapAndDraw(4);
        assertFalse(view.isDirty());
        tapAndDraw(1);
        assertTrue(view.isDirty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawnBeforeMainActivitySetsTheDensityTheCoinsStayUnscaled() {
        MainActivity.ritsu = 0;
        // Built outside any activity while ritsu is 0.
        MyCointoss2 early = new MyCointoss2(RuntimeEnvironment.getApplication());
        // Layout alone gives the view a size without a parent.
        early.layout(0, 0, 720, 1200);
        Bitmap frame = Bitmap.createBitmap(720, 1200, Bitmap.Config.ARGB_8888);
        early.draw(new Canvas(frame));
        assertEquals(1, early.ct);
        assertEquals(1, early.d1 + early.d2 + early.d3 + early.d4);
        // On a 720 x 1200 view coin 1 lies at (276, 125): drawn unscaled it covers as many pixels as its image.
        int size = BitmapFactory.decodeResource(early.getResources(), R.drawable.coin1).getWidth();
        // A point to the left of coin 1, taken as the panel colour.
        int panel = frame.getPixel(40, 125 + size / 2);
        assertNotEquals(panel, frame.getPixel(276 + size / 2, 125 + size / 2));
        // This point is covered only if the coin is drawn more than 5/4 its image width, so it
        // keeps the panel colour.
        assertEquals(panel, frame.getPixel(276 + size * 5 / 4, 125 + size));
    }
}
