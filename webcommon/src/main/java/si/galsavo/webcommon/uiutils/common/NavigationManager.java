package si.galsavo.webcommon.uiutils.common;

import com.vaadin.server.Page;

/**
 * Counts the windows opened on top of the view and keeps the count in the URI fragment, so each
 * open window is one browser history step.
 */
public class NavigationManager {

	private int uriSequenceNumber = 0;

	public int getUriSequenceNumber() {
		return uriSequenceNumber;
	}

	public void increaseUriSequenceNumber() {
		uriSequenceNumber++;
		// Going from 0 to 1 sets the fragment to "1".
		updateUriFragment();
	}

	/**
	 * Never goes below zero.
	 */
	public void decreaseUriSequenceNumber() {
		if (uriSequenceNumber > 0) {
			uriSequenceNumber--;
		}
		updateUriFragment();
	}

	private void updateUriFragment() {
		// Without a current page only the count changes.
		if (Page.getCurrent() != null) {
			// False: fragment change listeners are not notified.
			Page.getCurrent().setUriFragment(String.valueOf(uriSequenceNumber), false);
		}
	}
}
