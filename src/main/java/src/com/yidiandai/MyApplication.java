/*
 * Keeps the process-wide Application instance and a main-thread Handler, and offers a static way
 * to end the app. exit finishes the given activity, then 100 ms later calls exitAll, which runs
 * the killSatage hook if one is set and then kills the process. If that step throws, the catch
 * kills the process itself. getInstance returns null until onCreate has run, so exit must not be
 * called before then.
 */
package src.com.yidiandai;

import android.app.Application;
import android.os.Handler;
import android.os.Process;
import android.util.Log;

import src.com.yidiandai.nav.MainTabActivity;

public class MyApplication extends Application{
	private Handler handler;
	private static MyApplication instance;
	public static MyApplication getInstance()
	{
		return instance;
	} 
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		handler = new Handler();
		Log.e("MyApplication", "onCreate");
	}

	public static void exit(MainTabActivity myActivity) {
		if (myActivity != null) {
			myActivity.finish();
		}
		// The delay gives finish() time to be processed before the process is killed.
		getInstance().handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					MyApplication.exitAll();
				} catch (Throwable e) {
					e.printStackTrace();
					Process.killProcess(Process.myPid());
				}
			}
		}, 100L);
	}
	
	public static void exitAll() {
		killStage();
	}
	public static void killStage() {
		if (MyApplication.killSatage != null) {
			MyApplication.killSatage.run();
		}
		Process.killProcess(Process.myPid());
	}
	public static interface KillSatage {
		public void run();
	}
	private static KillSatage killSatage;
}
