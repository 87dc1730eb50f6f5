/*
 * Shows a single web page in a WebView. onCreate reads the "type" and "url" extras, sets the
 * title, configures the WebView and loads the page. turnTo replaces the url with a fixed Config
 * address for types 2, 3, 4, 10 and 11. Type 12 uses the passed url, and a page loads only if that
 * url uses http or https. Back steps through the page history before it closes the screen.
 */
package src.com.yidiandai.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import src.com.yidiandai.R;
import src.com.yidiandai.util.Config;

public class WebActivity extends Activity {

	private WebView webView = null;
	private String url = "";
	/**
	 * 12 is the generic-page code; it is also the value read when the "type" extra is absent.
	 */
	private int type = 12;
	private TextView titleLeftButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.app_webview);
		// Both extras must be read before initView and turnTo, which depend on type and url.
		type = getIntent().getIntExtra("type", 12);
		url = getIntent().getStringExtra("url");
		initView();
		setWebKit();
		turnTo(type);
	}

	private void initView() {
		webView = findViewById(R.id.webview);
		TextView titleView = findViewById(R.id.titleText);
		titleLeftButton = findViewById(R.id.title_back);
		// Only types 2, 3 and 4 set a title; for any other type the layout's own title text stays.
		if (type == 2) {
			titleView.setText(getResources().getString(R.string.nav_dk));
		}
		if (type == 3) {
			titleView.setText(getResources().getString(R.string.nav_xyk));
		}
		if (type == 4) {
			titleView.setText(getResources().getString(R.string.nav_bl));
		}
		titleLeftButton.setOnClickListener(clickListener);
	}

	private void setWebKit() {
		webView.requestFocus();
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		// SINGLE_COLUMN is later overwritten by NORMAL, so NORMAL is the one in effect.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setAllowFileAccess(false);
		// Sets the initial scale to 20 percent. Wide viewport and overview mode below then fit the
		// page to the screen width.
		webView.setInitialScale(20);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		// 此方法的作用就是把H5界面做响应的裁切，从而达到移动端浏览要求
		webSettings.setUseWideViewPort(true);
		// 适配屏幕的大小的。
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_back:
				WebActivity.this.finish();
				break;
			}
		}
	};

	private void turnTo(int type) {
		// Type 12 has no case, so the "url" extra stays. Types 10 and 11 have no title in
		// initView.
		switch (type) {
		case 2:
			url = Config.DK_URL;
			break;
		case 3:
			url = Config.XYK_URL;
			break;
		case 4:
			url = Config.TRIBE_URL;
			break;
		case 10:
			url = Config.CITY_URL;
			break;
		case 11:
			url = Config.LEFT_URL;
			break;
		}
		// Example: type 12 with a null url, or with a url whose scheme is "file", loads nothing
		// and leaves the view blank.
		if (isWebUrl(url)) {
			webView.loadUrl(url);
		}
		// A plain WebViewClient keeps links inside this WebView instead of passing them to an
		// outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Zoom buttons show only during multi-touch, so one-finger scrolling does not
				// bring them up; returning false lets the WebView still handle the touch.
				if (event.getPointerCount() == 1) {
					webView.getSettings().setBuiltInZoomControls(false);
				} else {
					webView.getSettings().setBuiltInZoomControls(true);
				}
				return false;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When there is no history left, Back falls through and closes the activity.
		if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			webView.goBack();
			return true;
		} else {

			return super.onKeyDown(keyCode, event);
		}
	}

	private static boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
