/*
 * Login screen. It fills the fields with the saved server address and credentials. A login click
 * sends them to Register.aspx through RetrieveAPILoginAnswer while a progress overlay runs.
 * loginResult handles the answer: "false" or an empty string shows an error, and anything else
 * becomes the static userID and opens LoggedIn. homeURL and userID are static so that
 * CallReciever, LoggedIn and the dial task can build their request URLs from them.
 */
package net.norbenia.celldialer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.concurrent.TimeUnit;

public class MainActivity extends Activity {

	SharedPreferences preferences = null;
	SharedPreferences.Editor editor = null;
	/**
	 * Base server address that every request path is appended to; it is set in onCreate and again
	 * on each login click.
	 */
	public static String homeURL;
	/**
	 * Stays "-1" until a login answer is accepted.
	 */
	public static String userID = "-1";
	public View v;
	String userName = "";
	String password = "";
	Button button;
	FrameLayout progressBarHolder;
	AlphaAnimation inAnimation;
	AlphaAnimation outAnimation;
	String myLog = "myLog";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		// The shared "norbenia" file holds only homePage; the credentials live in this activity's
		// own getPreferences store.
		SharedPreferences settings = getApplicationContext().getSharedPreferences("norbenia", Context.MODE_PRIVATE);
		homeURL = settings.getString("homePage", "http://www.dialhub.example");
		
		//Pre-fill email and password if these have been saved
		preferences = MainActivity.this.getPreferences(Context.MODE_PRIVATE);
		userName = preferences.getString("userName", "");
	    password = preferences.getString("password", "");
	    EditText textLogin = findViewById(R.id.textLogin);
	    textLogin.setText(userName);
	    EditText textPassword = findViewById(R.id.textPassword);
	    textPassword.setText(password);
	    
	    EditText textHomePage = findViewById(R.id.textHomePage);
	    textHomePage.setText(homeURL);
	}
	
	
	
	@Override
	public void onBackPressed() {
		Intent mainIntent = new Intent(MainActivity.this, RecordingActivity.class);
		MainActivity.this.startActivity(mainIntent);
	}

	
	public void loginClick(View v){
		// Kept so loginResult can start LoggedIn from this view's context.
		this.v = v;
		EditText textHomePage = findViewById(R.id.textHomePage);
		// Read at click time, so an edited address is used for this attempt before it is saved.
		homeURL = textHomePage.getText() + "";
		button =  findViewById(R.id.btnLogin);
		progressBarHolder = findViewById(R.id.progressBarHolder);
		loginAttempt();
	}
	
	protected void loginResult(String attempt){
		// homePage is written to the editor but only committed in the success branch, so a failed
		// attempt leaves the saved address unchanged.
		SharedPreferences settings = getApplicationContext().getSharedPreferences("norbenia", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		EditText textHomePage = findViewById(R.id.textHomePage);
		String saveHome = textHomePage.getText().toString();
		editor.putString("homePage", saveHome);
		
		
		// An empty answer counts as a failed login, the same as "false".
		if (attempt.equals("false") || attempt.equals("")){
			Toast.makeText(getApplicationContext(), "Login or password is incorrect", Toast.LENGTH_SHORT).show();
		}
		else{
			// Any other answer is taken as the user ID; for "57", later requests carry
			// "?userID=57".
			userID = attempt;
			//Store home page in shared preference
			editor.commit();
			Intent intent = new Intent(this.v.getContext(), LoggedIn.class);
        	startActivity(intent);
		}
	}
	
	protected void loginAttempt(){
		String url = homeURL + "/PP_Phoner/Register.aspx";
		
		EditText textLogin = findViewById(R.id.textLogin);
		EditText textPassword = findViewById(R.id.textPassword);
		
		//Store email and password in preferences
		// We need an Editor object to make preference changes.
		preferences = MainActivity.this.getPreferences(Context.MODE_PRIVATE);
		editor = preferences.edit();
		
		// Credentials are saved before the request is sent, so they are stored even when the login
		// fails.
		editor.putString("userName", textLogin.getText().toString());
		editor.putString("password", textPassword.getText().toString());
		
		// Commit the edits!
		editor.commit();
		
		// Uri.encode escapes reserved characters, so a password like "a&b" becomes "a%26b" and
		// does not split the query.
		String userInfo = "login=" + Uri.encode(textLogin.getText().toString()) + "&" + "password=" + Uri.encode(textPassword.getText().toString()) + "&pair=true";
		
		url = url + "?" + userInfo;
		
		new RetrieveAPILoginAnswer(MainActivity.this).execute(url);
		//Button attempt animation start
		new ProgressOverlayTask().execute();
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu show.
		return true;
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
	  	    // Five one-second sleeps keep the overlay up for about five seconds after it starts.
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
