package net.norbenia.celldialer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Reports phone state changes to the server as GET requests tagged with userID. Whether a call was
 * incoming is carried between broadcasts in Constants.INCOMMING_CALL.
 */
public class CallReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String userID = "userID=" + MainActivity.userID;
		String url = "";
		//The string state is retrieved from intent.
		//If it is changed to Idle then we invoke the CallEnd.aspx (or CallReceivedEnded.aspx) page
		//If it is changed to Offhook then no page is invoked
    	String callState = intent.getStringExtra("state");
    	if (callState.equals(TelephonyManager.EXTRA_STATE_RINGING)){
    		url = MainActivity.homeURL + "/PP_Phoner/CallReceived.aspx";
    		Constants.INCOMMING_CALL = true;
    	}
    	// Offhook sends nothing. Clearing the flag here means an answered incoming call later
    	// reports CallEnd, so only an unanswered one reports CallReceivedEnded.
    	if (callState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)){
    		Constants.INCOMMING_CALL = false;
    	}   	
    	if (callState.equals(TelephonyManager.EXTRA_STATE_IDLE)){
    		if (!Constants.INCOMMING_CALL){
    			url = MainActivity.homeURL + "/PP_Phoner/CallEnd.aspx";
    		}
    		else{
    			url = MainActivity.homeURL + "/PP_Phoner/CallReceivedEnded.aspx";
    		}
    		// Reset so the next call is treated as outgoing unless it rings first.
    		Constants.INCOMMING_CALL = false;
    	}
    	if (url != ""){
    		new RetrieveAPIDialAnswer().execute(url + "?" + userID);
    	}    
	}

}
