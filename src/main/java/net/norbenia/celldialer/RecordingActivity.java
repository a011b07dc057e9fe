/*
 * Shows the recording screen; on creation it only inflates the activity_recording layout.
 */
package net.norbenia.celldialer;

import android.app.Activity;
import android.os.Bundle;

public class RecordingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recording);
	}
}
