package com.sylanix.apps.unblock.main.screens;

/**
 * Contract for screens that react to the Android back button.
 */
public interface IAndroidEventHandler 
{
	/**
	 * Called when the back button is pressed.
	 */
	boolean onBackPressed();
	
}
