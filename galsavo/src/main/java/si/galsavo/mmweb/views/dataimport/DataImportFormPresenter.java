/*
 * Drives the import dialog: the user uploads a file, picks an import code from the imports listed
 * for tableName, and confirms. The confirm button is enabled only once an upload has supplied a
 * file. On confirm, the file path and the chosen code go to the data-import caller. On success a
 * notice about a long-running operation is shown and the window closes. Check failures and other
 * import failures are reported and leave the window open.
 */
package si.galsavo.mmweb.views.dataimport;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnimport;
import si.galsavo.mm.entities.NnimportColumn;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;

public class DataImportFormPresenter extends BasePresenter {
	
	private DataImportFormView view;
	private String tableName;
	private NnimportColumn importColumn;

	private File file;
	
	public DataImportFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			DataImportFormView view, String tableName) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.tableName = tableName;
		// Empty bean the form binds; only its nnimportCode is read, at confirm time.
		this.importColumn = new NnimportColumn(); 
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("IMPORT_DATA"));
		view.init(importColumn, getDataSourceMap());
		// Runs after view.init so the button layout exists; with no file yet, the confirm button
		// starts disabled.
		setFieldsEnabledOrDisabled();
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnimportCode", new ListDataSource<>(getEjbProxy().getDataImport().getAllImportsByTableName(tableName), Nnimport.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setConfirmButtonEnabled(Objects.nonNull(file));
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		// A later upload replaces the earlier file, and the notification is shown on every upload.
		this.file = event.getFile();
		setFieldsEnabledOrDisabled();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		tryToImportDataFromFile();
	}
	
	private void tryToImportDataFromFile() {
		try {
			// A null path is passed only if no file was uploaded; the window closes only when this
			// call returns without an exception.
			getEjbProxy().getDataImportCaller().importDataFromFile(getMarinaProxy(), Objects.nonNull(file) ? file.toPath() : null, importColumn.getNnimportCode());
			showInfoForLongOperationStart();
			view.closeView();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch(IrmException e) {
			view.showError(e.getMessage());
		} 
	}
	
	private void showInfoForLongOperationStart() {
		// String.valueOf keeps a null translation from failing the StringBuilder constructor; the
		// two texts are joined with an HTML line break tag.
		String info = new StringBuilder(String.valueOf(getProxy().getTranslation("OPERATION_HAS_STARTED_SUCCESSFULLY")))
				.append("<br />")
				.append(getProxy().getTranslation("YOU_CAN_NOW_CONTINUE_WITH_YOUR_WORK_AND_CHECK_THE_PROGRESS_IN_MAIN_MENU"))
				.toString();
		view.showInfo(info);
	}

}
