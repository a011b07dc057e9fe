package net.norbenia.celldialer;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

/**
 * Fetches a phone number from the given URL and dials it with ACTION_CALL.
 */
public class RetrieveAPIDialAnswer extends AsyncTask<String, Void, String> {

	private LoggedIn loggedIn = null;
	
	/**
	 * With no activity the request is still sent, but makeCall places no call. CallReciever uses
	 * this form.
	 */
	public RetrieveAPIDialAnswer(){
	}
	
	public RetrieveAPIDialAnswer(LoggedIn loggedIn){
		this.loggedIn = loggedIn;
	}
	
    @Override
    protected String doInBackground(String... urls) {
        return GetAPIAnswer.getAPIAnswer(urls[0]);
    }

    @Override
    protected void onPostExecute(String result) {
    	//Once we got result from the API, we can make a MAKE call
    	// Prior to it - we need to make sure that no incoming call is in process
    	if (!Constants.INCOMMING_CALL){
    		makeCall(result);
    	}
    }
    
    protected void makeCall(String phoneNumber){
    	Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + phoneNumber));
		if ( loggedIn != null){
			loggedIn.startActivity(callIntent);
		}
    }
   
}
