/*
 * Shows a file upload button with a progress bar and a cancel button, and writes the chosen file
 * into an upload directory on the server. The Upload widget calls the receiver to open a
 * FileOutputStream and then fires the started, progress, succeeded or failed, and finished
 * listeners. The started listener checks name, file type, extension list and size, and interrupts
 * the upload if any check fails. Success posts a FileUploadedEvent with the file and fileUploadId
 * on the event bus. Failure deletes the partial file. The file, the open stream and the error flag
 * are shared by these listeners.
 */
package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.ProgressBar;
import com.vaadin.ui.Upload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.io.FilenameUtils;

import si.galsavo.common.enums.FileType;
import si.galsavo.common.messages.Translations;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.Logger;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.ejb.SettingsEJB;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.webcommon.events.base.FileUploadedEvent;

public class UploadComponent extends HorizontalLayout {

	private Upload upload;
	private HorizontalLayout progressLayout;
	private ProgressBar progressBar;

	private EventBus eventBus;
	private Locale locale;
	private String uploadDirectory;
	private FileType fileType;
	private String[] fileExtensions;
	private IndependentWindowManager windowManager;
	private String fileUploadId;

	/**
	 * Set by the receiver for the current upload and read by the succeeded and failed listeners.
	 */
	private File file;
	private FileOutputStream fileOutputStream;
	/**
	 * Decides whether the failed listener shows an error window; it is reset to false at start, on
	 * cancel and when the size limit is passed, so those interrupts show no error window.
	 */
	private boolean systemErrorOccurred;

	public UploadComponent(EventBus eventBus, Locale locale, FileType fileType, IndependentWindowManager windowManager) {
		this(eventBus, locale, fileType, windowManager, null);
	}

	public UploadComponent(EventBus eventBus, Locale locale, FileType fileType, IndependentWindowManager windowManager,
			String fileUploadId) {
		this(eventBus, locale, null, fileType, windowManager, fileUploadId, null);
	}

	public UploadComponent(EventBus eventBus, Locale locale, String uploadDirectory, FileType fileType,
			IndependentWindowManager windowManager, String fileUploadId) {
		this(eventBus, locale, uploadDirectory, fileType, windowManager, fileUploadId, null);
	}

	public UploadComponent(EventBus eventBus, Locale locale, String uploadDirectory, FileType fileType,
			IndependentWindowManager windowManager, String fileUploadId, String buttonCaption) {
		this.eventBus = eventBus;
		this.locale = locale;
		// A null directory is replaced by the path from
		// CommonUtils.getUniqueUploadDirectoryPath().
		this.uploadDirectory = Objects.nonNull(uploadDirectory) ? uploadDirectory
				: CommonUtils.getUniqueUploadDirectoryPath();
		this.fileType = fileType;
		this.windowManager = windowManager;
		this.fileUploadId = fileUploadId;
		initUploadComponent(buttonCaption);
	}

	private void initUploadComponent(String buttonCaption) {
		upload = new Upload(null, uploadReceiver);
		progressLayout = new HorizontalLayout();
		progressBar = new ProgressBar();

		upload.setImmediate(true);
		// A null caption falls back to the translation of UPLOAD_FILE.
		upload.setButtonCaption(Objects.isNull(buttonCaption) ? Translations.get("UPLOAD_FILE") : buttonCaption);
		upload.addStartedListener(uploadStartedListener);
		upload.addProgressListener(uploadProgressListener);
		upload.addSucceededListener(uploadSucceededListener);
		upload.addFailedListener(uploadFailedListener);
		upload.addFinishedListener(uploadFinishedListener);

		progressLayout.setSpacing(true);
		// Hidden until an upload passes the start checks, and hidden again when the upload
		// finishes.
		progressLayout.setVisible(false);
		progressLayout.addComponent(progressBar);
		progressLayout.setComponentAlignment(progressBar, Alignment.MIDDLE_LEFT);

		Button cancelProcessing = new Button(Translations.get("CANCEL_V"));
		cancelProcessing.addClickListener(cancelButtonClickListener);
		progressLayout.addComponent(cancelProcessing);

		addComponent(upload);
		addComponent(progressLayout);

		if (fileType == FileType.IMAGE) {
			Page.getCurrent().getJavaScript()
					.execute("document.getElementsByClassName('gwt-FileUpload')[0].setAttribute('accept', 'image/*');");
			Page.getCurrent().getJavaScript().execute(
					"document.getElementsByClassName('gwt-FileUpload')[0].setAttribute('capture', 'camera');");
		}
	}

	public void setUploadButtonWidth(float width, Unit unit) {
		upload.setWidth(width, unit);
	}

	private Button.ClickListener cancelButtonClickListener = new Button.ClickListener() {

		@Override
		public void buttonClick(Button.ClickEvent event) {
			if (upload != null) {
				// A user cancel goes through the failed listener without the error window, but the
				// partial file is still deleted.
				systemErrorOccurred = false;
				upload.interruptUpload();
			}
		}
	};

	Upload.StartedListener uploadStartedListener = new Upload.StartedListener() {

		@Override
		public void uploadStarted(Upload.StartedEvent event) {
			systemErrorOccurred = false;
			if (isEverythingOKBeforeFileUpload(event)) {
				progressBar.setValue(0f);
				progressLayout.setVisible(true);
				// Polling every 100 ms lets the browser fetch progress bar updates while the
				// upload runs.
				getUI().setPollInterval(100);
			}
		}
	};

	Upload.ProgressListener uploadProgressListener = new Upload.ProgressListener() {

		@Override
		public void updateProgress(long readBytes, long contentLength) {
			// Checks the running byte count as well, because the length given at start may be
			// smaller than what actually arrives.
			if (readBytes > getFileUploadLimitInBytes()) {
				systemErrorOccurred = false;
				upload.interruptUpload();
			} else {
				// Fraction of bytes read so far; for example, 512 of 2048 bytes gives 0.25.
				progressBar.setValue(new Float(readBytes / (float) contentLength));
			}
		}
	};

	Upload.SucceededListener uploadSucceededListener = new Upload.SucceededListener() {

		@Override
		public void uploadSucceeded(Upload.SucceededEvent event) {
			eventBus.post(new FileUploadedEvent(file, fileUploadId));
			// The event is posted before the stream is closed.
			closeOutputStream();
		}
	};

	Upload.FailedListener uploadFailedListener = new Upload.FailedListener() {

		@Override
		public void uploadFailed(Upload.FailedEvent event) {
			if (systemErrorOccurred) {
				windowManager.showError(eventBus, Translations.get(locale, "UPLOAD_FILE_PROBLEM"));
			}
			deleteCurrentFile();
			closeOutputStream();
		}
	};

	Upload.FinishedListener uploadFinishedListener = new Upload.FinishedListener() {

		@Override
		public void uploadFinished(Upload.FinishedEvent event) {
			// The finished event follows both the succeeded and the failed path, so polling stops
			// and the progress row hides in either case.
			getUI().setPollInterval(-1);
			progressLayout.setVisible(false);
		}
	};

	private Upload.Receiver uploadReceiver = new Upload.Receiver() {
		private File directory;

		@Override
		public OutputStream receiveUpload(String filename, String mimeType) {
			// keep only the file name part so the upload cannot leave the upload directory
			filename = FilenameUtils.getName(filename);
			// A blank name becomes temp.txt.
			if (StringUtils.isBlank(filename)) {
				filename = "temp.txt";
			}
			try {
				directory = new File(uploadDirectory);
				if (!directory.exists()) {
					directory.mkdirs();
				}

				// The name is appended directly to uploadDirectory with no separator added.
				file = new File(uploadDirectory + filename);
				if (!file.exists()) {
					file.createNewFile();
				}

				// Opened with append set to false, so an existing file of the same name is
				// overwritten.
				fileOutputStream = new FileOutputStream(file, false);
			} catch (Exception e) {
				upload.interruptUpload();
				Logger.log(e);
			}
			// may be null if the output file could not be opened
			return fileOutputStream;
		}
	};

	/**
	 * Runs four checks in order: a blank file name, the extension against fileType, the extension
	 * against the optional fileExtensions list, and the declared size against the limit. The first
	 * failing check interrupts the upload, shows a warning and returns false.
	 */
	private boolean isEverythingOKBeforeFileUpload(Upload.StartedEvent event) {
		if (StringUtils.isBlank(event.getFilename())) {
			upload.interruptUpload();
			windowManager.showWarning(eventBus, Translations.get(locale, "PLEASE_SELECT_FILE"));
			return false;
		}

		String fileExtension = FilenameUtils.getExtension(event.getFilename());
		if (!FileUtils.isFileExtensionOK(FilenameUtils.getExtension(event.getFilename()), fileType)) {
			upload.interruptUpload();
			windowManager.showWarning(eventBus,
					Translations.get(locale, "WRONG_FILE_TYPE") + "<br />" + Translations.get(locale,
							"SUPPORTED_FILE_TYPES", Arrays.asList(fileType.getExtensions()).stream().collect(Collectors.joining(","))));
			return false;
		}

		// This list applies only when it has been set and the file has an extension, so a name
		// with no extension skips this check.
		if (Utils.isNotNullOrEmpty(fileExtensions) && StringUtils.isNotBlank(fileExtension)
				&& !isFileExtensionOk(fileExtension)) {
			upload.interruptUpload();
			windowManager.showWarning(eventBus,
					Translations.get(locale, "WRONG_FILE_TYPE") + "<br />" + Translations.get(locale,
							"SUPPORTED_FILE_TYPES", Arrays.asList(fileExtensions).stream().collect(Collectors.joining(","))));
			return false;
		}

		if (event.getContentLength() > getFileUploadLimitInBytes()) {
			upload.interruptUpload();
			// The limit is shown in whole megabytes by integer division; for example, 10485760
			// bytes shows 10, and 1000000 bytes shows 0.
			windowManager.showWarning(eventBus, Translations.get(locale, "FILE_TOO_BIG") + ". "
					+ Translations.get(locale, "FILE_SIZE_LIMIT", String.valueOf(getFileUploadLimitInBytes() / 1024 / 1024)));
			return false;
		}
		return true;
	}

	/**
	 * Compares without regard to case, so JPG matches jpg.
	 */
	private boolean isFileExtensionOk(String fileExtension) {
		for (String ext : fileExtensions) {
			if (fileExtension.equalsIgnoreCase(ext)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the static setting on each call; when it is null the limit is 1 byte.
	 */
	private Integer getFileUploadLimitInBytes() {
		return SettingsEJB.fileSizeUploadLimitInBytesStatic == null ? 1
				: SettingsEJB.fileSizeUploadLimitInBytesStatic.intValue();
	}

	private void deleteCurrentFile() {
		if (file != null && file.exists()) {
			file.delete();
		}
	}

	private void closeOutputStream() {
		if (fileOutputStream != null) {
			try {
				fileOutputStream.close();
			} catch (IOException e) {
				Logger.log(e);
			}
		}
	}

	public void setButtonCaption(String caption) {
		upload.setButtonCaption(caption);
	}

	public void setProgressLayoutVisible(boolean visible) {
		progressLayout.setVisible(visible);
	}

	/**
	 * Used only by the start checks, so it must be set before an upload begins to take effect.
	 */
	public void setFileExtensions(String[] fileExtensions) {
		this.fileExtensions = fileExtensions;
	}

	public void setFullWidth() {
		setWidth(100, Unit.PERCENTAGE);
		upload.setWidth(100, Unit.PERCENTAGE);
	}

	public Upload getUpload() {
		return upload;
	}

}
