/*
 * Robolectric tests for the tabbed main screen. setUp builds and fully starts MainTabActivity,
 * then drains the main looper so the first tab's fragment and WebView exist. The tabPage and title
 * helpers read the current WebView and title text. The tests cover tab switching, including the
 * Config.type each tab sets and the URL its page loads. They also cover link routing to
 * WebActivity, the title-bar buttons, the one-second back-key exit window and the delayed process
 * kill.
 */
package src.com.yidiandai.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import src.com.yidiandai.MyApplication;
import src.com.yidiandai.R;
import src.com.yidiandai.util.Config;
import src.com.yidiandai.web.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {
	private MainTabActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private WebView tabPage() {
		Fragment tab = activity.getFragmentManager().findFragmentById(R.id.main_content);
		// Also checks that the container holds a MainTabFragment rather than some other fragment.
		assertTrue(tab instanceof MainTabFragment);
		return (WebView) tab.getView();
	}

	private String title() {
		return ((TextView) activity.findViewById(R.id.titleText)).getText().toString();
	}

	@Test
	public void homeTabShowsMainPage() {
		assertEquals("首页", title());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.titleRightButton).getVisibility());
		assertEquals(1, Config.type);
		assertTrue(tabPage().getSettings().getJavaScriptEnabled());
		assertEquals(Config.MAIN_URL, shadowOf(tabPage()).getLastLoadedUrl());
	}

	@Test
	public void tabSwitchSetsTypeTitleAndPage() {
		// The four arrays are read in parallel by index: clicking tabs[i] must give types[i],
		// titles[i] and urls[i]. Home comes last, so switching back from another tab is covered
		// too.
		int[] tabs = { R.id.nav_dk, R.id.nav_xyk, R.id.nav_bl, R.id.nav_shouye };
		int[] types = { 2, 3, 4, 1 };
		String[] titles = { "贷款", "信用卡", "部落", "首页" };
		String[] urls = { Config.DK_URL, Config.XYK_URL, Config.TRIBE_URL, Config.MAIN_URL };
		for (int i = 0; i < tabs.length; i++) {
			activity.findViewById(tabs[i]).performClick();
			// Idling runs the fragment replace posted by the click, so tabPage sees the new
			// fragment and its load.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(types[i], Config.type);
			assertEquals(titles[i], title());
			assertEquals(urls[i], shadowOf(tabPage()).getLastLoadedUrl());
		}
	}

	@Test
	public void tabPageLinksStayOrOpenWebActivity() {
		WebView page = tabPage();
		WebViewClient client = shadowOf(page).getWebViewClient();

		// Upper-casing one of the app's own URLs checks that the match ignores case. A false
		// return means the WebView loads the page in place and no activity starts.
		assertFalse(client.shouldOverrideUrlLoading(page, Config.DK_URL.toUpperCase()));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Any other address is claimed by the client and opened in WebActivity with type 12 and
		// the address in the "url" extra.
		assertTrue(client.shouldOverrideUrlLoading(page, "https://other.example/a"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(12, intent.getIntExtra("type", 0));
		assertEquals("https://other.example/a", intent.getStringExtra("url"));
	}

	@Test
	public void titleButtonsOpenCityAndMenuPages() {
		// Both title-bar buttons start WebActivity; they differ only in the "type" extra, 10 for
		// the right button and 11 for back.
		activity.findViewById(R.id.titleRightButton).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(10, intent.getIntExtra("type", 0));

		activity.findViewById(R.id.title_back).performClick();
		assertEquals(11, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
	}

	@Test
	public void firstBackArmsExitWindowForOneSecond() throws Exception {
		// A second press inside the window calls System.exit, so none is made here.
		Field armed = MainTabActivity.class.getDeclaredField("isAppExit");
		// isAppExit is private, so reflection reads the flag directly.
		armed.setAccessible(true);
		// The first press consumes nothing and closes nothing; it only sets the flag.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.isFinishing());
		assertTrue(armed.getBoolean(activity));

		// The flag holds through 999 ms and clears at exactly 1000, so the window is one second on
		// the main looper's clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertTrue(armed.getBoolean(activity));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertFalse(armed.getBoolean(activity));
	}

	@Test
	public void applicationExitFinishesThenKillsProcess() {
		// exit finishes the activity at once but kills the process only after 100 ms, as the 99 ms
		// and 1 ms steps show. ShadowProcess records the kill instead of ending the test JVM.
		MyApplication.exit(activity);
		assertTrue(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
