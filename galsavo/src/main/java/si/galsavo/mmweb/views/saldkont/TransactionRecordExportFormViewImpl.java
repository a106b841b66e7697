/*
 * Builds a Vaadin window for exporting transaction records: a form bound to a Knjizbe bean, a
 * two-column grid of location, date-range and option fields, and a button bar with two download
 * buttons. init must run before any other setter, because it creates the form, the stored
 * checkboxes and the buttons that those setters reach; before that they are null. Each download
 * button is extended by a FileDownloader over a StreamResource that starts with empty bytes. The
 * presenter later fills it through setExportFileDownloadResource or
 * setSecondExportFileDownloadResource, so a click serves whatever was last set. The remaining
 * setters let the presenter show, hide, enable or mark required the individual fields and buttons.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.StreamResource;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Knjizbe;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.FileDownloadButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;

/**
 * Vaadin window that binds the Knjizbe bean to the form and serves generated files through
 * FileDownloader extensions.
 */
public class TransactionRecordExportFormViewImpl extends BaseViewWindowImpl implements TransactionRecordExportFormView {
	
	/**
	 * Created in init; the setters that look up fields by property name, such as
	 * setNnlocationIdFieldEnabled, depend on it having been built.
	 */
	private BeanFieldGroup<Knjizbe> knjizbeForm;
	private FieldCreator<Knjizbe> knjizbeFieldCreator;
	
	/**
	 * Kept as fields, unlike the location and date components, so the visibility setters can reach
	 * them directly; the location fields are looked up through knjizbeForm.getField instead.
	 */
	private CustomCheckBox markExportedField;
	private CustomCheckBox deferralsOnlyField;
	private CustomCheckBox includeDeferralsField;
	private CustomCheckBox exportGarantiesField;
	
	private FileDownloadButton downloadExportFileButton;
	private FileDownloadButton downloadSecondExportFileButton;
	
	/**
	 * Each resource wraps a FileByteStreamSource whose bytes and filename are replaced in place;
	 * the FileDownloader attached to the button keeps this same resource object, so the next click
	 * serves the new content.
	 */
	private StreamResource exportFileStreamResource;
	private StreamResource secondExportFileStreamResource;
	

	public TransactionRecordExportFormViewImpl(EventBus bus, ProxyViewData proxyData) {
		// The meaning of the boolean and of -1 is defined by BaseViewWindowImpl.
		super(bus, proxyData, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	/**
	 * Form and field creator must exist before initLayout, which builds every component through
	 * knjizbeFieldCreator.
	 */
	@Override
	public void init(Knjizbe knjizbe, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(knjizbe, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Knjizbe knjizbe, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the presenter's Knjizbe instance, so edits write straight into the
		// bean that the export reads.
		knjizbeForm = getProxy().getWebUtilityManager().createFormForBean(Knjizbe.class, knjizbe);
		knjizbeFieldCreator = new FieldCreator<>(Knjizbe.class, knjizbeForm, dataSourceMap, getPresenterEventBus(),
				knjizbe, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// A 2-column grid; paired fields share a row, so rows end up fewer than the six allocated.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 6, getProxy().getStyleGenerator());
		
		Component nnlocationIdField = knjizbeFieldCreator.createComponentByPropertyID("nnlocationId");
		Component idLocationGroupField = knjizbeFieldCreator.createComponentByPropertyID("idLocationGroup");
		Component exportDateFromField = knjizbeFieldCreator.createComponentByPropertyID("exportDateFrom");
		Component exportDateToField = knjizbeFieldCreator.createComponentByPropertyID("exportDateTo");
		// These casts assume FieldCreator returns a CustomCheckBox for boolean properties.
		markExportedField = (CustomCheckBox) knjizbeFieldCreator.createComponentByPropertyID("markExported");
		deferralsOnlyField = (CustomCheckBox) knjizbeFieldCreator.createComponentByPropertyID("deferralsOnly");
		includeDeferralsField = (CustomCheckBox) knjizbeFieldCreator.createComponentByPropertyID("includeDeferrals");
		exportGarantiesField = (CustomCheckBox) knjizbeFieldCreator.createComponentByPropertyID("exportGaranties");
		
		// Trace: location group on row 0, location on row 1, both dates on row 2, markExported and
		// deferralsOnly on row 3, includeDeferrals on row 4 and exportGaranties on row 5, which
		// fills all six grid rows.
		int row = 0;
		// row++ only after the right-hand column, so dates and checkboxes sit two per row.
		contentGrid.addComponent(idLocationGroupField, 0, row++);
		contentGrid.addComponent(nnlocationIdField, 0, row++);
		contentGrid.addComponent(exportDateFromField, 0, row);
		contentGrid.addComponent(exportDateToField, 1, row++);
		contentGrid.addComponent(markExportedField, 0, row);
		contentGrid.addComponent(deferralsOnlyField, 1, row++);		
		contentGrid.addComponent(includeDeferralsField, 0, row++);
		contentGrid.addComponent(exportGarantiesField, 0, row);
		
		addButtons(contentGrid);
	}
	
	private void addButtons(GridLayout contentGrid) {
		// The presenter's constant passed here identifies this button as the main-export download.
		downloadExportFileButton = new FileDownloadButton(getPresenterEventBus(), getProxy().getTranslation("DOWNLOAD_V"), 
				TransactionRecordExportFormPresenter.DOWNLOAD_TRANSACTION_RECORD_EXPORT_ID);
		// Placeholder empty stream; real bytes and the name are swapped in after an export,
		// because a FileDownloader must be attached before the click.
		FileByteStreamSource fileStreamSource = new FileByteStreamSource(new byte[0]);
		exportFileStreamResource = new StreamResource(fileStreamSource, "dummy.txt");
		// A cache time of -1 keeps the browser from serving a stale earlier file.
		exportFileStreamResource.setCacheTime(-1);
		FileDownloader fileDownloader = new FileDownloader(exportFileStreamResource);
		fileDownloader.extend(downloadExportFileButton);
		
		// Mirrors the main button with its own resource and the secondary ID; its caption can be
		// replaced later through setDownloadSecondExportFileButtonCaption.
		downloadSecondExportFileButton = new FileDownloadButton(getPresenterEventBus(), getProxy().getTranslation("DOWNLOAD_V"), 
				TransactionRecordExportFormPresenter.DOWNLOAD_TRANSACTION_RECORD_EXPORT_SECONDARY_ID);
		FileByteStreamSource secondFileStreamSource = new FileByteStreamSource(new byte[0]);
		secondExportFileStreamResource = new StreamResource(secondFileStreamSource, "dummy.txt");
		// This resource gets a cache time of 0, unlike the -1 set on the main resource.
		secondExportFileStreamResource.setCacheTime(0);
		FileDownloader secondFileDownloader = new FileDownloader(secondExportFileStreamResource);
		secondFileDownloader.extend(downloadSecondExportFileButton);
		
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Both are inserted after Cancel; adding the second one first leaves the main download
		// button just after Cancel.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, downloadSecondExportFileButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, downloadExportFileButton);
		
		// Grid first, then the button bar, so the buttons sit below the fields.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors go through the window manager together with the presenter bus, while
		// notifications pass only the text.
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
	
	/**
	 * Replaces the bytes and filename of the resource already attached to the main download
	 * button; the cast holds because addButtons created its source as a FileByteStreamSource.
	 */
	@Override
	public void setExportFileDownloadResource(byte[] fileData, String filename) {
		((FileByteStreamSource) exportFileStreamResource.getStreamSource()).setFile(fileData);
		exportFileStreamResource.setFilename(filename);
	}
	
	/**
	 * Same in-place replacement for the secondary resource, so the second button's next download
	 * serves these bytes under this name.
	 */
	@Override
	public void setSecondExportFileDownloadResource(byte[] fileData, String filename) {
		((FileByteStreamSource) secondExportFileStreamResource.getStreamSource()).setFile(fileData);
		secondExportFileStreamResource.setFilename(filename);
	}
	
	@Override
	public void setDownloadSecondExportFileButtonCaption(String caption) {
		downloadSecondExportFileButton.setCaption(caption);
	}

	/**
	 * The field is looked up on the form by property name, which must match the name used when the
	 * component was created in initLayout.
	 */
	@Override
	public void setExportDateFromFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(knjizbeForm.getField("exportDateFrom"));
	}

	@Override
	public void setExportDateToFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(knjizbeForm.getField("exportDateTo"));
	}

	/**
	 * Enabling and visibility of the location field are separate: a visible but disabled field
	 * stays shown and cannot be edited.
	 */
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		knjizbeForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setIdLocationGroupFieldVisible(boolean visible) {
		knjizbeForm.getField("idLocationGroup").setVisible(visible);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		knjizbeForm.getField("nnlocationId").setVisible(visible);
	}

	/**
	 * The checkboxes are toggled through the references stored in initLayout, not through the
	 * form.
	 */
	@Override
	public void setMarkExportedFieldVisible(boolean visible) {
		markExportedField.setVisible(visible);
	}

	@Override
	public void setDeferralsOnlyFieldVisible(boolean visible) {
		deferralsOnlyField.setVisible(visible);
	}

	@Override
	public void setIncludeDeferralsFieldVisible(boolean visible) {
		includeDeferralsField.setVisible(visible);
	}
	
	@Override
	public void setExportGarantiesFieldVisible(boolean visible) {
		exportGarantiesField.setVisible(visible);
	}
	
	/**
	 * Visibility and enablement are independent, so a shown but disabled download button cannot be
	 * clicked.
	 */
	@Override
	public void setDownloadExportFileButtonVisible(boolean visible) {
		downloadExportFileButton.setVisible(visible);
	}
	
	@Override
	public void setDownloadSecondExportFileButtonVisible(boolean visible) {
		downloadSecondExportFileButton.setVisible(visible);
	}
	
	@Override
	public void setDownloadExportFileButtonEnabled(boolean enabled) {
		downloadExportFileButton.setEnabled(enabled);
	}
	
	@Override
	public void setDownloadSecondExportFileButtonEnabled(boolean enabled) {
		downloadSecondExportFileButton.setEnabled(enabled);
	}

}
