/*
 * Drives a window for importing data from a spreadsheet. The constructor builds a new import
 * record keyed by the import type's code and fills in its defaults. It then has the view build the
 * form, a category table and the buttons. The confirm button stays disabled until a file-upload
 * event stores the file on the record. On confirm, the spreadsheet is read using the record and
 * the category rows the table last loaded, the category data is written back, the read rows are
 * posted on the global bus and the window closes; check failures show as warnings and other domain
 * errors as errors.
 */
package si.galsavo.mmweb.views.dataimport;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NndataImport;
import si.galsavo.mm.entities.VDataImportCategory;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.SpreadsheetImportData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DataImportEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;

public class SpreadsheetDataImportFormPresenter extends BasePresenter {
	
	private SpreadsheetDataImportFormView view;
	private NndataImport dataImport;
	
	private DataImportCategoryTablePresenter dataImportCategoryTablePresenter;

	public SpreadsheetDataImportFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SpreadsheetDataImportFormView view, NndataImport.DataImportType dataImportType) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.dataImport = new NndataImport();
		// The record's id is the import type's code, and init reuses this id as the category
		// table's filter, so only categories tied to this import type are listed.
		this.dataImport.setId(dataImportType.getCode());
		this.view.setViewCaption(getProxy().getTranslation("DATA_IMPORT") + " - "
				+ getProxy().getTranslation("SPREADSHEET_NS"));
		init();
	}
	
	private void init() {
		setDefaultValues();
		view.init(dataImport, null);
		
		VDataImportCategory dataImportCategoryFilterData = new VDataImportCategory();
		dataImportCategoryFilterData.setIdDataImport(dataImport.getId());
		dataImportCategoryTablePresenter = view.addDataImportCategoryTable(getProxy(), dataImportCategoryFilterData,
				"tablePropertySpreadsheetDataImport", 5, true);
		// Runs the first search at once, because the confirm handler passes this table's last
		// result list both to the spreadsheet reader and to the category update.
		dataImportCategoryTablePresenter.goToFirstPageAndSearch();
		
		view.addButtons();
		// Must follow addButtons, since it toggles the confirm button, which only exists once the
		// view has built its button layout.
		setFieldsEnabledOrDisabled();
	}
	
	private void setDefaultValues() {
		if(StringUtils.isBlank(dataImport.getSheet())) {
			// Sheet "1" is set only when the value is blank, so an existing value is kept.
			dataImport.setSheet("1");
		}
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setConfirmButtonEnabled(dataImport.getFile() != null);
	}

	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		dataImport.setFile(event.getFile());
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
		try {
			// Reading comes before the category update, so if reading throws, nothing is written,
			// no event is posted and the window stays open with the message shown.
			List<SpreadsheetImportData> spreadsheetImportDataList = getEjbProxy().getSpreadsheet().readDataFromSpreadsheet(getMarinaProxy(), dataImport,
					dataImportCategoryTablePresenter.getLastResultList());
			
			getEjbProxy().getDataImport().updateDataImportCategoryDataFromViewData(getMarinaProxy(), dataImportCategoryTablePresenter.getLastResultList());
			getGlobalEventBus().post(new DataImportEvents.SpreadsheetDataImportSuccessEvent(spreadsheetImportDataList));
			view.closeView();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
}
