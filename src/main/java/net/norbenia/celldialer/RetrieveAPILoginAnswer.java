package net.norbenia.celldialer;

import android.os.AsyncTask;

public class RetrieveAPILoginAnswer extends AsyncTask<String, Void, String> {

	private MainActivity mainActivity = null;
	
	public RetrieveAPILoginAnswer(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
    @Override
    protected String doInBackground(String... urls) {
        // Only the first URL is fetched; any further arguments are ignored.
        return GetAPIAnswer.getAPIAnswer(urls[0]);
    }

    /**
     * AsyncTask runs this on the main thread, so loginResult may touch views.
     */
    @Override
    protected void onPostExecute(String result) {
    	//The API answers the userID, or "false" when login or password is wrong
    	mainActivity.loginResult(result);
    }
   
}
