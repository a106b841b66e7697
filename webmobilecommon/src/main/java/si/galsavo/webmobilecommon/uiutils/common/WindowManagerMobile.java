/*
 * Shows TouchKit popovers anchored to the current UI for three uses: tray notifications, message
 * and question dialogs built as DialogPopoverMobile with the stored locale, and wrappers around
 * arbitrary components. The dialog overloads fill in defaults: closeable is true, while senderID
 * and file data are null. They then either build the dialog directly, as the info, warning and
 * error forms do, or narrow down to the seven-argument showDialog. The given event bus and sender
 * ID are handed to the dialog unchanged. All getPopoverFromViewImpl overloads delegate to the
 * seven-argument one and then only adjust the size.
 */
package si.galsavo.webmobilecommon.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.NavigationView;
import com.vaadin.addon.touchkit.ui.Popover;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.UI;

import java.util.Locale;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.Logger;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.CloseButton;
import si.galsavo.webmobilecommon.components.base.DialogPopoverMobile;

public class WindowManagerMobile {
	
	private Locale locale;

	public WindowManagerMobile(Locale locale) {
		this.locale = locale;
	}
	
	/**
	 * Affects only dialogs built after this call; popovers already shown keep their text.
	 */
	public void setLocale(Locale locale) {
		this.locale = locale;
	}
	
	/**
	 * Relies on UI.getCurrent(), so it must be called where a current Vaadin UI is set, such as
	 * during request handling.
	 */
	public void showWindow(Popover popover) {
		popover.showRelativeTo(UI.getCurrent());
	}
	
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	public void showInfo(EventBus dialogEventBus, String message) {
		showInfo(dialogEventBus, message, true);
	}
	
	/**
	 * Info, warning and error all use the OK dialog type with no sender ID; only the severity
	 * differs.
	 */
	public void showInfo(EventBus dialogEventBus, String message, boolean closeable) {
		showWindow(new DialogPopoverMobile(locale, dialogEventBus, closeable, DialogType.OK, Severity.INFO, message, null));
	}
	
	public void showWarning(EventBus dialogEventBus, String message) {
		showWarning(dialogEventBus, message, true);
	}
	
	public void showWarning(EventBus dialogEventBus, String message, boolean closeable) {
		showWindow(new DialogPopoverMobile(locale, dialogEventBus, closeable, DialogType.OK, Severity.WARNING, message, null));
	}
	
	public void showError(EventBus dialogEventBus, String message) {
		showError(dialogEventBus, message, true);
	}
	
	public void showError(EventBus dialogEventBus, String message, boolean closeable) {
		showWindow(new DialogPopoverMobile(locale, dialogEventBus, closeable, DialogType.OK, Severity.ERROR, message, null));
	}
	
	/**
	 * Always closeable, with warning severity.
	 */
	public void showCancelIgnoreDialog(EventBus dialogEventBus, String senderID, String text) {
		showDialog(dialogEventBus, DialogType.CANCEL_IGNORE, Severity.WARNING, text, true, senderID);
	}
	
	public void showQuestion(EventBus dialogEventBus, String senderID, String question) {
		showQuestion(dialogEventBus, senderID, question, null);
	}
	
	/**
	 * Yes/no/cancel with question severity. The file data is passed along unchanged and is null in
	 * the three-argument form.
	 */
	public void showQuestion(EventBus dialogEventBus, String senderID, String question, FileByteData fileByteData) {
		showDialog(dialogEventBus, DialogType.YES_NO_CANCEL, Severity.QUESTION, question, true, senderID, fileByteData);
	}
	
	public void showDialog(EventBus dialogEventBus, DialogType dialogType, Severity severity, String message) {
		showDialog(dialogEventBus, dialogType, severity, message, true);
	}
	
	public void showDialog(EventBus dialogEventBus, DialogType dialogType, Severity severity, String message, boolean closeable) {
		showDialog(dialogEventBus, dialogType, severity, message, closeable, null);
	}
	
	public void showDialog(EventBus dialogEventBus, DialogType dialogType, Severity severity, String message, boolean closeable, String senderID) {
		showDialog(dialogEventBus, dialogType, severity, message, closeable, senderID, null);
	}
	
	public void showDialog(EventBus dialogEventBus, DialogType dialogType, Severity severity, String message, boolean closeable, String senderID, FileByteData fileByteData) {
		showWindow(new DialogPopoverMobile(locale, dialogEventBus, closeable, dialogType, severity, message, senderID, fileByteData));
	}
	
	/**
	 * The -1 sizes passed on are replaced right after by 100% in both directions, so the popover
	 * fills the screen.
	 */
	public Popover getPopoverFromViewImpl(Component viewImpl, boolean isClosable, String caption) {
		Popover popover = getPopoverFromViewImpl(viewImpl, isClosable, caption, true, false, -1, -1);
		popover.setWidth(100, Sizeable.Unit.PERCENTAGE);
		popover.setHeight(100, Sizeable.Unit.PERCENTAGE);
		return popover;
	}
	
	/**
	 * Width is fixed in points while height is set to 100%.
	 */
	public Popover getPopoverFromViewImpl(Component viewImpl, boolean isClosable, String caption, int widthPoints) {
		Popover popover = getPopoverFromViewImpl(viewImpl, isClosable, caption, true, false, widthPoints, -1);
		popover.setHeight(100, Sizeable.Unit.PERCENTAGE);
		return popover;
	}
	
	public Popover getPopoverFromViewImpl(Component viewImpl, boolean isClosable, String caption, int widthPoints, int heightPoints) {
		return getPopoverFromViewImpl(viewImpl, isClosable, caption, true, false, widthPoints, heightPoints);
	}
	
	/**
	 * Width and height are set in points. A negative value such as -1 gives an undefined size in
	 * Vaadin, and some of the shorter overloads then override it.
	 */
	public Popover getPopoverFromViewImpl(Component viewImpl, boolean isClosable, String caption, boolean isModal, boolean isResizable, int widthPoints, int heightPoints) {
		Popover popover = new Popover();
		popover.setClosable(isClosable);
		popover.setModal(isModal);
		popover.setResizable(isResizable);
		popover.setWidth(widthPoints, Sizeable.Unit.POINTS);
		popover.setHeight(heightPoints, Sizeable.Unit.POINTS);
		
		Logger.log("WindowManagerMobile is calling " + viewImpl.getClass().toString());
		
		CssLayout layout = new CssLayout();
		layout.setSizeFull();
		layout.addComponent(viewImpl);
		NavigationView navigationView = new NavigationView(layout);
		navigationView.setCaption(caption);
		
		// The listener closes the popover directly, so no event is posted when a closable popover
		// is dismissed with this button.
		if(isClosable) {
			CloseButton closeButton = new CloseButton(null, "");
			closeButton.addClickListener(new Button.ClickListener() {
				@Override
				public void buttonClick(Button.ClickEvent event) {
					popover.close();
				}
			});
			navigationView.setRightComponent(closeButton);
		}
		
		popover.setContent(navigationView);
		
		return popover;
	}
}
