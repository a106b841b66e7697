/*
 * Drives the spreadsheet export view. On construction it seeds a fresh SpreadsheetData with the
 * configured export type and, for financial-plan exports, a default date range, then initialises
 * the view with that bean. Only the upload control starts enabled. When an upload event with the
 * spreadsheet id arrives, the data is written into that uploaded file through the EJB spreadsheet
 * service. On success, upload is disabled and the same file is offered for download.
 */
package si.galsavo.mmweb.views.statistics;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.io.File;
import java.time.LocalDate;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.SpreadsheetData;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.UploadDataSifra;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.FileUploadedEvent;

public class SpreadsheetPresenter extends BasePresenter {
	
	private SpreadsheetView view;
	private SpreadsheetData spreadsheetData;
	
	public SpreadsheetPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SpreadsheetView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.spreadsheetData = new SpreadsheetData();
		
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("SPREADSHEET_NS"));
		// Defaults go into the bean before view.init, so the bound form shows them; init passes no
		// data source map.
		setDefaultValues();
		
		view.init(spreadsheetData, null);
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setDefaultValues() {
		spreadsheetData.setExportTypeCode(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.SPREADSHEET_DATA_EXPORT_TYPE, false));
		
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		
		if (Objects.isNull(spreadsheetData.getDateFromFilter()) && spreadsheetData.getExportType().isFinancialPlan()) {
			// The first day of the month in January gives 1 January of the database date's year,
			// so the default range runs from the start of that year to the database date set
			// below.
			spreadsheetData.setDateFromFilter(currentDate.withDayOfMonth(1).withMonth(1));
		}
		if (Objects.isNull(spreadsheetData.getDateToFilter()) && spreadsheetData.getExportType().isFinancialPlan()) {
			spreadsheetData.setDateToFilter(currentDate);
		}
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setSpreadSheetFileUploadComponentEnabled(true);
		view.setDownloadSpreadsheetFileButtonEnabled(false);
	}
	
	private void setFieldsVisibility() {
		// Both date filters are shown only for financial-plan exports, the same condition that
		// sets their defaults.
		boolean dateFromVisible = spreadsheetData.getExportType().isFinancialPlan();
		boolean dateToVisible = spreadsheetData.getExportType().isFinancialPlan();
		
		view.setDateFromFilterFieldVisible(dateFromVisible);
		view.setDateToFilterFieldVisible(dateToVisible);
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		// The id is compared trimmed and upper-cased against the spreadsheet upload code, so other
		// uploads reaching this presenter are ignored.
		if (StringUtils.areTrimmedUpperStrEql(event.getId(), UploadDataSifra.SPREADSHEET_FILE.name())) {
			tryToWriteSpreadsheetDataToExistingSpreadsheetFile(event.getFile());
		}
	}
	
	private void tryToWriteSpreadsheetDataToExistingSpreadsheetFile(File file) {
		try {
			spreadsheetData.setFile(file);
			
			// The bean carries the uploaded file and the filters; the service writes into that
			// existing file.
			getProxy().getEjbProxy().getSpreadsheet().writeSpreadsheetDataToExistingSpreadsheetFile(getProxy().getMarinaProxy(), spreadsheetData);
			doActionOnSuccessfulSpreadsheetDataWrite();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
		}
	}
	
	private void doActionOnSuccessfulSpreadsheetDataWrite() {
		view.setSpreadSheetFileUploadComponentEnabled(false);
		view.setDownloadSpreadsheetFileButtonEnabled(true);
		// The download serves the same File that was uploaded and now holds the written data.
		view.extendDownloadSpreadsheetFileButtonWithFileDownloader(spreadsheetData.getFile());
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
	}

}
