/*
 * Runs the login, dial and phone-state jobs against an HTTP dial server started as a separate Java
 * process once for the whole class. The server's port is read from its first output line to build
 * the home URL. Each later line, one per request it answered, is queued by a reader thread so
 * tests can check what reached the server. Tests drive activities and broadcasts under
 * Robolectric. They then call waitFor, which idles the main looper until the async answer shows,
 * or nextServedFor, which waits for a logged request of one user.
 */
package net.norbenia.celldialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The jobs that talk to the dial server, against the stand-in in stubs/ with its shipped accounts. */
@RunWith(RobolectricTestRunner.class)
public class DialServerJobsTest {

	/**
	 * Started in startDialServer before any test and destroyed in stopDialServer after the last
	 * one.
	 */
	private static Process server;
	private static String home;
	/**
	 * Lines the server prints after its first, in the form "page userID answer"; filled by the
	 * reader thread and consumed by nextServedFor.
	 */
	private static final BlockingQueue<String> served = new LinkedBlockingQueue<>();

	@BeforeClass
	public static void startDialServer() throws IOException {
		// Runs the single-source server with this JVM's own java binary. Port argument "0" lets
		// the server bind a free port, and its stderr goes straight to the test output.
		server = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"stubs/dial-server/DialServer.java", "0", "stubs/dial-server/accounts.txt")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
		// readLine blocks until the server has printed its listening line, so no test starts
		// before the server accepts requests.
		String first = out.readLine();
		home = "http://localhost:" + first.substring(first.lastIndexOf(' ') + 1);
		// Keeps draining the server's stdout for the whole run, so request lines arrive while
		// tests wait and the pipe never fills up and stalls the server.
		Thread reader = new Thread(() -> {
			try {
				for (String line; (line = out.readLine()) != null;) {
					served.add(line);
				}
			} catch (IOException e) {
				// the server has stopped
			}
		});
		// A daemon thread does not keep the JVM alive once the tests finish.
		reader.setDaemon(true);
		reader.start();
	}

	@AfterClass
	public static void stopDialServer() {
		server.destroy();
	}

	@Test
	public void logInWithTheRightPasswordOpensLoggedInAsThatUser() throws InterruptedException {
		MainActivity activity = logIn(home, "alice", "alicepass");

		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(LoggedIn.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The server answered the login with userID "1", and the typed home page was saved in the
		// "norbenia" preferences.
		assertEquals("1", MainActivity.userID);
		assertEquals(home, RuntimeEnvironment.getApplication().getSharedPreferences("norbenia", Context.MODE_PRIVATE)
				.getString("homePage", null));
	}

	@Test
	public void logInWithAWrongPasswordOrNoDialServerSaysSoAndStays() throws InterruptedException {
		// The first attempt has a wrong password, for which the server answers "false". The second
		// has the right password but a home URL with an extra path, so the server pages are not
		// reached. Both must end in the same toast.
		String[][] homeAndPassword = { { home, "wrong" }, { home + "/none", "alicepass" } };
		for (String[] attempt : homeAndPassword) {
			MainActivity activity = logIn(attempt[0], "alice", attempt[1]);

			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("Login or password is incorrect", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(activity).getNextStartedActivity());
			// Clears the toast so the next attempt's waitFor cannot pass on this one.
			ShadowToast.reset();
		}
	}

	@Test
	public void dialCallsTheNumberWaitingForTheUser() throws InterruptedException {
		// User "2" must have 5550001 as the first number waiting on the server, which hands out
		// and removes one number per request.
		LoggedIn loggedIn = loggedInAs("2");

		loggedIn.findViewById(R.id.imageButton1).performClick();

		waitFor(() -> shadowOf(loggedIn).peekNextStartedActivity() != null);
		Intent call = shadowOf(loggedIn).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5550001", call.getDataString());
	}

	@Test
	public void dialStartsNoCallWhileACallRings() throws InterruptedException {
		LoggedIn loggedIn = loggedInAs("1");
		View dial = loggedIn.findViewById(R.id.imageButton1);

		dial.performClick();
		// The ringing broadcast is delivered right after the click, before the dial task's answer
		// can arrive.
		new CallReciever().onReceive(loggedIn, phoneState(TelephonyManager.EXTRA_STATE_RINGING));

		// the progress task runs after the dial task, so the button comes back once the answer is in
		waitFor(dial::isEnabled);
		// No ACTION_CALL intent may be started while the phone rings.
		assertNull(shadowOf(loggedIn).getNextStartedActivity());
	}

	@Test
	public void phoneStateBroadcastsAreReportedForTheUser() throws InterruptedException {
		// Sets the static URL and user directly instead of logging in.
		MainActivity.homeURL = home;
		MainActivity.userID = "3";

		// Expected trace: RINGING reports CallReceived, IDLE after it CallReceivedEnded. RINGING
		// again reports CallReceived; OFFHOOK reports nothing; IDLE then gives CallEnd. OFFHOOK
		// alone reports nothing, and its IDLE gives CallEnd. That makes five reports for seven
		// states.
		String[] states = {
				TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE,
				TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE,
				TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE };
		for (String state : states) {
			RuntimeEnvironment.getApplication().sendBroadcast(phoneState(state));
		}
		// Delivers the queued broadcasts to their receivers on the main looper.
		shadowOf(Looper.getMainLooper()).idle();

		String[] reports = { "CallReceived.aspx", "CallReceivedEnded.aspx", "CallReceived.aspx", "CallEnd.aspx", "CallEnd.aspx" };
		for (String report : reports) {
			// The server prints "noted" only when user "3" is one of its accounts. Lines for other
			// users, left over from earlier tests, are skipped.
			assertEquals(report + " 3 noted", nextServedFor("3"));
		}
	}

	@Test
	public void answerIsReadFromLabel1() {
		// Only the Label1 span is read, so the 7 in Label0 is ignored. An empty span and a page
		// without Label1 both give "".
		assertEquals("42", GetAPIAnswer.getAPIAnswerString("<html><span id=\"Label0\">7</span><span id=\"Label1\">42</span></html>"));
		assertEquals("", GetAPIAnswer.getAPIAnswerString("<span id=\"Label1\"></span>"));
		assertEquals("", GetAPIAnswer.getAPIAnswerString("<html><body>Server Error</body></html>"));
	}

	private static MainActivity logIn(String homePage, String login, String password) {
		// The click must show the progress overlay and disable the button at once, before any
		// answer from the server.
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		((EditText) activity.findViewById(R.id.textHomePage)).setText(homePage);
		((EditText) activity.findViewById(R.id.textLogin)).setText(login);
		((EditText) activity.findViewById(R.id.textPassword)).setText(password);
		View button = activity.findViewById(R.id.btnLogin);

		button.performClick();

		assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBarHolder).getVisibility());
		assertFalse(button.isEnabled());
		return activity;
	}

	private static LoggedIn loggedInAs(String userID) {
		MainActivity.homeURL = home;
		MainActivity.userID = userID;
		// Skips the login screen by setting the statics the logged-in screen uses before it is
		// created.
		return Robolectric.setupActivity(LoggedIn.class);
	}

	private static Intent phoneState(String state) {
		return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
	}

	private static String nextServedFor(String userID) throws InterruptedException {
		// One 20-second deadline covers all polls. Each poll waits only for the time left, and
		// null is returned once it runs out.
		long end = System.currentTimeMillis() + 20_000;
		for (String line; (line = served.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null;) {
			// The second word of a served line is the userID.
			if (line.split(" ")[1].equals(userID)) {
				return line;
			}
		}
		return null;
	}

	/** The app's AsyncTasks run one after another, behind any 5-second progress task: idle until it shows. */
	private static void waitFor(BooleanSupplier shown) throws InterruptedException {
		// Up to 400 rounds of 50 ms sleep, about 20 seconds, each running pending main-looper work
		// so AsyncTask results get delivered.
		for (int tries = 0; !shown.getAsBoolean(); tries++) {
			assertTrue("timed out", tries < 400);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}
}
