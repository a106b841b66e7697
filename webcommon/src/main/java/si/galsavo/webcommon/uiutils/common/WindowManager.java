/*
 * Opens Vaadin windows, dialogs and notifications for one locale, and keeps a URI sequence counter
 * in the NavigationManager in step with them. Every showWindow overload and every dialog helper
 * ends in the private seven-argument showWindow. That method skips a window whose class matches
 * the last window already in the UI, attaches an optional close listener, adds and focuses the
 * window, wires ESC and raises the sequence number. Dialog helpers build a DialogWindow with the
 * current locale and hand the caller's EventBus to it. A window that asks for confirmation on
 * close is kept in windowToClose, and this object subscribes on a private EventBus so that a YES
 * answer closes it.
 */
package si.galsavo.webcommon.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.server.Page;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.messages.Translations;
import si.galsavo.common.utils.Logger;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.webcommon.components.base.DialogWindow;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.utils.base.StyleGenerator;
import si.galsavo.webcommon.utils.base.WebUtilityManager;

public class WindowManager {

	/**
	 * Read each time a DialogWindow is built and for the close-confirmation text, so setLocale
	 * affects only dialogs opened afterwards.
	 */
	private Locale locale;
	/**
	 * Holds one window at a time: each closable window shown with showDialogOnViewClose overwrites
	 * it, and handleEvent closes whichever window was stored last.
	 */
	private Window windowToClose;
	/**
	 * Its sequence number is raised once per shown window and lowered in the close listener only
	 * when setCloseUriFragment is false.
	 */
	private NavigationManager navigationManager;

	public WindowManager(Locale locale, NavigationManager navigationManager) {
		this.locale = locale;
		this.navigationManager = navigationManager;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/**
	 * Defaults are a close listener added, the URI fragment left alone and the same-class check
	 * on.
	 */
	public void showWindow(Window window) {
		showWindow(window, true, false);
	}

	/**
	 * This is the only public overload that can turn on the ESC confirmation dialog.
	 */
	public void showWindow(Window window, boolean showDialogOnViewClose) {
		showWindow(null, window, true, false, null, showDialogOnViewClose, true);
	}

	/**
	 * Metoda izvede klic metode showWindow, kjer je addCloseListener
	 * nastavljen na true, setCloseUriFragment na false,
	 * showDialogOnViewClose na false ter checkIfWindowIsAlreadyLastOnStack
	 * nastavljen na true
	 * 
	 * @param eventBus
	 *            - {@link EventBus} - event bus v katero bo vržen
	 *            'eventOnClose' event po zaprtju
	 * @param window
	 *            - {@link Window} - Window, ki je odprt
	 * @param eventOnClose
	 *            - {@link Object} event, ki se zabeleži v 'eventBus' ob zaprtju
	 *            podanega 'window'
	 */
	public void showWindow(EventBus eventBus, Window window, Object eventOnClose) {
		showWindow(eventBus, window, true, false, eventOnClose, false, true);
	}

	/**
	 * Metoda izvede klic metode showWindow, kjer je addCloseListener
	 * nastavljen na true, showDialogOnViewClose na false ter
	 * checkIfWindowIsAlreadyLastOnStack nastavljen na true
	 * 
	 * @param eventBus
	 *            - {@link EventBus} - event bus v katero bo vržen
	 *            'eventOnClose' event po zaprtju
	 * @param window
	 *            - {@link Window} - Window, ki je odprt
	 * @param setCloseUriFragment
	 *            -{@link Boolean}-nastavitev uriFragmenta na Close
	 * @param eventOnClose
	 *            - {@link Object} event, ki se zabeleži v 'eventBus' ob zaprtju
	 *            podanega 'window'
	 */
	public void showWindow(EventBus eventBus, Window window, boolean setCloseUriFragment,
			Object eventOnClose) {
		showWindow(eventBus, window, true, setCloseUriFragment, eventOnClose, false, true);
	}

	/**
	 * Metoda izvede klic metode showWindow, kjer je showDialogOnViewClose
	 * nastavljen na false ter checkIfWindowIsAlreadyLastOnStack nastavljen na
	 * true
	 * 
	 * @param window
	 *            - {@link Window} Window, ki je odprt
	 * @param addCloseListener
	 *            - {@link Boolean} ali dodati closeListener na podan 'window'
	 * @param setCloseUriFragment
	 *            -{@link Boolean}-nastavitev uriFragmenta na Close
	 */
	public void showWindow(Window window, boolean addCloseListener, boolean setCloseUriFragment) {
		showWindow(window, addCloseListener, setCloseUriFragment, true);
	}

	/**
	 * Passing false for the last flag lets a second window of the same class open on top of one
	 * already showing.
	 */
	public void showWindow(Window window, boolean addCloseListener, boolean setCloseUriFragment,
			boolean checkIfWindowIsAlreadyLastOnStack) {
		showWindow(null, window, addCloseListener, setCloseUriFragment, null, false,
				checkIfWindowIsAlreadyLastOnStack);
	}

	private void showWindow(EventBus eventBus, Window window, boolean addCloseListener,
			boolean setCloseUriFragment, Object eventOnClose, boolean showDialogOnViewClose,
			boolean checkIfWindowIsAlreadyLastOnStack) {
		// Returning here comes before everything else, so a skipped window gets no listener and
		// the sequence number is not raised. Every dialog helper passes through with the check on,
		// so a DialogWindow is not shown while another DialogWindow is the last window.
		if (checkIfWindowIsAlreadyLastOnStack && isCurrentWindowClassAlreadyLastOnStack(window.getClass())) {
			return;
		}
		Logger.log("WindowManager is calling " + window.getClass().toString());
		if (addCloseListener) {
			window.addCloseListener(new Window.CloseListener() {

				private static final long serialVersionUID = 1L;

				@Override
				public void windowClose(Window.CloseEvent e) {
					// Runs on every close, whatever closed the window.
					WebUtilityManager.getInstance().focusLastWindow();
					// Only the else branch lowers the sequence number; choosing the fragment
					// leaves it as it was raised at opening.
					if (setCloseUriFragment) {
						Page.getCurrent().setUriFragment("close");
					} else {
						navigationManager.decreaseUriSequenceNumber();
					}
					// The public overloads that pass a null bus also pass a null event, so nothing
					// is posted for them.
					if (eventBus != null) {
						eventBus.post(eventOnClose);
					}
				}
			});
		}

		UI.getCurrent().addWindow(window);
		window.bringToFront();
		window.focus();
		// ESC is wired only for closable windows. With showDialogOnViewClose this plain shortcut
		// is removed again in addWindowCloseShortcutForDialog and replaced by the confirmation.
		if (window.isClosable()) {
			window.addCloseShortcut(KeyCode.ESCAPE, null);
			if (showDialogOnViewClose) {
				windowToClose = window;
				addWindowCloseShortcutForDialog(window);
			}
		}
		// Raised for every window shown, including dialogs and windows without a close listener.
		navigationManager.increaseUriSequenceNumber();
	}

	/**
	 * Looks at the last element in the order UI.getWindows yields; the collection is copied into a
	 * list only so it can be indexed. Classes match by trimmed name, so two DialogWindow instances
	 * match while a subclass of DialogWindow does not. With no windows it returns false.
	 */
	private <T> boolean isCurrentWindowClassAlreadyLastOnStack(Class<T> clazz) {
		Collection<Window> windows = UI.getCurrent().getWindows();
		List<Window> windowsCopy = new ArrayList<Window>(windows);
		if (!Utils.isNullOrEmpty(windowsCopy)) {
			if (StringUtils.areTrimmedStrEql(windowsCopy.get(windowsCopy.size() - 1).getClass().getName(),
					clazz.getName())) {
				return true;
			}
		}
		return false;
	}

	private void addWindowCloseShortcutForDialog(Window window) {
		// A fresh bus per window, with this manager registered, so the confirmation dialog's
		// button clicks reach handleEvent.
		EventBus eventBus = new EventBus();
		eventBus.register(this);

		window.removeAllCloseShortcuts();
		// Keeps ESC as the key, but instead of closing it opens a YES_NO_CANCEL question in the
		// current locale.
		window.addShortcutListener(new Window.CloseShortcut(window, KeyCode.ESCAPE, null) {
			private static final long serialVersionUID = 1L;

			@Override
			public void handleAction(Object sender, Object target) {
				showDialog(eventBus, DialogType.YES_NO_CANCEL, Severity.QUESTION,
						Translations.get(locale, "DO_YOU_REALLY_WANT_TO_CLOSE_VIEW"));
			}
		});
	}

	/**
	 * Only YES acts, closing the window stored in windowToClose; NO and CANCEL leave it open.
	 * Events arrive from the private buses made in addWindowCloseShortcutForDialog.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if (event.getDialogButtonType() == DialogButtonType.YES) {
			if (windowToClose != null) {
				windowToClose.close();
			}
		}
	}

	/**
	 * Closeable defaults to true.
	 */
	public void showInfo(EventBus eventBus, String message) {
		showInfo(eventBus, message, true);
	}

	/**
	 * An OK dialog with INFO severity, no sender ID and buttons visible.
	 */
	public void showInfo(EventBus eventBus, String message, boolean closeable) {
		showWindow(new DialogWindow(eventBus, locale, closeable, DialogType.OK, Severity.INFO, message, null));
	}

	/**
	 * Routed through showDialog so the buttons can be hidden; no file is attached.
	 */
	public void showInfo(EventBus eventBus, String message, boolean showButtons, boolean closeable) {
		showDialog(eventBus, DialogType.OK, Severity.INFO, message, closeable, null, null, false, showButtons);
	}

	/**
	 * Closeable defaults to true.
	 */
	public void showWarning(EventBus eventBus, String message) {
		showWarning(eventBus, message, true);
	}

	/**
	 * Same as showInfo, but with WARNING severity.
	 */
	public void showWarning(EventBus eventBus, String message, boolean closeable) {
		showWindow(new DialogWindow(eventBus, locale, closeable, DialogType.OK, Severity.WARNING, message, null));
	}

	/**
	 * Same as the four-argument showInfo, but with WARNING severity.
	 */
	public void showWarning(EventBus eventBus, String message, boolean showButtons, boolean closeable) {
		showDialog(eventBus, DialogType.OK, Severity.WARNING, message, closeable, null, null, false, showButtons);
	}

	/**
	 * Closeable defaults to true.
	 */
	public void showError(EventBus eventBus, String message) {
		showError(eventBus, message, true);
	}

	/**
	 * Same as showInfo, but with ERROR severity.
	 */
	public void showError(EventBus eventBus, String message, boolean closeable) {
		showWindow(new DialogWindow(eventBus, locale, closeable, DialogType.OK, Severity.ERROR, message, null));
	}

	/**
	 * Same as the four-argument showInfo, but with ERROR severity.
	 */
	public void showError(EventBus eventBus, String message, boolean showButtons, boolean closeable) {
		showDialog(eventBus, DialogType.OK, Severity.ERROR, message, closeable, null, null, false, showButtons);
	}

	/**
	 * The chain below fills in closeable true, senderID null, no file and downloadFile false.
	 */
	public void showDialog(EventBus eventBus, DialogType dialogType, Severity severity, String message) {
		showDialog(eventBus, dialogType, severity, message, true);
	}

	public void showDialog(EventBus eventBus, DialogType dialogType, Severity severity, String message,
			boolean closeable) {
		showDialog(eventBus, dialogType, severity, message, closeable, null);
	}

	public void showDialog(EventBus eventBus, DialogType dialogType, Severity severity, String message,
			String senderID) {
		showDialog(eventBus, dialogType, severity, message, true, senderID);
	}

	public void showDialog(EventBus eventBus, DialogType dialogType, Severity severity, String message,
			boolean closeable, String senderID) {
		showDialog(eventBus, dialogType, severity, message, closeable, senderID, null, false);
	}

	public void showDialog(EventBus eventBus, DialogType dialogType, Severity severity, String message,
			boolean closeable, String senderID, FileByteData fileByteData, boolean downloadFile) {
		showWindow(new DialogWindow(eventBus, locale, closeable, dialogType, severity, message, senderID, fileByteData,
				downloadFile));
	}

	/**
	 * Without buttons the dialog only informs, e.g. while a payment terminal is working; it is
	 * closed by its close button, if any, or by the code.
	 */
	public void showDialog(EventBus eventBus, DialogType dialogType, Severity severity, String message,
			boolean closeable, String senderID, FileByteData fileByteData, boolean downloadFile, boolean showButtons) {
		DialogWindow dialogWindow = new DialogWindow(eventBus, locale, closeable, dialogType, severity, message, senderID,
				fileByteData, downloadFile);
		// Set before showWindow, so the dialog first appears with the chosen button visibility.
		dialogWindow.setButtonsVisible(showButtons);
		showWindow(dialogWindow);
	}

	/**
	 * A closeable CANCEL_IGNORE dialog with WARNING severity.
	 */
	public void showCancelIgnoreDialog(EventBus eventBus, String senderId, String message) {
		showDialog(eventBus, DialogType.CANCEL_IGNORE, Severity.WARNING, message, true, senderId);
	}

	/**
	 * All question overloads use YES_NO_CANCEL with QUESTION severity, and they default to no file
	 * and no download.
	 */
	public void showQuestion(EventBus eventBus, String senderId, String question) {
		showQuestion(eventBus, senderId, question, null);
	}

	public void showQuestion(EventBus eventBus, String senderId, String question, FileByteData fileByteData) {
		showQuestion(eventBus, senderId, question, fileByteData, false);
	}

	public void showQuestion(EventBus eventBus, String senderId, String question, FileByteData fileByteData,
			boolean downloadFile) {
		showDialog(eventBus, DialogType.YES_NO_CANCEL, Severity.QUESTION, question, true, senderId, fileByteData,
				downloadFile);
	}

	/**
	 * Defaults are modal, not resizable, undefined size, and no margin or spacing.
	 */
	public <T> Window getWindowFromViewImpl(Component viewImpl, boolean closable, String caption) {
		return getWindowFromViewImpl(viewImpl, closable, true, false, caption, null, false, false);
	}

	/**
	 * The int width is boxed, so this overload always gets a fixed width in points.
	 */
	public <T> Window getWindowFromViewImpl(Component viewImpl, boolean closable, String caption, int widthPoints,
			boolean addMargin) {
		return getWindowFromViewImpl(viewImpl, closable, true, false, caption, widthPoints, addMargin, false);
	}

	/**
	 * Only builds the window; showWindow must be called to display it.
	 */
	public <T> Window getWindowFromViewImpl(Component viewImpl, boolean closable, boolean isModal, boolean isResizable,
			String caption, Integer widthPoints, boolean isAddMargin, boolean isAddSpacing) {
		Window window = new Window();
		window.setModal(isModal);
		window.setClosable(closable);
		window.setResizable(isResizable);
		window.setCaption(caption);
		// A null width lets the window take its size from its content.
		if (widthPoints == null) {
			window.setSizeUndefined();
		} else {
			window.setWidth(widthPoints, Sizeable.Unit.POINTS);
		}
		VerticalLayout content = new VerticalLayout();
		// The view is wrapped in a layout with the light blue background style, so margin and
		// spacing apply around the view, not inside it.
		StyleGenerator.getInstance().addStyle(content, CommonStyleType.BACKGROUND_COLOR_LIGHT_BLUE);
		content.setMargin(isAddMargin);
		content.setSpacing(isAddSpacing);
		content.addComponent(viewImpl);
		window.setContent(content);
		return window;
	}

	/**
	 * Tray type with Vaadin's default delay; the styled variants below set their own.
	 */
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	public void showInfoNotification(String notification) {
		// Delay defaults to 0.
		showInfoNotification(notification, 0);
	}

	public void showInfoNotification(String notification, int delayMsec) {
		Notification not = new Notification(notification);
		not.setDelayMsec(delayMsec);
		// Style name "info" lets the theme colour it; it is shown on the current page.
		not.setStyleName("info");
		not.show(Page.getCurrent());
	}

	public void showWarningNotification(String notification) {
		Notification not = new Notification(notification);
		not.setDelayMsec(0);
		// Fixed delay of 0 with the "warning" style name.
		not.setStyleName("warning");
		not.show(Page.getCurrent());
	}

	public void showErrorNotification(String notification) {
		Notification not = new Notification(notification);
		not.setDelayMsec(0);
		// Fixed delay of 0 with the "error" style name.
		not.setStyleName("error");
		not.show(Page.getCurrent());
	}
}
