/*
 * Robolectric tests for the splash screen's timed hand-off to MainTabActivity. The main looper's
 * clock is advanced by hand, so each test decides exactly when the splash's delayed start may
 * fire. The started intent is read from the activity's shadow.
 */
package src.com.yidiandai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import src.com.yidiandai.nav.MainTabActivity;

@RunWith(RobolectricTestRunner.class)
public class LaucherActivityTest {

	@Test
	public void splashOpensTabScreenAfter1500ms() {
		LaucherActivity activity = Robolectric.buildActivity(LaucherActivity.class).create().get();
		// 1499 ms is one short of the delay, so nothing may have started yet and the splash must
		// still be open; the next 1 ms reaches 1500.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
		// Masking with both flags checks that each one is set and ignores any other flags on the
		// intent.
		assertEquals(flags, next.getFlags() & flags);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leavingSplashEarlyOpensNoTabScreen() {
		ActivityController<LaucherActivity> controller =
				Robolectric.buildActivity(LaucherActivity.class).create();
		LaucherActivity activity = controller.get();
		// Back and destroy happen at 500 ms, and the following 1000 ms passes the 1500 ms mark, so
		// a null next intent shows the pending start never ran.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		activity.onBackPressed();
		controller.destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
