/*
 * Hosts the libgdx game inside a full-screen Android activity with a banner ad in the bottom-right
 * corner, and keeps solved-puzzle progress in private SharedPreferences. onCreate reads the
 * beginner and expert lists, parses them into int arrays and hands them to UBGame. The game then
 * calls back through IPuzzleResolver and IPopupManager. Each solved puzzle is merged into the
 * stored list for its mode as a "~"-separated string of indices.
 */
package com.sylanix.apps.unblock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.sylanix.apps.unblock.main.UBGame;
import com.sylanix.apps.unblock.main.util.IPopupManager;
import com.sylanix.apps.unblock.main.util.IPuzzleResolver;

public class MainActivity extends AndroidApplication
  implements IPopupManager, IPuzzleResolver
{

	/**
	 * Created in onCreate; onBackPressed dereferences it, so it relies on onCreate having run
	 * first.
	 */
	UBGame ubGame;
	
	@Override
	public void onBackPressed() {
		
		// The game decides whether Back is consumed; only a true result lets the activity handle
		// Back (normally finishing it).
		if(ubGame.onBackPressed()){
			super.onBackPressed();
		}
		
	}
	
	@Override
	public void openPopup() {
		
		// Opens a store search through a market: URI; if no installed app handles that scheme,
		// startActivity throws ActivityNotFoundException.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=example.developer"));
		startActivity(browserIntent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both keys hold puzzle indices joined by "~", e.g. "3~7~5"; a missing key reads as "".
		SharedPreferences sPref = getSharedPreferences("sylanix.ub.pref", MODE_PRIVATE); 
		int[] beginnersSolvedPuzzles = null;
		String pref = sPref.getString("beginner.puzzlenos","");
		// An empty string would split into one empty token and fail parsing, so it maps straight
		// to an empty array.
		if(pref.length() == 0){
			beginnersSolvedPuzzles = new int[]{};
		}
		else{
			String[] ids = pref.split("~");
			beginnersSolvedPuzzles = new int[ids.length];
			for(int i = 0; i < ids.length; i++){
				// A non-numeric token throws NumberFormatException and aborts onCreate.
				beginnersSolvedPuzzles[i] = Integer.parseInt(ids[i]);
			}
		}
		int[] expertsSolvedPuzzles = null;
		
		pref = sPref.getString("expert.puzzlenos","");
		System.out.println("pref: "+pref);
		if(pref.length() == 0){
			expertsSolvedPuzzles = new int[]{};
		}
		else{
			String[] ids = pref.split("~");
			expertsSolvedPuzzles = new int[ids.length];
			for(int i = 0; i < ids.length; i++){
				expertsSolvedPuzzles[i] = Integer.parseInt(ids[i]);
			}
		}
		ubGame = new UBGame(this, beginnersSolvedPuzzles, expertsSolvedPuzzles, this);
		RelativeLayout layout = new RelativeLayout(this);
		// requestWindowFeature must run before any content is set; setContentView is called last,
		// so the order holds.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		View gameView = initializeForView(ubGame, false);
		
	    // Create the adView
	    AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
	    
	    // Initiate a generic request to load it with an ad
	    AdRequest request = new AdRequest();
	    adView.loadAd(request);
		
		// The game view is added first so the ad view, added later, draws over it.
		layout.addView(gameView);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
			    RelativeLayout.LayoutParams.WRAP_CONTENT);
	    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    
	    layout.addView(adView, params);
		setContentView(layout);
		
	}

	@Override
	public void puzzleResolved(boolean isBeginner, int puzzleIndex) {
		System.out.println("Puzzle ["+isBeginner+"]["+puzzleIndex+"] Resolved...");
		SharedPreferences sPref = getSharedPreferences("sylanix.ub.pref", MODE_PRIVATE); 
		// Built with a leading separator per entry; substring(1) at the end strips that first
		// character.
		StringBuffer finalPrefString = new StringBuffer("");
		String pref;
		if(isBeginner){
			pref = sPref.getString("beginner.puzzlenos","");
		}
		else{
			pref = sPref.getString("expert.puzzlenos","");
		}
		// Empty stored value: ","+index becomes just the index after substring(1), e.g. ",5" →
		// "5".
		if(pref.trim().length() == 0){
			finalPrefString.append(","+puzzleIndex);
		}
		else{
			// Example: stored "3~7", index 5 → puzzleNos [3,7,5] → "~3~7~5" → saved "3~7~5"; order
			// is kept and the new index goes last.
			String[] ids = pref.split("~");
			int[] puzzleNos = new int[ids.length+1];
			boolean ifPuzzleNoExisits = false;
			for(int i = 0; i < ids.length; i++){
				puzzleNos[i] = Integer.parseInt(ids[i]);
				if(puzzleNos[i] == puzzleIndex){
					ifPuzzleNoExisits = true;
				}
			}
			if(!ifPuzzleNoExisits){
				puzzleNos[puzzleNos.length-1] = puzzleIndex;
				for(int i = 0; i < puzzleNos.length; i++){
					finalPrefString.append("~"+puzzleNos[i]);
				}
			}
			else{
				// Already solved: the spare last slot is skipped, so the list is rewritten
				// unchanged and no duplicate is stored.
				for(int i = 0; i < puzzleNos.length-1; i++){
					finalPrefString.append("~"+puzzleNos[i]);
				}
			}
		}
		SharedPreferences.Editor editor = sPref.edit();
		if(isBeginner){
			editor.putString("beginner.puzzlenos", finalPrefString.toString().substring(1));
		}
		else{
			editor.putString("expert.puzzlenos", finalPrefString.toString().substring(1));
		}
	    // commit writes synchronously and returns success, which is ignored here.
	    editor.commit();
	}
	
}
