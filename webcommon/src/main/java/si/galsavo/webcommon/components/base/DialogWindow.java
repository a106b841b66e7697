/*
 * The constructors store the event bus, locale, sender id and optional file, then build the
 * content once: a severity icon beside the message, and below it a row of buttons that
 * createButton makes from the dialog type. Severity picks both the translated title and the theme
 * icon through two static switches. Each button's listener closes the window, either at once or
 * after a delay, and then posts to the bus, which is how callers learn the answer.
 */
package si.galsavo.webcommon.components.base;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.BrowserWindowOpener;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.StreamResource;
import com.vaadin.server.ThemeResource;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.Locale;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.messages.Translations;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;
import si.galsavo.webcommon.utils.base.WebUtilityManager;

/**
 * Modal message or question window: one button per button type of the dialog type, in that order.
 * A click closes the window and posts a DialogButtonClickedEvent with the sender id and the
 * button's type. With a file, YES also opens it in a new browser window, or downloads it.
 */
public class DialogWindow extends Window {

	/**
	 * Every button click posts here; listeners tell dialogs apart by senderID.
	 */
	private final EventBus eventBus;
	private final Locale locale;
	/**
	 * Copied unchanged into each posted event, so one listener can route the answers of several
	 * dialogs.
	 */
	private final String senderID;
	/**
	 * Null means there is no file, and YES then behaves like any other button.
	 */
	private final FileByteData fileByteData;
	/**
	 * Read only when fileByteData is not null: true makes YES download the file, false opens it in
	 * a new browser window.
	 */
	private final boolean downloadFile;
	/**
	 * Kept as a field so setButtonsVisible can reach the row after construction.
	 */
	private final HorizontalLayout buttonsLayout = new HorizontalLayout();

	/**
	 * With no file, every button just closes the window and posts its event.
	 */
	public DialogWindow(EventBus eventBus, Locale locale, boolean closeable, DialogType dialogType, Severity severity,
			String message, String senderID) {
		this(eventBus, locale, closeable, dialogType, severity, message, senderID, null, false);
	}

	public DialogWindow(EventBus eventBus, Locale locale, boolean closeable, DialogType dialogType, Severity severity,
			String message, String senderID, FileByteData fileByteData, boolean downloadFile) {
		// The title comes from a static method because nothing of this object may be used before
		// super runs. A null severity throws NullPointerException in that switch, before any field
		// is set.
		super(getCaptionBySeverity(locale, severity));
		this.eventBus = eventBus;
		this.locale = locale;
		this.senderID = senderID;
		this.fileByteData = fileByteData;
		this.downloadFile = downloadFile;
		setModal(true);
		setResizable(false);
		setClosable(closeable);
		setWidth(400, Unit.POINTS);
		// Must run after the fields are set, because createButton reads locale, fileByteData and
		// downloadFile.
		initLayout(dialogType, severity, message);
	}

	private void initLayout(DialogType dialogType, Severity severity, String message) {
		Image icon = new Image(null, new ThemeResource(getIconBySeverity(severity).getPath()));
		// The message is interpreted as HTML, so markup in it is rendered rather than shown as
		// text.
		Label messageLabel = new Label(message, ContentMode.HTML);
		HorizontalLayout messageLayout = new HorizontalLayout(icon, messageLabel);
		messageLayout.setSpacing(true);
		messageLayout.setWidth(100, Unit.PERCENTAGE);
		// Ratio 1 gives all spare width to the label, so the icon keeps its natural size at the
		// left.
		messageLayout.setExpandRatio(messageLabel, 1);
		messageLayout.setComponentAlignment(icon, Alignment.MIDDLE_LEFT);
		buttonsLayout.setSpacing(true);
		// Buttons appear in the order getDialogButtonTypes returns them.
		for (DialogButtonType dialogButtonType : dialogType.getDialogButtonTypes()) {
			buttonsLayout.addComponent(createButton(dialogButtonType));
		}
		VerticalLayout content = new VerticalLayout(messageLayout, buttonsLayout);
		content.setMargin(true);
		content.setSpacing(true);
		content.setComponentAlignment(buttonsLayout, Alignment.MIDDLE_CENTER);
		setContent(content);
	}

	/**
	 * Hides or shows the whole row at once; the buttons and their listeners stay in place.
	 */
	public void setButtonsVisible(boolean visible) {
		buttonsLayout.setVisible(visible);
	}

	private Button createButton(DialogButtonType dialogButtonType) {
		Button button = new Button(Translations.get(locale, getCaptionKey(dialogButtonType)));
		button.setData(dialogButtonType);
		// Only YES, and only with a file, gets a resource extension; every other button just
		// closes the window and posts.
		if (dialogButtonType == DialogButtonType.YES && fileByteData != null) {
			StreamResource resource = new StreamResource(new FileByteStreamSource(fileByteData.getFileData()), fileByteData.getFilename());
			// FileDownloader sends the resource as a download, while BrowserWindowOpener opens it
			// in a new browser window. Both start from the same click that also triggers the
			// listener below.
			if (downloadFile) {
				new FileDownloader(resource).extend(button);
			} else {
				new BrowserWindowOpener(resource).extend(button);
			}
		}
		button.addClickListener(event -> {
			// Same test as above, so the delayed close happens exactly on the button that was
			// extended.
			if (dialogButtonType == DialogButtonType.YES && fileByteData != null) {
				// The opener starts the file from the click itself, so the window stays a moment.
				WebUtilityManager.getInstance().closeWindowWithDelay(this, 1000);
			} else {
				close();
			}
			// Posted after close() or after scheduling the delayed close. Guava's EventBus calls
			// subscribers on this thread, so in the file case they run while the window is still
			// open.
			eventBus.post(new DialogButtonClickedEvent(senderID, dialogButtonType));
		});
		return button;
	}

	/**
	 * Maps each button type to its translation key; every type not named here gets the OK key.
	 */
	private static String getCaptionKey(DialogButtonType dialogButtonType) {
		switch (dialogButtonType) {
		case YES:
			return "YES_AD";
		case NO:
			return "NO_AD";
		case CANCEL:
			return "CANCEL_V";
		case IGNORE:
			return "IGNORE_V";
		default:
			return "OK_AD";
		}
	}

	/**
	 * ERROR, WARNING and QUESTION each get their own title key; any other severity gets the
	 * information title.
	 */
	private static String getCaptionBySeverity(Locale locale, Severity severity) {
		switch (severity) {
		case ERROR:
			return Translations.get(locale, "ERROR_NS");
		case WARNING:
			return Translations.get(locale, "WARNING_NS");
		case QUESTION:
			return Translations.get(locale, "QUESTION_NS");
		default:
			return Translations.get(locale, "INFORMATION_NS");
		}
	}

	/**
	 * Uses the same severity split as the title, so the icon and the caption always match.
	 */
	private static ThemeResourceType getIconBySeverity(Severity severity) {
		switch (severity) {
		case ERROR:
			return ThemeResourceType.ERROR_ICON;
		case WARNING:
			return ThemeResourceType.WARNING_ICON;
		case QUESTION:
			return ThemeResourceType.QUESTION_ICON;
		default:
			return ThemeResourceType.INFO_ICON;
		}
	}
}
