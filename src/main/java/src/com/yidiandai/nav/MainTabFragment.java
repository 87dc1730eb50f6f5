/*
 * Builds each main tab's page as a bare WebView that fills the fragment: WebViewUtil configures
 * it, then loads the page chosen by the current Config.type.
 */
package src.com.yidiandai.nav;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import src.com.yidiandai.util.Config;
import src.com.yidiandai.web.WebViewUtil;

public class MainTabFragment extends Fragment {

	/**
	 * The tab's view is one WebView, loaded with the page of Config.type, which MainTabActivity
	 * sets just before each replace.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		// Settings are applied before turnTo, so the first load already runs with them; the tab
		// tests rely on JavaScript being enabled here.
		WebViewUtil.setWebKit(webView);
		WebViewUtil.turnTo(getActivity(), webView, Config.type);
		return webView;
	}
}
