/*
 * Shows a modal message dialog as a fixed-size popover. Its navigation bar carries a caption and
 * icon chosen by severity and, optionally, a close button; its body holds the message as HTML,
 * followed by one button for each type the DialogType lists. Each button closes the popover and
 * posts a DialogButtonClickedEvent with the caller's senderID and the button type on the given
 * EventBus, so subscribers tell dialogs apart by senderID. When file data is supplied, the YES
 * button also opens that file in a new browser window, and its close is delayed.
 */
package si.galsavo.webmobilecommon.components.base;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.HorizontalButtonGroup;
import com.vaadin.addon.touchkit.ui.NavigationView;
import com.vaadin.addon.touchkit.ui.Popover;
import com.vaadin.server.BrowserWindowOpener;
import com.vaadin.server.StreamResource;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Button;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Window;

import java.util.Locale;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.uiutils.button.CloseButton;
import si.galsavo.webcommon.uiutils.button.IconizedButton;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;
import si.galsavo.webcommon.utils.base.WebUtilityManager;
import si.galsavo.webmobilecommon.enums.Const;

public class DialogPopoverMobile extends Popover {

	private Locale locale;
	private EventBus eventBus;
	private String senderID;
	/**
	 * Optional file. When it is non-null, the YES button opens it and closes with a delay;
	 * otherwise YES behaves like the other buttons.
	 */
	private FileByteData fileByteData;

	private Button.ClickListener closeButtonClickListener = new Button.ClickListener() {

		@Override
		public void buttonClick(Button.ClickEvent event) {
			close();
		}
	};

	public DialogPopoverMobile(Locale locale, EventBus eventBus, boolean closeable, DialogType dialogType, Severity dialogSeverity, String message,
			String senderID) {
		// Delegates with null file data, so no button gets a window opener.
		this(locale, eventBus, closeable, dialogType, dialogSeverity, message, senderID, null);
	}

	public DialogPopoverMobile(Locale locale, EventBus eventBus, boolean closeable, DialogType dialogType, Severity dialogSeverity, String message,
			String senderID, FileByteData fileByteData) {
		this.eventBus = eventBus;
		this.locale = locale;
		this.senderID = senderID;
		this.fileByteData = fileByteData;
		initView(closeable, dialogType, dialogSeverity, message);
	}

	private void initView(boolean closable, DialogType dialogType, Severity dialogSeverity, String message) {
		setModal(true);// then other components will not receive key strokes
		setResizable(false);
		setWidth(Const.POPOVER_WIDTH, Unit.POINTS);
		setHeight(Const.POPOVER_HEIGHT, Unit.POINTS);
		initLayout(closable, message, dialogType, dialogSeverity);
	}

	private void initLayout(boolean closeable, String message, DialogType dialogType, Severity dialogSeverity) {

		// Caption and icon both come from the severity; a severity that the switches do not handle
		// gives a null caption and a null icon.
		NavigationView navigationView = new NavigationView(getCaptionBySeverity(dialogSeverity));
		IconizedButton severityButton = new IconizedButton(null, null, null,
				getResourceBySeverity(dialogSeverity), null, true);
		navigationView.setLeftComponent(severityButton);
		// Disabled so the icon button only shows the severity and does not react to taps.
		severityButton.setEnabled(false);
		// Without the close button, the only way out is one of the dialog buttons.
		if (closeable) {
			CloseButton closeButton = new CloseButton(null, "");
			closeButton.addClickListener(closeButtonClickListener);
			navigationView.setRightComponent(closeButton);
		}
	
		CssLayout content = new CssLayout();
		
		// The message is rendered as HTML, so markup in it is interpreted rather than shown as
		// text.
		content.addComponent(new Label(message, ContentMode.HTML));
		
		HorizontalButtonGroup horizontalButtonGroup = new HorizontalButtonGroup();
		horizontalButtonGroup.setSizeUndefined();
		// Buttons appear in the order of the array from getDialogButtonTypes; for example, {YES,
		// NO} puts YES to the left of NO.
		initButtons(horizontalButtonGroup, dialogType.getDialogButtonTypes());
		content.addComponent(horizontalButtonGroup);
		navigationView.setContent(content);
		setContent(navigationView);
	}

	private String getCaptionBySeverity(Severity dialogSeverity) {
		switch (dialogSeverity) {
		case ERROR:
			return Translations.get(locale, "ERROR_NS");
		case INFO:
			return Translations.get(locale, "INFORMATION_NS");
		case WARNING:
			return Translations.get(locale, "WARNING_NS");
		case QUESTION:
			return Translations.get(locale, "QUESTION_NS");
		default:
			return null;
		}
	}

	private ThemeResourceType getResourceBySeverity(Severity severity) {
		switch (severity) {
		case ERROR:
			return ThemeResourceType.ERROR_ICON;
		case INFO:
			return ThemeResourceType.INFO_ICON;
		case WARNING:
			return ThemeResourceType.WARNING_ICON;
		case QUESTION:
			return ThemeResourceType.QUESTION_ICON;
		default:
			return null;
		}
	}

	private void initButtons(HorizontalButtonGroup horizontalButtonGroup, DialogButtonType[] dialogButtons) {
		for (DialogButtonType dialogButton : dialogButtons) {
			horizontalButtonGroup.addComponent(getButtonByType(dialogButton));
		}
	}

	/**
	 * Only YES gets a listener per instance, because it needs the popover as a window to close
	 * later; the other types share the listener fields. A type not handled by the switch returns
	 * null.
	 */
	private Button getButtonByType(DialogButtonType dialogButtonType) {
		Button button = null;
		switch (dialogButtonType) {
		case OK:
			button = new Button(Translations.get(locale, "OK_AD"));
			button.addClickListener(buttonOkClickListener);
			break;
		case YES:
			button = new Button(Translations.get(locale, "YES_AD"));
			button.addClickListener(new ButtonYesClickListener(this));
			addBrowserWindowOpenerToButtonIfNeeded(button);
			break;
		case NO:
			button = new Button(Translations.get(locale, "NO_AD"));
			button.addClickListener(buttonNoClickListener);
			break;
		case CANCEL:
			button = new Button(Translations.get(locale, "CANCEL_V"));
			button.addClickListener(buttonCancelClickListener);
			break;
		case IGNORE:
			button = new Button(Translations.get(locale, "IGNORE_V"));
			button.addClickListener(buttonIgnoreClickListener);
			break;
		default:
			break;
		}
		return button;
	}
	
	/**
	 * Attaches a BrowserWindowOpener that serves the file bytes under their filename, so the same
	 * tap that fires the YES listener opens the file in a new browser window.
	 */
	private void addBrowserWindowOpenerToButtonIfNeeded(Button button) {
		if (Objects.isNull(fileByteData)) {
			return;
		}
		FileByteStreamSource contentFileByteStreamSource = new FileByteStreamSource(fileByteData.getFileData());
		StreamResource contentStreamResource = new StreamResource(contentFileByteStreamSource, fileByteData.getFilename());
		BrowserWindowOpener contentPreviewOpener = new BrowserWindowOpener(contentStreamResource);
		contentPreviewOpener.extend(button);
	}

	/**
	 * These listener fields are initialized before the constructor body runs, so they are already
	 * set when initView builds the buttons. Each one closes the popover first and then posts its
	 * event.
	 */
	Button.ClickListener buttonOkClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			close();
			eventBus.post(new DialogButtonClickedEvent(senderID, DialogButtonType.OK));
		}
	};

	Button.ClickListener buttonNoClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			close();
			eventBus.post(new DialogButtonClickedEvent(senderID, DialogButtonType.NO));
		}
	};

	Button.ClickListener buttonCancelClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			close();
			eventBus.post(new DialogButtonClickedEvent(senderID, DialogButtonType.CANCEL));
		}
	};

	Button.ClickListener buttonIgnoreClickListener = new Button.ClickListener() {
		@Override
		public void buttonClick(Button.ClickEvent event) {
			close();
			eventBus.post(new DialogButtonClickedEvent(senderID, DialogButtonType.IGNORE));
		}
	};

	/**
	 * Holds the popover as a Window so that the delayed close can target it after this handler has
	 * returned.
	 */
	private class ButtonYesClickListener implements Button.ClickListener {

		private Window window;

		public ButtonYesClickListener(Window window) {
			this.window = window;
		}

		@Override
		public void buttonClick(Button.ClickEvent event) {
			if (Objects.nonNull(fileByteData)) {
				// delay closing so the attached window opener can start the file download
				WebUtilityManager.getInstance().closeWindowWithDelay(window, 1000);
			} else {
				close();
			}

			// The event is posted at once in both branches, so subscribers do not wait for the
			// delayed close.
			eventBus.post(new DialogButtonClickedEvent(senderID, DialogButtonType.YES));
		}
	}
}
