/*
 * Builds the transaction export window. init binds the VTransactionExport to a bean field group,
 * creates two empty horizontal rows inside a bordered vertical layout, and adds a button bar with
 * a download button after the cancel button. The presenter then calls the add methods to fill the
 * rows: date, dateFrom, dateTo and markExported go in the first row, and opposite transactions and
 * transaction date go in the second, in call order. The download button is tied once to a stream
 * resource whose bytes and file name are replaced after a successful export, so a later click
 * downloads the most recently set content.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.Sizeable;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.FileDownloadButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;

public class ExportTransactionFormViewImpl extends BaseViewWindowImpl implements ExportTransactionFormView {
	
	/**
	 * Bound to the bean passed to init; every add method builds its component through the field
	 * creator below, which was given this group.
	 */
	private BeanFieldGroup<VTransactionExport> transactionExportForm;
	private FieldCreator<VTransactionExport> transactionExportFieldCreator;
	
	/**
	 * Created in initLayout; the add methods append to these rows, so they must be called after
	 * init.
	 */
	private HorizontalLayout firstRowFieldsLayout;
	private HorizontalLayout secondRowFieldsLayout;
	
	/**
	 * Created in addButtons; the presenter toggles its visibility, so init must run before
	 * setDownloadExportFileButtonVisible.
	 */
	private FileDownloadButton downloadExportFileButton;
	/**
	 * Kept so setExportFileDownloadResource can replace the bytes and file name of the resource
	 * the FileDownloader already serves, without attaching a new downloader.
	 */
	private StreamResource exportFileStreamResource;
	
	public ExportTransactionFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VTransactionExport transactionExport, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(transactionExport, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VTransactionExport transactionExport, Map<String, ListDataSource<?>> dataSourceMap) {
		transactionExportForm = getProxy().getWebUtilityManager().createFormForBean(VTransactionExport.class, transactionExport);
		transactionExportFieldCreator = new FieldCreator<>(VTransactionExport.class, transactionExportForm, dataSourceMap,
				getPresenterEventBus(), transactionExport, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout fieldsLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(fieldsLayout);
		
		firstRowFieldsLayout = new HorizontalLayout();
		firstRowFieldsLayout.setSpacing(true);
		fieldsLayout.addComponent(firstRowFieldsLayout);
		
		secondRowFieldsLayout = new HorizontalLayout();
		secondRowFieldsLayout.setSpacing(true);
		fieldsLayout.addComponent(secondRowFieldsLayout);
		
		addButtons();
	}
	
	private void addButtons() {
		downloadExportFileButton = new FileDownloadButton(getPresenterEventBus(), getProxy().getTranslation("DOWNLOAD_V"));
		
		// Placeholder resource; real content and file name are set once the export is generated
		FileByteStreamSource fileStreamSource = new FileByteStreamSource(new byte[0]);
		exportFileStreamResource = new StreamResource(fileStreamSource, "dummy.txt");
		// A cache time of 0 keeps the browser from reusing an earlier response after the content
		// is replaced for a new export.
		exportFileStreamResource.setCacheTime(0);
		FileDownloader fileDownloader = new FileDownloader(exportFileStreamResource);
		fileDownloader.extend(downloadExportFileButton);
		
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Places the download button directly after the cancel button of the common button bar.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, downloadExportFileButton);
		getLayout().addComponents(commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();		
	}

	@Override
	public void addDateField() {
		Component dateField = transactionExportFieldCreator.createComponentByPropertyID("date");
		firstRowFieldsLayout.addComponent(dateField);
	}

	@Override
	public void addDateFromField() {
		Component dateFromField = transactionExportFieldCreator.createComponentByPropertyID("dateFrom");
		firstRowFieldsLayout.addComponent(dateFromField);
	}

	@Override
	public void addDateToField() {
		Component dateToField = transactionExportFieldCreator.createComponentByPropertyID("dateTo");
		firstRowFieldsLayout.addComponent(dateToField);
	}
	
	@Override
	public void addMarkExportedField() {
		Component dateToField = transactionExportFieldCreator.createComponentByPropertyID("markExported");
		firstRowFieldsLayout.addComponent(dateToField);
		// Bottom alignment lines this field up with the lower edge of the other fields in the row.
		firstRowFieldsLayout.setComponentAlignment(dateToField, Alignment.BOTTOM_LEFT);
	}
	
	@Override
	public void addGenerateOppositeTransactionsField() {
		Component generateOppositeTransactionsField = transactionExportFieldCreator.createComponentByPropertyID("generateOppositeTransactions");
		// Fixed at 265 points wide; this field starts the second row, followed by the
		// transaction-date field when the presenter adds both.
		generateOppositeTransactionsField.setWidth(265, Sizeable.Unit.POINTS);
		secondRowFieldsLayout.addComponent(generateOppositeTransactionsField);
		secondRowFieldsLayout.setComponentAlignment(generateOppositeTransactionsField, Alignment.BOTTOM_LEFT);
	}
	
	@Override
	public void addTransactionDateField() {
		Component transactionDateField = transactionExportFieldCreator.createComponentByPropertyID("transactionDate");
		secondRowFieldsLayout.addComponent(transactionDateField);
	}
	
	/**
	 * Casts the resource's stream source back to the FileByteStreamSource made in addButtons and
	 * swaps its bytes. The cast holds because that is the only source this resource is given here.
	 */
	@Override
	public void setExportFileDownloadResource(byte[] fileData, String fileName) {
		((FileByteStreamSource) exportFileStreamResource.getStreamSource()).setFile(fileData);
		exportFileStreamResource.setFilename(fileName);
	}
	
	@Override
	public void setDownloadExportFileButtonVisible(boolean visible) {
		downloadExportFileButton.setVisible(visible);
	}
}
