/*
 * Checks the screens without the dial server. The login form is filled from saved preferences and
 * has a Settings menu. Back opens the recording screen. Logging out starts the home screen while
 * the screen is kept on. The logged-in page starts and ends its index action with onStart and
 * onStop.
 */
package net.norbenia.celldialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void startFillsTheFormFromWhatWasSavedAndHasItsMenu() {
		Context context = RuntimeEnvironment.getApplication();
		// The credentials are saved in the "MainActivity" preferences before the activity starts.
		// The home page field is not set, so it must show its default.
		context.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
				.putString("userName", "alice").putString("password", "alicepass").commit();

		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		assertEquals("http://www.dialhub.example", text(activity, R.id.textHomePage));
		assertEquals("alice", text(activity, R.id.textLogin));
		assertEquals("alicepass", text(activity, R.id.textPassword));
		// RoboMenu lets the options menu be inflated without a real action bar.
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void backOnTheLoginScreenOpensTheRecordingScreen() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		activity.onBackPressed();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(RecordingActivity.class.getName(), started.getComponent().getClassName());
		// Also starts RecordingActivity from that intent, to check its layout inflates.
		assertNotNull(Robolectric.buildActivity(RecordingActivity.class, started).setup().get());
	}

	@Test
	public void logOutKeepsTheScreenOnUntilItGoesHome() {
		LoggedIn activity = Robolectric.setupActivity(LoggedIn.class);
		// The keep-screen-on bit must already be set in the window flags once setup finishes.
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		// button1 is the log-out button; it must start the home screen rather than the login
		// screen.
		activity.findViewById(R.id.button1).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, started.getAction());
		assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void loggedInPageIsIndexedOnStartAndEndedOnStop() {
		ActivityController<LoggedIn> controller = Robolectric.buildActivity(LoggedIn.class).setup();
		// Stopping runs onStop, which must write the second, end, log line after the start line
		// from onStart.
		controller.pause().stop();

		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppIndex");
		String appUri = "android-app://net.norbenia.celldialer/http/host/path";
		assertEquals("start LoggedIn Page " + appUri, logs.get(0).msg);
		assertEquals("end LoggedIn Page " + appUri, logs.get(1).msg);
	}

	private static String text(MainActivity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}
}
