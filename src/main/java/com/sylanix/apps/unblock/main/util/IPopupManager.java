/*
 * Declares a single callback for whatever is able to open a popup.
 */
package com.sylanix.apps.unblock.main.util;

public interface IPopupManager {
	void openPopup();
}
