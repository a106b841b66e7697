/*
 * Shows info, warning and error windows through either a desktop WindowManager or a
 * WindowManagerMobile, chosen once by which constructor is used. Each show method checks the
 * mobile flag and forwards the event bus, message and closeable flag to that manager. The
 * two-argument overloads pass closeable as true.
 */
package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;

import si.galsavo.webcommon.uiutils.common.WindowManager;
import si.galsavo.webmobilecommon.uiutils.common.WindowManagerMobile;

/** Razred, ki je namenjen pošiljanju informacijskih, opozorilnih in napak okenc, ki
 * ne delajo integracije s presenterji (delajo neodvsino) v vaadinom framework-u
 * oz. logiki aplikacije */
public class IndependentWindowManager {

	/**
	 * Set only by the mobile constructor; it selects which of the two manager fields is used, and
	 * only that field is non-null.
	 */
	private boolean mobile = false;

	private WindowManager windowManager;
	private WindowManagerMobile windowManagerMobile;

	public IndependentWindowManager(WindowManager windowManager) {
		this.windowManager = windowManager;
	}

	/**
	 * The desktop manager field stays null here, so every call goes to windowManagerMobile.
	 */
	public IndependentWindowManager(WindowManagerMobile windowManagerMobile) {
		this.mobile = true;
		this.windowManagerMobile = windowManagerMobile;
	}

	/**
	 * Same as the three-argument form with closeable set to true.
	 */
	public void showInfo(EventBus eventBus, String message) {
		showInfo(eventBus, message, true);
	}

	public void showInfo(EventBus eventBus, String message, boolean closeable) {
		if (mobile) {
			windowManagerMobile.showInfo(eventBus, message, closeable);
		} else {
			windowManager.showInfo(eventBus, message, closeable);
		}
	}

	public void showWarning(EventBus eventBus, String message) {
		showWarning(eventBus, message, true);
	}

	public void showWarning(EventBus eventBus, String message, boolean closeable) {
		if (mobile) {
			windowManagerMobile.showWarning(eventBus, message, closeable);
		} else {
			windowManager.showWarning(eventBus, message, closeable);
		}
	}

	public void showError(EventBus eventBus, String message) {
		showError(eventBus, message, true);
	}

	public void showError(EventBus eventBus, String message, boolean closeable) {
		if (mobile) {
			windowManagerMobile.showError(eventBus, message, closeable);
		} else {
			windowManager.showError(eventBus, message, closeable);
		}
	}
}
