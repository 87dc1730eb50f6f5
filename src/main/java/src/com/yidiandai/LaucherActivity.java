package src.com.yidiandai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import src.com.yidiandai.nav.MainTabActivity;

public class LaucherActivity extends Activity {
	private final long SPLASH_LENGTH = 1500;
	Handler handler = new Handler();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.laucher_layout);
		Runnable mRunnable = new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(LaucherActivity.this,MainTabActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
		};

		// After 1500 ms this opens the tab screen and finishes itself, so Back never returns to
		// the splash. Leaving the splash before then cancels it in onDestroy.
		handler.postDelayed(mRunnable, SPLASH_LENGTH);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
}
