/*
 * Presenter for the window that runs one data export. The window caption is the export's name, and
 * the download button starts hidden. On confirm, exportData calls the service through its API when
 * the entity's format type says so. Otherwise it asks the service for a file. A file becomes the
 * download resource and the download button is shown. A missing file hides the button and shows a
 * no-results warning.
 */
package si.galsavo.mmweb.views.dataexport;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.NndataExport;
import si.galsavo.mm.exceptions.InternalNRException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class DataExportFormPresenter extends BasePresenter {
	
	private DataExportFormView view;
	private NndataExport dataExport;

	public DataExportFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			DataExportFormView view, NndataExport dataExport) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.dataExport = dataExport;
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// No data source map is passed; the view implementation ignores both arguments.
		view.init(dataExport, null);
		setFieldsVisibility();
	}

	private String getViewCaption() {
		return dataExport.getName();
	}

	private void setFieldsVisibility() {
		view.setDownloadExportFileButtonVisible(false);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Confirm can be pressed again; each run that returns a file replaces the previous
		// download content.
		exportData();
	}
	
	private void exportData() {
		if (dataExport.getExportFormatType().isApi()) {
			exportDataViaApi();
		} else {
			exportDataToFile();
		}
	}
	
	private void exportDataViaApi() {
		try {
			getEjbProxy().getDataExport().exportDataFromDataExportCodeListViaApi(getMarinaProxy(), dataExport);
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		} catch (InternalNRException e) {
			// Only InternalNRException is caught here; its message is shown as a warning.
			view.showWarning(e.getMessage());
		}
	}

	private void exportDataToFile() {
		FileByteData exportFile = getEjbProxy().getDataExport().createExportFileFromDataExportCodelist(getMarinaProxy(), dataExport);
		// A null file means there is nothing to export.
		if (Objects.nonNull(exportFile)) {
			doActionOnKnownExportFile(exportFile);
		} else {
			doActionOnUnknownExportFile();
		}
	}
	
	private void doActionOnKnownExportFile(FileByteData exportFile) {
		view.setExportFileDownloadResource(exportFile.getFileData(), exportFile.getFilename());
		view.setDownloadExportFileButtonVisible(true);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	private void doActionOnUnknownExportFile() {
		view.showWarning(getProxy().getTranslation("NO_RESULTS"));
		view.setDownloadExportFileButtonVisible(false);
	}

}
