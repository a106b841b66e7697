/*
 * Builds a Vaadin screen for picking invoice records (VSaldkont) by filter, listing them with a
 * checkbox column, and acting on them through buttons that post InvoiceEvents on the presenter
 * event bus. The filter row is built from a bean-bound form, and the presenter later reads or sets
 * those fields by property ID. The two tables are created on request, each with its own presenter,
 * and are placed into empty holder layouts added in advance. Dialogs and sub-views are handed to
 * the window manager or the view shower together with the presenter event bus. Call order matters:
 * init comes first, and addInvoiceTable must come before the header, selection and main-button
 * methods.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Batch;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.FileDownloadButton;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.button.PrintButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class InvoiceGeneratorResultsViewImpl extends BaseViewVerticalLayoutImpl implements InvoiceGeneratorResultsView {
	
	/**
	 * Bean form over the filter VSaldkont; the setters below look its fields up by property ID, so
	 * those IDs must match the ones used when the fields were created.
	 */
	private BeanFieldGroup<VSaldkont> saldkontFilterForm;
	private FieldCreator<VSaldkont> saldkontFilterFieldCreator;
	
	private SearchButtonsLayout searchButtonsLayout;
	
	private VerticalLayout invoiceTableLayout;
	/**
	 * Null until addInvoiceTable runs; every method that reaches into the invoice table depends on
	 * that call having happened.
	 */
	private SaldkontTableViewImpl invoiceTableViewImpl;
	
	private HorizontalLayout mainButtonsLayout; 
	private VerticalLayout invoiceDataTableLayout;
	
	/**
	 * These three buttons stay null until addMainButtons runs, so their enable and visibility
	 * setters must only be called after it.
	 */
	private EditButton changeDateButton;
	private EditButton changeMaturityDateButton;
	private MoneyButton processDdAndCcPaymentsButton;
	
	public InvoiceGeneratorResultsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, true, true);
	}
	
	/**
	 * Forms are built before the layout because createFirstFilterRowLayout needs
	 * saldkontFilterFieldCreator to exist.
	 */
	@Override
	public void init(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(saldkontFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VSaldkont saldkontFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The same saldkontFilterData bean backs both the form and the field creator, so both work
		// on one filter object.
		saldkontFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSaldkont.class, saldkontFilterData);
		saldkontFilterFieldCreator = new FieldCreator<VSaldkont>(VSaldkont.class, 
				saldkontFilterForm, dataSourceMap, getPresenterEventBus(), saldkontFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The order of addComponent calls sets the vertical order on screen: filter box, search
		// buttons, invoice table holder, main buttons row, invoice data table holder.
		VerticalLayout filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		addComponent(filterLayout);
		
		filterLayout.addComponent(createFirstFilterRowLayout());
		
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		addComponent(searchButtonsLayout);
		
		// Empty holder filled later by addInvoiceTable; adding it here keeps its slot between the
		// search buttons and the main buttons.
		invoiceTableLayout = new VerticalLayout();
		addComponent(invoiceTableLayout);
		
		mainButtonsLayout = new HorizontalLayout(); 
		addComponent(mainButtonsLayout);
		
		// Empty holder filled later by addInvoiceDataTable, so the data table always appears at
		// the bottom.
		invoiceDataTableLayout = new VerticalLayout();
		addComponent(invoiceDataTableLayout);
	}
	
	private HorizontalLayout createFirstFilterRowLayout() {
		// The cast expects the creator to return a BasicComboBox for this property; with null
		// selection off, the user cannot clear the batch choice.
		BasicComboBox idBatchField = (BasicComboBox) saldkontFilterFieldCreator.createComponentByPropertyID("saldkontIdBatch");
		idBatchField.setNullSelectionAllowed(false);
		idBatchField.setWidth(100, Sizeable.Unit.POINTS);
		Component nRacunaFilterField = saldkontFilterFieldCreator.createComponentByPropertyID("saldkontNRacuna");
		nRacunaFilterField.setWidth(100, Sizeable.Unit.POINTS);
		Component ownerField = saldkontFilterFieldCreator.createComponentByPropertyID("owner");
		ownerField.setWidth(100, Sizeable.Unit.POINTS);
		Component kupciVrstaField = saldkontFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		kupciVrstaField.setWidth(100, Sizeable.Unit.POINTS);

		// Only these five fields get bottom-left alignment in the row below; the first four keep
		// the layout's default top-left placement.
		Component showOpenDocumentsField = saldkontFilterFieldCreator.createComponentByPropertyID("showOpenDocuments");
		showOpenDocumentsField.setWidth(100, Sizeable.Unit.POINTS);
		Component filterOnlyPrintableField = saldkontFilterFieldCreator.createComponentByPropertyID("filterOnlyPrintable");
		filterOnlyPrintableField.setWidth(100, Sizeable.Unit.POINTS);
		Component filterPdfGeneratedField = saldkontFilterFieldCreator.createComponentByPropertyID("filterPdfGenerated");
		filterPdfGeneratedField.setWidth(100, Sizeable.Unit.POINTS);
		Component kupciSendEmailsField = saldkontFilterFieldCreator.createComponentByPropertyID("kupciSendEmails");
		kupciSendEmailsField.setWidth(100, Sizeable.Unit.POINTS);
		Component filterCcAndDdprocessField = saldkontFilterFieldCreator.createComponentByPropertyID("filterCcAndDdProcess");
		filterCcAndDdprocessField.setWidth(100, Sizeable.Unit.POINTS);
		
		HorizontalLayout firstFilterRowLayout = new HorizontalLayout();
		firstFilterRowLayout.setSpacing(true);
		firstFilterRowLayout.addComponents(idBatchField, nRacunaFilterField, ownerField, kupciVrstaField,
				showOpenDocumentsField, filterOnlyPrintableField, filterPdfGeneratedField, kupciSendEmailsField, filterCcAndDdprocessField);
		firstFilterRowLayout.setComponentAlignment(showOpenDocumentsField, Alignment.BOTTOM_LEFT);
		firstFilterRowLayout.setComponentAlignment(filterOnlyPrintableField, Alignment.BOTTOM_LEFT);
		firstFilterRowLayout.setComponentAlignment(filterPdfGeneratedField, Alignment.BOTTOM_LEFT);
		firstFilterRowLayout.setComponentAlignment(kupciSendEmailsField, Alignment.BOTTOM_LEFT);
		firstFilterRowLayout.setComponentAlignment(filterCcAndDdprocessField, Alignment.BOTTOM_LEFT);
		return firstFilterRowLayout;
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		// Each dialog passes the presenter event bus to the window manager along with the caller's
		// arguments.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void showQuestion(String senderId, String question, FileByteData fileByteData) {
		// Same as the overload above, but also passes the file data and a fixed true flag.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question, fileByteData, true);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public SaldkontTablePresenter addInvoiceTable(ProxyData proxyData, VSaldkont saldkontFilterData, List<VSaldkont> selectedInvoices) {
		// A separate bus is given to both the table view and its presenter, so table events travel
		// on it, while the presenter also receives the outer presenter bus.
		EventBus localEventBus = new EventBus();
		invoiceTableViewImpl = new SaldkontTableViewImpl(localEventBus, getProxy());
		SaldkontTablePresenter saldkontTablePresenter = new SaldkontTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, invoiceTableViewImpl, saldkontFilterData);
		// The generator gets the caller's selectedInvoices list and the presenter bus, so checkbox
		// clicks are tied to that list.
		CheckBoxColumnGenerator<VSaldkont> checkBoxColumnGenerator = new CheckBoxColumnGenerator<>(getPresenterEventBus(), selectedInvoices);
		// This column ID must match the one used for the header caption just below.
		TableExtraColumn selectedExtraColumn = new TableExtraColumn("saldkontTableColumnId", checkBoxColumnGenerator);
		invoiceTableViewImpl.getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
		// Checkbox column header shows an empty ballot box
		setInvoiceTableHeaderCaption("saldkontTableColumnId", "&#x2610;");
		// Each call adds one more table to the holder and points invoiceTableViewImpl at the
		// newest one.
		invoiceTableLayout.addComponent(invoiceTableViewImpl.getLazyCustomTable());
		
		return saldkontTablePresenter;
	}
	
	@Override
	public InvoiceDataTablePresenter addInvoiceDataTable(ProxyData proxyData, VRacunData racunDataFilterData) {
		EventBus localEventBus = new EventBus();
		// Unlike the invoice table, this view is not kept in a field, so later changes go through
		// the returned presenter.
		InvoiceDataTableViewImpl invoiceDataTableViewImpl = new InvoiceDataTableViewImpl(localEventBus, getProxy());
		InvoiceDataTablePresenter invoiceDataTablePresenter = new InvoiceDataTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, invoiceDataTableViewImpl, racunDataFilterData);
		invoiceDataTableLayout.addComponent(invoiceDataTableViewImpl.getLazyCustomTable());
		
		return invoiceDataTablePresenter;
	}
	
	@Override
	public void setInvoiceTableHeaderCaption(String propertyId, String caption) {
		// Depends on invoiceTableViewImpl, so it only works after addInvoiceTable.
		invoiceTableViewImpl.getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}
	
	@Override
	public void addMainButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Five of the buttons go into a row placed before the invoice table's page navigation
		// controls; only the payments button goes into mainButtonsLayout below the table.
		invoiceTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
		
		PrintButton createInvoiceDocumentsButton = new PrintButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_PDFS"), 
				new InvoiceEvents.CreateInvoiceDocumentsEvent());
		buttonsLayout.addComponent(createInvoiceDocumentsButton);
		
		FileDownloadButton downloadDocumentsButton = new FileDownloadButton(getPresenterEventBus(), getProxy().getTranslation("DOWNLOAD_V"), 
				new InvoiceEvents.DownloadInvoiceDocumentsEvent());
		buttonsLayout.addComponent(downloadDocumentsButton);
		
		EmailButton sendEmailsButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAILS"), 
				new InvoiceEvents.SendInvoicesByEmail());
		buttonsLayout.addComponent(sendEmailsButton);
		
		// The two date buttons and the payments button are kept in fields because the presenter
		// toggles them later; the other three are not kept.
		changeDateButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("CHANGE_DATE"), 
				new InvoiceEvents.ChangeDateEvent());
		buttonsLayout.addComponent(changeDateButton);
		
		changeMaturityDateButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("CHANGE_MATURITY_DATE"), 
				new InvoiceEvents.ChangeMaturityDateEvent());
		buttonsLayout.addComponent(changeMaturityDateButton);
		
		processDdAndCcPaymentsButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("PROCESS_DD_AND_CC_PAYMENTS"), 
				new InvoiceEvents.ProcessDDAndCCPaymentsEvent());
		mainButtonsLayout.addComponent(processDdAndCcPaymentsButton);
	}
	
	@Override
	public void setChangeDateButtonEnabled(boolean enabled) {
		changeDateButton.setEnabled(enabled);
	}
	
	@Override
	public void setChangeMaturityDateButtonEnabled(boolean enabled) {
		changeMaturityDateButton.setEnabled(enabled);
	}
	
	@Override
	public void setProcessDdAndCcPaymentsButtonVisible(boolean visible) {
		processDdAndCcPaymentsButton.setVisible(visible);
	}
	
	/**
	 * getField returns the field bound to the property; the cast expects the combo box created for
	 * saldkontIdBatch, which is selected by ID rather than given a value.
	 */
	@Override
	public void setIdBatchFilterFieldValue(Long value) {
		((BasicComboBox)saldkontFilterForm.getField("saldkontIdBatch")).selectValueById(value);
	}
	
	/**
	 * Expects the number filter field to be a BasicTextField and sets its text directly.
	 */
	@Override
	public void setNRacunaFilterFieldValue(String value) {
		((BasicTextField)saldkontFilterForm.getField("saldkontNRacuna")).setValue(value);
	}
	
	@Override
	public void setOwnerFilterFieldValue(String value) {
		((BasicTextField)saldkontFilterForm.getField("owner")).setValue(value);
	}
	
	/**
	 * Selects the kupciVrsta combo entry by its ID value.
	 */
	@Override
	public void setKupciVrstaFieldValue(String value) {
		((BasicComboBox)saldkontFilterForm.getField("kupciVrsta")).selectValueById(value);
	}
	
	/**
	 * Refills the batch combo's options with Batch beans keyed by Long IDs, for example after the
	 * batch list changes.
	 */
	@Override
	public void updateBatchFilterSelections(List<Batch> batches) {
		((BasicComboBox)saldkontFilterForm.getField("saldkontIdBatch")).updateBeanContainer(batches, Batch.class, Long.class);
	}
	
	@Override
	public void selectInvoiceById(Long idSaldkont) {
		// Passes the saldkont ID as the table item ID, so it selects a row only when the table's
		// items are keyed by that ID.
		invoiceTableViewImpl.getLazyCustomTable().getCustomTable().select(idSaldkont);
	}
	
	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// Lets the Enter key trigger the search button; removeSearchButtonClickShortcut below
		// turns this off again.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}
	
	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
	}
	
	@Override
	public void showSaldkontClickOptionsView(VSaldkont saldkontFilterData, VSaldkont saldkontSelected) {
		// Each show method asks the view shower to open a sub-view and gives it the presenter
		// event bus with the data to show.
		getProxy().getViewShower().showSaldkontClickOptionsView(getPresenterEventBus(), saldkontFilterData, saldkontSelected);
	}
	
	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}
	
	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}
	
	@Override
	public void showSimpleDateInsertFormView(String id, String viewCaption, String dateCaption, LocalDate date) {
		// Passes the ID, captions and starting date to the date-entry view as given.
		getProxy().getViewShower().showSimpleDateInsertFormView(getPresenterEventBus(), id, viewCaption, dateCaption, date);
	}
}
