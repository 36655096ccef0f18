/*
 * Activity that shows the playlist selection layout. Its three playlist callbacks have empty
 * bodies, so calling them changes nothing.
 */
package com.pelrivio.wanalarm;

import android.app.Activity;
import android.os.Bundle;

public class SelectPlaylistActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_selectplaylist);
	}
	
	public void onPlaylistSelected() {
	}
	
	public void onPlaylistCleared() {
	}
	
	public void onPlaylistRefresh() {
	}
	
}
