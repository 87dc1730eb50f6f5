/*
 * Follows intents instead of naming screens. The launch intent comes from the package manager, and
 * each next activity's class is resolved from its intent's component, so the run tracks whatever
 * the manifest and the splash actually choose.
 */
package src.com.yidiandai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric hosts the app here. This launches the manifest's launcher activity as
 * Android would, lets the splash pass, brings up the activity it started and prints that screen.
 * It asserts nothing and runs only when named: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("src.com.yidiandai");
		// setup() drives the activity through create, start, resume and visible, as the system
		// would for a launch.
		Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
		System.out.println("launched: " + splash.getClass().getName());
		// Advancing the main looper by 1500 ms lets the splash's delayed start run;
		// getNextStartedActivity then returns that intent, or null if none was started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
		// Idling runs posted main-thread work, so the tab fragment's view exists before it is read
		// below.
		shadowOf(Looper.getMainLooper()).idle();
		RadioGroup tabs = screen.findViewById(R.id.tab_menu);
		// The tab fragment's root view is the WebView itself, so this cast holds, and its shadow
		// reports the last URL passed to loadUrl.
		WebView page = (WebView) screen.getFragmentManager().findFragmentById(R.id.main_content).getView();
		System.out.println("screen: " + screen.getClass().getName());
		System.out.println("title: " + ((TextView) screen.findViewById(R.id.titleText)).getText());
		System.out.println("checked tab: " + ((RadioButton) screen.findViewById(tabs.getCheckedRadioButtonId())).getText());
		System.out.println("page: " + shadowOf(page).getLastLoadedUrl());
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
		// Class.forName throws ClassNotFoundException if the component names no loadable class;
		// the cast to an Activity subclass is unchecked.
		return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	}
}
