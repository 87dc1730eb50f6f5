/*
 * Runs the main screen: a title bar, a four-button radio tab bar and one content frame. Each tab
 * change creates a new MainTabFragment, sets the shared Config.type to that tab's code (1 to 4)
 * and sets the title before the fragment is committed. The title-bar buttons open WebActivity with
 * type 10 or 11. Back never closes the screen at once: a first press arms an exit flag that the
 * handler clears after one second, and a second press inside that window ends the process.
 */
package src.com.yidiandai.nav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import src.com.yidiandai.R;
import src.com.yidiandai.util.Config;
import src.com.yidiandai.web.WebActivity;

public class MainTabActivity extends Activity {
	private MainTabFragment fragment1;
	private MainTabFragment fragment2;
	private MainTabFragment fragment3;
	private MainTabFragment fragment4;
	private RadioButton dkBtn, xykBtn, blBtn, mainBtn;
	private FrameLayout frameLayout;
	private TextView title;
	private RadioGroup myTabRg;
	private TextView titleRightButton, titleLeftButton;
	/**
	 * True only within the one-second window after a first Back press.
	 */
	private boolean isAppExit;
	private final int APPEXIT = 1;
	private String url;

	/**
	 * Receives the delayed APPEXIT message from AppExit and disarms the exit flag, so the next
	 * Back press starts a new window.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case APPEXIT:
				isAppExit = false;
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navigation_layout);
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initView() {
		mainBtn = findViewById(R.id.nav_shouye);
		frameLayout = findViewById(R.id.main_content);
		dkBtn = findViewById(R.id.nav_dk);
		xykBtn = findViewById(R.id.nav_xyk);
		blBtn = findViewById(R.id.nav_bl);
		titleRightButton = findViewById(R.id.titleRightButton);
		titleLeftButton = findViewById(R.id.title_back);
		titleRightButton.setVisibility(View.VISIBLE);
		titleRightButton.setBackgroundResource(R.drawable.main_right_city);
		titleLeftButton.setBackgroundResource(R.drawable.main_left_tip);
		title = findViewById(R.id.titleText);
		check();
		titleRightButton.setOnClickListener(clickListener);
		titleLeftButton.setOnClickListener(clickListener);
	}
	
	/**
	 * Shows tab 1 before the listener is attached, because setting the listener does not fire it
	 * for the button that is already checked.
	 */
	private void check(){
		
		fragment1 = new MainTabFragment();
		Config.type = 1;
		title.setText(getResources().getString(R.string.nav_shouye));
		getFragmentManager().beginTransaction()
				.replace(R.id.main_content, fragment1).commit();
		myTabRg = findViewById(R.id.tab_menu);
		myTabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A new fragment is created on every switch, so nothing on the previous tab is
				// kept; only the last fragment of each tab is held in its field.
				switch (checkedId) {
				case R.id.nav_shouye:
					fragment1 = new MainTabFragment();
					Config.type = 1;
					title.setText(getResources().getString(
							R.string.nav_shouye));
					getFragmentManager()
							.beginTransaction()
							.replace(R.id.main_content, fragment1).commit();
					break;

				case R.id.nav_dk:
					fragment2 = new MainTabFragment();
					Config.type = 2;
					title.setText(getResources().getString(R.string.nav_dk));
					getFragmentManager()
							.beginTransaction()
							.replace(R.id.main_content, fragment2).commit();
					break;

				case R.id.nav_xyk:
					fragment3 = new MainTabFragment();
					Config.type = 3;
					title.setText(getResources().getString(R.string.nav_xyk));
					getFragmentManager()
							.beginTransaction()
							.replace(R.id.main_content, fragment3).commit();
					break;

				case R.id.nav_bl:
					fragment4 = new MainTabFragment();
					Config.type = 4;
					title.setText(getResources().getString(R.string.nav_bl));
					getFragmentManager()
							.beginTransaction()
							.replace(R.id.main_content, fragment4).commit();
					break;
				default:
					fragment1 = new MainTabFragment();
					Config.type = 1;
					title.setText(getResources().getString(
							R.string.nav_shouye));
					getFragmentManager()
							.beginTransaction()
							.replace(R.id.main_content, fragment1).commit();
					break;
				}

			}
		});
	}

	/**
	 * Both buttons open WebActivity; turnTo there maps type 10 to Config.CITY_URL and type 11 to
	 * Config.LEFT_URL.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MainTabActivity.this, WebActivity.class);
			switch (v.getId()) {
			case R.id.titleRightButton:
				intent.putExtra("type", 10);
				MainTabActivity.this.startActivity(intent);
				break;
			case R.id.title_back:
				intent.putExtra("type", 11);
				MainTabActivity.this.startActivity(intent);
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here, so it never closes the activity through the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppExit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Example: presses at 0 s and 0.6 s exit, because the flag is still true. Presses at 0 s and
	 * 1.2 s do not: the message clears the flag at 1.0 s, so the second press only arms a new
	 * window.
	 */
	public void AppExit() {
		if (!isAppExit) {
			isAppExit = true;
			handler.sendEmptyMessageDelayed(APPEXIT, 1000);
		} else {
			finish();
			// finish() is followed by System.exit(0), so the process ends along with the activity.
			System.exit(0);
		}
	}
}
