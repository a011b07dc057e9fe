/*
 * Screen shown after login. It keeps the display on. A dial click requests ReceivePush.aspx for
 * the stored user, and RetrieveAPIDialAnswer places a call to the number it returns, while a
 * separate task shows a progress overlay. The page view is reported to App Indexing between
 * onStart and onStop, and client is connected over that span.
 */
package net.norbenia.celldialer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.concurrent.TimeUnit;

public class LoggedIn extends Activity {
	ImageButton button;
	FrameLayout progressBarHolder;
	AlphaAnimation inAnimation;
	AlphaAnimation outAnimation;
	// Client for the App Indexing API
	private GoogleApiClient client;
	
	public View v;
	
	String myLog = "myLog";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while this activity's window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.loggedin_forreal);
		 // Built once here; it is connected in onStart and disconnected in onStop.
		 client = new GoogleApiClient.Builder(LoggedIn.this).addApi(AppIndex.API).build();
	}

	/**
	 * Clears INCOMMING_CALL because RetrieveAPIDialAnswer only calls when it is false; a stale
	 * true left from a ringing state would suppress this dial.
	 */
	public void dialClick(View v){
		this.v = v;
		Constants.INCOMMING_CALL = false;
		dial();
	}
	
	protected void dial(){
		String url = MainActivity.homeURL + "/PP_Phoner/ReceivePush.aspx";
		String userID = "userID=" + MainActivity.userID + "&verified=true";
		
		url = url + "?" + userID;
		
		//Button attempt animation start
		button = findViewById(R.id.imageButton1);
		// Both views must be looked up before ProgressOverlayTask runs, since its onPreExecute
		// uses them.
		progressBarHolder = findViewById(R.id.progressBarHolder);
		
		// On the default serial AsyncTask executor, the overlay appears at once, but its
		// five-second wait only starts after the dial request's background work ends.
		new RetrieveAPIDialAnswer(LoggedIn.this).execute(url);
		new ProgressOverlayTask().execute();
		//Animation started
	}
	
	/**
	 * Sends the user to the home screen; it neither clears userID nor finishes this activity.
	 */
	public void logoutClick(View v){
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.addCategory( Intent.CATEGORY_HOME );
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	 	startActivity(homeIntent);
	}
	
	
	@Override
    public void onStart() {
        super.onStart();

        client.connect();
        // Must match the Action built in onStop so that start and end refer to the same view.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "LoggedIn Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://net.norbenia.celldialer/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "LoggedIn Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://net.norbenia.celldialer/http/host/path")
        );
        // End is reported before disconnecting, while the client can still send it.
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }
    
    private class ProgressOverlayTask extends AsyncTask<Void, Void, Void> {
  	  @Override
  	  protected void onPreExecute() {
  	    super.onPreExecute();
  	    button.setEnabled(false);
  	    inAnimation = new AlphaAnimation(0f, 1f);
  	    inAnimation.setDuration(200);
  	    progressBarHolder.setAnimation(inAnimation);
  	    progressBarHolder.setVisibility(View.VISIBLE);
  	  }

  	  @Override
  	  protected void onPostExecute(Void result) {
  	    super.onPostExecute(result);
  	    outAnimation = new AlphaAnimation(1f, 0f);
  	    outAnimation.setDuration(200);
  	    progressBarHolder.setAnimation(outAnimation);
  	    progressBarHolder.setVisibility(View.GONE);
  	    button.setEnabled(true);
  	  }

  	  @Override
  	  protected Void doInBackground(Void... params) {
  	    // Five one-second sleeps keep the overlay up for about five seconds; an interrupt stops
  	    // the loop early.
  	    for (int i = 0; i < 5; i++) {
  	      Log.d(myLog, "Emulating some task.. Step " + i);
  	      try {
  	        TimeUnit.SECONDS.sleep(1);
  	      } catch (InterruptedException e) {
  	        e.printStackTrace();
  	        break;
  	      }
  	    }
  	    return null;
  	  }
  	}
}
