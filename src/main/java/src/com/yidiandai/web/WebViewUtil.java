/*
 * Configures a WebView the caller owns and loads a tab page into it, with the same settings
 * WebActivity uses. turnTo maps tab codes 1 to 4 to their Config addresses, and any other code
 * falls back to MAIN_URL. It installs a client that keeps the four tab addresses in this view and
 * sends every other link to a new WebActivity. The activity passed in is held by that client and
 * is used to start those screens.
 */
package src.com.yidiandai.web;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import src.com.yidiandai.util.Config;

public class WebViewUtil {
	
	public static void setWebKit(WebView webView){
		// A null view is ignored here, but turnTo has no such guard and needs a non-null view.
		if(webView == null){
			return;
		}
		
		webView.requestFocus();
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setAllowFileAccess(false);
		webView.setInitialScale(20);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		// 此方法的作用就是把H5界面做响应的裁切，从而达到移动端浏览要求
		webSettings.setUseWideViewPort(true);
		// 适配屏幕的大小的。
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

	}

	public static void turnTo(final Activity activity,final WebView webView,int type) {
		String url = "";
		switch (type) {
		case 1:
			url = Config.MAIN_URL;
			break;
		case 2:
			url = Config.DK_URL;
			break;
		case 3:
			url = Config.XYK_URL;
			break;
		case 4:
			url = Config.TRIBE_URL;
			break;
		default:
			url = Config.MAIN_URL;
			break;
		}
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// known pages load in place, any other link opens a new WebActivity
				if (!(Config.MAIN_URL.equalsIgnoreCase(url) || Config.TRIBE_URL.equalsIgnoreCase(url)||
						Config.DK_URL.equalsIgnoreCase(url)||Config.XYK_URL.equalsIgnoreCase(url))) {
					Intent intent = new Intent(activity, WebActivity.class);
					intent.putExtra("type", 12);
					intent.putExtra("url", url);
					activity.startActivity(intent);
					return true;
				} else {
					return super.shouldOverrideUrlLoading(view, url);
				}
			}
		});
		webView.loadUrl(url);
		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getPointerCount() == 1) {
					webView.getSettings().setBuiltInZoomControls(false);
				} else {
					webView.getSettings().setBuiltInZoomControls(true);
				}
				return false;
			}
		});
	
	}
}
