/*
 * Builds and drives a window for spreadsheet statistics: a form bound to a SpreadsheetData bean
 * that shows two date filter fields, above a row holding a file upload component and a download
 * button. init must run before any setter or message method, because it creates the form, field
 * creator, upload component and button that those methods reach through fields. The presenter side
 * then toggles field visibility and enablement, and attaches a file to the download button once
 * one exists. Messages go through the proxy's window manager, with warnings and errors also handed
 * the presenter event bus.
 */
package si.galsavo.mmweb.views.statistics;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.FileResource;
import com.vaadin.server.Resource;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.io.File;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileType;
import si.galsavo.mm.entities.SpreadsheetData;
import si.galsavo.mm.enums.UploadDataSifra;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.IndependentWindowManager;
import si.galsavo.mmweb.uiutils.common.UploadComponent;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SpreadsheetViewImpl extends BaseViewWindowImpl implements SpreadsheetView {

	/**
	 * Bound to the SpreadsheetData bean given to init; the visibility setters look up the date
	 * filter fields in it by the same property names initLayout uses.
	 */
	private BeanFieldGroup<SpreadsheetData> spreadsheetDataFileForm;
	private FieldCreator<SpreadsheetData> spreadsheetDataFieldCreator;
	private UploadComponent spreadSheetFileUploadComponent;
	private Button downloadSpreadsheetFileButton;
	
	public SpreadsheetViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		this.setCaption(viewCaption);
	}

	@Override
	public void init(SpreadsheetData spreadsheetData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before the layout, because initLayout asks the
		// field creator for the date components.
		initFormsAndFieldCreators(spreadsheetData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SpreadsheetData spreadsheetData, Map<String, ListDataSource<?>> dataSourceMap) {		
		// The data source map goes only to the field creator; the form itself is built from the
		// bean alone.
		spreadsheetDataFileForm = getProxy().getWebUtilityManager().createFormForBean(SpreadsheetData.class, spreadsheetData);
		spreadsheetDataFieldCreator = new FieldCreator<SpreadsheetData>(SpreadsheetData.class, spreadsheetDataFileForm, dataSourceMap,
				getPresenterEventBus(), spreadsheetData, getProxy().getFieldCreatorProxyData());		
	}
	
	private void initLayout() {
		// Two columns by two rows: row 0 takes the from and to date fields side by side, and row 1
		// takes the upload/download row spanned across both columns.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		getLayout().addComponent(mainContentGrid);
		
		Component dateFromFilterField = spreadsheetDataFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = spreadsheetDataFieldCreator.createComponentByPropertyID("dateToFilter");		
		
		HorizontalLayout uploadDownloadLayout = new HorizontalLayout();
		uploadDownloadLayout.setSpacing(true);
		
		// It gets the same presenter bus as the field creator, and the SPREADSHEET_FILE constant's
		// name as a plain string identifier.
		spreadSheetFileUploadComponent = new UploadComponent(getPresenterEventBus(), getProxy().getLocale(),
				FileType.SPREADSHEET, new IndependentWindowManager(getProxy().getWindowManager()), UploadDataSifra.SPREADSHEET_FILE.name());
		uploadDownloadLayout.addComponent(spreadSheetFileUploadComponent);
		
		// The button has no click listener of its own; it only acts once
		// extendDownloadSpreadsheetFileButtonWithFileDownloader attaches a downloader to it.
		downloadSpreadsheetFileButton = new Button(getProxy().getTranslation("DOWNLOAD_V"));
		uploadDownloadLayout.addComponent(downloadSpreadsheetFileButton);
		
		// With i at 0 the dates go to cells (0,0) and (1,0); after the increment the spanning
		// component covers (0,1) to (1,1).
		int i = 0;
		mainContentGrid.addComponent(dateFromFilterField, 0, i);
		mainContentGrid.addComponent(dateToFilterField, 1, i);
		i++;
		mainContentGrid.addComponent(uploadDownloadLayout, 0, i, 1, i);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void setSpreadSheetFileUploadComponentEnabled(boolean enabled) {
		spreadSheetFileUploadComponent.setEnabled(enabled);
	}

	@Override
	public void setDownloadSpreadsheetFileButtonEnabled(boolean enabled) {
		downloadSpreadsheetFileButton.setEnabled(enabled);
	}
	
	@Override
	public void setDateFromFilterFieldVisible(boolean visible) {
		// The form must already have been built by init, or this lookup has nothing to act on.
		spreadsheetDataFileForm.getField("dateFromFilter").setVisible(visible);
	}
	
	@Override
	public void setDateToFilterFieldVisible(boolean visible) {
		spreadsheetDataFileForm.getField("dateToFilter").setVisible(visible);
	}

	@Override
	public void extendDownloadSpreadsheetFileButtonWithFileDownloader(File file) {
		// Wraps the server-side file as a Vaadin resource, so that clicking the button makes the
		// browser download that file.
		Resource resource = new FileResource(file);
		FileDownloader fileDownloader = new FileDownloader(resource);
		fileDownloader.extend(downloadSpreadsheetFileButton);
	}
}
