/*
 * Robolectric tests for WebActivity. Each test opens it through open, which leaves out the "type"
 * extra when given null, and reads the WebView's last loaded URL through its shadow. Together they
 * check fixed pages per type, which URL extras get loaded, and how the back button and the back
 * key behave.
 */
package src.com.yidiandai.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import src.com.yidiandai.R;
import src.com.yidiandai.util.Config;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

	private static WebActivity open(Integer type, String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
		if (type != null) {
			intent.putExtra("type", type);
		}
		intent.putExtra("url", url);
		return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
	}

	private static String loaded(WebActivity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void typeLoadsItsFixedPageAndTitle() {
		// Type 3 ignores the passed URL and loads Config.XYK_URL, so a fixed type takes precedence
		// over the extra.
		WebActivity activity = open(3, "http://ignored.example/");
		assertEquals(Config.XYK_URL, loaded(activity));
		assertEquals("信用卡", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
	}

	@Test
	public void genericPageLoadsOnlyWebAddresses() {
		assertEquals("https://other.example/a", loaded(open(null, "https://other.example/a")));
		// With no type, an https extra is loaded. With type 12, a null or javascript: URL leads to
		// no load at all, which the shadow reports as null.
		assertNull(loaded(open(12, null)));
		assertNull(loaded(open(12, "javascript:alert(1)")));
	}

	@Test
	public void titleBackFinishes() {
		WebActivity activity = open(10, null);
		activity.findViewById(R.id.title_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backKeyWalksPageHistoryFirst() {
		WebActivity activity = open(11, null);
		WebView webView = activity.findViewById(R.id.webview);
		// The shadow fakes back history, so the back key must call goBack exactly once, consume
		// the key and leave the activity open.
		shadowOf(webView).setCanGoBack(true);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertFalse(activity.isFinishing());
	}
}
