/*
 * Declares callbacks for the play, help and settings choices on a puzzle menu.
 */
package com.sylanix.apps.unblock.main.util;

public interface IPuzzleMenuEventsListener {
	void onPlayInvoked();
	void onHelpInvoked();
	void onSettingsInvoked();
}
