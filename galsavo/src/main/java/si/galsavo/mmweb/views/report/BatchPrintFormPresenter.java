/*
 * Prepares one BatchPrint in a form and, on confirm, either returns the selection to the caller
 * through the global event bus or produces the report, then prints, saves, emails or shows it. The
 * constructor reads the print module and the user's stored device setting, builds the view, adds a
 * table of print translations and preselects its first row. That row's report file, translation id
 * and email template overwrite the module's values. The @Subscribe handlers keep batchPrint in
 * step with table selection and store the chosen print device as a user setting. Every step
 * mutates the same batchPrint instance given to the constructor.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.NndatotekeKupcevVrsta;
import si.galsavo.mm.entities.PrevodJeziki;
import si.galsavo.mm.entities.PrintDevice;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.VPrintPrevod;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class BatchPrintFormPresenter extends BasePresenter {
	
	private BatchPrintFormView view;
	
	private BatchPrint batchPrint;
	/**
	 * True when the given batchPrint has no report id; only then are defaults applied and the
	 * batch print id cleared on confirm.
	 */
	private boolean insertOperation;
	/**
	 * Filled by getDataSourceMap; the device fields are shown only when this list is non-empty, so
	 * it must be loaded before setFieldsVisibility runs.
	 */
	private List<PrintDevice> printDevices;
	/**
	 * Stays false while the constructor fills the view, so field change events raised during setup
	 * do not overwrite the stored device setting.
	 */
	private boolean viewInitialized = false;
	
	private PrintTranslationTablePresenter printTranslationTable;
	/**
	 * Null when no translation row is selected.
	 */
	private VPrintPrevod selectedPrintPrevod;
	
	public BatchPrintFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BatchPrintFormView view, BatchPrint batchPrint) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.batchPrint = batchPrint;
		this.insertOperation = Objects.isNull(batchPrint.getIdPorocila());
		init();
		viewInitialized = true;
	}

	/**
	 * Order matters: module values first, then defaults, then the view with its data sources
	 * (which also loads printDevices). The translation table comes next because its first row
	 * overrides the module's report file and email template. Visibility is set last because it
	 * reads printDevices.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("REPORT_NS"));
		PrintModuli printModuli = getPrintModul();
		setBatchPrintValuesFromPrintModuli(printModuli);
		setDefaultBatchPrintValues();
		view.init(batchPrint, printModuli, getDataSourceMap());
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private PrintModuli getPrintModul() {
		return getEjbProxy().getUtils().findEntity(PrintModuli.class, batchPrint.getPrintModuleId());
	}

	private void setBatchPrintValuesFromPrintModuli(PrintModuli printModuli) {
		batchPrint.setReportFilename(printModuli.getCrFile());
		// The second copy starts as the module's file; unlike reportFilename it is not replaced
		// when a translation row is selected, so extra printed copies can use it.
		batchPrint.setSecondCopyReport(printModuli.getCrFile());
		batchPrint.setIdEmailTemplate(printModuli.getIdEmailTemplate());
	}

	private void setDefaultBatchPrintValues() {
		if(!insertOperation) {
			return;
		}
		// Only when no device is set yet is the user's stored PRINT_ON_DEVICE value used; this
		// value is saved whenever the device field changes and may be null.
		if(Objects.isNull(batchPrint.getIdPrintDevice())) {
			Long idPrintDevice = getEjbProxy().getSettings().getCustomNastavitevLong("MARINA", getMarinaProxy().getUser(), 
					SNastavitveNaziv.PRINT_ON_DEVICE.getName(), null);
			batchPrint.setIdPrintDevice(idPrintDevice);			
		}
		getEjbProxy().getReportBatch().setDefaultBatchPrintValues(getMarinaProxy(), batchPrint);
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Map keys are the property ids of the view fields they feed.
		dataSourceMap.put("language", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(PrevodJeziki.class, "opis"), PrevodJeziki.class));
		// Only devices whose active flag is YES, ordered by name.
		printDevices = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(PrintDevice.class, "active", YesNoKey.YES.engVal(), "name");
		dataSourceMap.put("idPrintDevice", new ListDataSource<>(printDevices, PrintDevice.class));
		return dataSourceMap;
	}
	
	private void addOrRemoveComponents() {
		addTransactionStatusLabelIfNeeded();
		addPrintTranslationTableAndSearchAndSelectFirstItemIfAnyResult();
	}
	
	private void addTransactionStatusLabelIfNeeded() {
		if(Utils.getPrimitiveFromBoolean(batchPrint.getShowTransactionStatus())) {
			view.addTransactionStatusLabel(getProxy().getTranslation("TRANSACTION_WAS_SUCCESSFUL"));
		}
	}

	private void addPrintTranslationTableAndSearchAndSelectFirstItemIfAnyResult() {
		printTranslationTable = view.addPrintTranslationTable(getProxy(), getPrintPrevodFilterData());
		printTranslationTable.goToFirstPageAndSearch();
		selectFirstPrintTranslationIfAny();
	}

	private VPrintPrevod getPrintPrevodFilterData() {
		VPrintPrevod printPrevod = new VPrintPrevod();
		printPrevod.setActive(YesNoKey.YES.engVal());
		// Ten rows per page, with all results shown.
		printPrevod.setNumberOfRows(10);										
		printPrevod.setShowAllResults(true);									
		printPrevod.setTablePropertySetId("QUICK_SELECTION_TABLE_PROPERTY_SET_ID");
		printPrevod.setModuleId(batchPrint.getPrintModuleId());
		// With the locations module on, rows are filtered to the current location, and rows
		// without a location are also allowed.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			printPrevod.setLocationCanBeEmpty(true);
			printPrevod.setNnlocationId(getProxy().getLocationId());
		}
		return printPrevod;
	}

	private void selectFirstPrintTranslationIfAny() {
		// When the search found nothing, batchPrint keeps the values taken from the print module.
		if(Utils.isNotNullOrEmpty(printTranslationTable.getLastResultList())) {
			selectedPrintPrevod = printTranslationTable.getLastResultList().get(0);
			view.selectTableItemById(selectedPrintPrevod.getIdPrintprevod());
			setBatchPrintValuesOnPrintPrevodSelection();
		}
	}

	private void setBatchPrintValuesOnPrintPrevodSelection() {
		// Clearing the selection nulls all three fields, including the report filename; the
		// module's file is not put back.
		batchPrint.setIdPrintPrevod(Objects.nonNull(selectedPrintPrevod) ? selectedPrintPrevod.getIdPrintprevod() : null);
		batchPrint.setReportFilename(Objects.nonNull(selectedPrintPrevod) ? selectedPrintPrevod.getCrFile() : null);
		batchPrint.setIdEmailTemplate(Objects.nonNull(selectedPrintPrevod) ? selectedPrintPrevod.getIdEmailTemplate() : null);
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setOpisFieldEnabled(false);
		view.setCrFileFieldEnabled(false);
	}
	
	private void setFieldsVisibility() {
		view.setLanguageFieldVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_LANGUAGE_SELECTION_FOR_DOCUMENTS, false));
		// Save and send options are hidden when the selection is only returned to the caller,
		// since no report is generated on that route.
		view.setSaveReportToDatabaseFieldVisible(!batchPrint.isReturnSelection() && isSaveReportToDatabaseFieldVisible());
		view.setSendToEmailFieldVisible(!batchPrint.isReturnSelection());
		view.setPrintOnPrintDeviceFieldVisible(printDevices.size() > 0);
		view.setFieldVisibleById("idPrintDevice", printDevices.size() > 0);
	}
	
	private boolean isSaveReportToDatabaseFieldVisible() {
		// A statement of account is recognised by the report id type and checked first; the other
		// cases use the print module type. Any other type hides the field.
		if(batchPrint.getReportIdType().isStatementOfAccount()) {
			return getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SAVE_INVOICE_TO_DATABASE, false);
		} else if(batchPrint.getPrintModuleIdType().isPogodba()) {
			return getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SAVE_CONTRACT_TO_OWNER_FILES, false);
		} else if(batchPrint.getPrintModuleIdType().isWorkOrder()) {
			return getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SAVE_WORK_ORDER_DOCUMENT_TO_OWNER_FILES, false);
		} else if(batchPrint.getPrintModuleIdType().isService()) {
			return getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SAVE_SERVICE_DOCUMENT_TO_OWNER_FILES, false);
		} else {
			return false;
		}
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A non-null bean from a table whose target class accepts VPrintPrevod becomes the
		// selection; any other selection event clears it.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VPrintPrevod.class)) {
			selectedPrintPrevod = (VPrintPrevod) event.getSelectedBean();
		} else {
			selectedPrintPrevod = null;
		}
		setBatchPrintValuesOnPrintPrevodSelection();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Only the device field triggers work; the new device id is stored as the user's setting
		// and becomes the default for the next new batch print.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idPrintDevice")) {
			doActionOnIdPrintDeviceFieldValueChange();
		}
	}
	
	private void doActionOnIdPrintDeviceFieldValueChange() {
		getEjbProxy().getSettings().setCustomNastavitev(getMarinaProxy(), getMarinaProxy().getUser(), SNastavitveNaziv.PRINT_ON_DEVICE.getName(), 
				Objects.nonNull(batchPrint.getIdPrintDevice()) ? batchPrint.getIdPrintDevice().toString() : null);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * Check failures are shown as warnings and other IrmException failures as errors; in both
	 * cases the form stays open.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			checkPrintTranslationSelection();
			setBatchPrintCalculatedValuesOnConfirm();
			if(batchPrint.isReturnSelection()) {
				getGlobalEventBus().post(new ReportEvents.BatchPrintSelectionSuccessEvent(batchPrint));
				view.closeView();
			} else {
				tryToCreateReportOrReportTask();
			}
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void checkPrintTranslationSelection() throws CheckException {
		// A row is required only when the table returned results; with an empty table confirm goes
		// on without a translation id.
		if(Utils.isNotNullOrEmpty(printTranslationTable.getLastResultList()) && Objects.isNull(batchPrint.getIdPrintPrevod())) {
			throw new CheckException(getProxy().getTranslation("REPORT_MUST_BE_SELECTED"));
		}
	}
	
	private void setBatchPrintCalculatedValuesOnConfirm() {
		resetIdIfNeeded();
	}

	private void resetIdIfNeeded() {
		// For a new batch print the id is cleared before the object is handed to the services or
		// the caller.
		if(insertOperation) {
			batchPrint.setIdBatchPrint(null);
		}
	}
	
	private void tryToCreateReportOrReportTask() throws IrmException {
		// Three routes. With Java Crystal Reports enabled, emailing with a template creates a
		// completed task together with the report, and other cases generate the report directly.
		// With it disabled, only a report task is created.
		if(getEjbProxy().getSettings().isUseJavaCrystalReports(true)) {
			if(StringUtils.getBoolFromEngStr(batchPrint.getSendToEmail()) && Objects.nonNull(batchPrint.getIdEmailTemplate())) {
				tryToCreateCompletedReportTaskWithReportAndDoActionsAfterSuccessfulGeneration();
			} else {
				tryToCreateReportAndDoActionsAfterSuccessfulGeneration();
			}
		} else {
			tryToCreateReportTask();
		}
	}

	private void tryToCreateCompletedReportTaskWithReportAndDoActionsAfterSuccessfulGeneration() throws IrmException {
		// Notifies and closes the form first, then opens the follow-up view with the returned
		// report bytes.
		FileByteData reportFileByteData = getEjbProxy().getReportBatch().createCompletedReportTaskWithReport(getMarinaProxy(), batchPrint);
		doActionAfterReportTaskCreationSuccess();
		showAdditionalViewsAfterSuccessfullReportGeneration(reportFileByteData);
	}
	
	private void showAdditionalViewsAfterSuccessfullReportGeneration(FileByteData reportFileByteData) {
		// The owner file form opens only when saving is on, a save table is set and a prompt is
		// requested; once that form saves, the OwnerFileWriteToDBSuccessEvent handler continues
		// with the email or file view.
		if(Utils.getPrimitiveFromBoolean(batchPrint.getSaveReportToDatabase()) 
				&& StringUtils.isNotBlank(batchPrint.getReportSaveTableId())
				&& batchPrint.isPromptBeforeReportSave()) {
			showFileForm(reportFileByteData);
		} else {
			showEmailTemplateTesterOrEmailFormOrFileShowView(reportFileByteData);
		}
	}
	
	private void showFileForm(FileByteData reportFileByteData) {
		// Only the owner files table is handled; any other save table id opens no further view.
		if(StringUtils.areTrimmedStrEql(batchPrint.getReportSaveTableId(), "DATOTEKE_KUPCEV")) {
			showOwnerFileForm(reportFileByteData);
		}
	}
	
	private void showOwnerFileForm(FileByteData reportFileByteData) {
		DatotekeKupcev datotekeKupcev = new DatotekeKupcev();
		datotekeKupcev.setIdKupca(batchPrint.getIdKupca());
		datotekeKupcev.setIdPrintPrevod(batchPrint.getIdPrintPrevod());
		// The batch print id goes to the contract, work order or service field matching the module
		// type, with the matching file kind; other types leave both unset.
		if(batchPrint.getPrintModuleIdType().isPogodba()) {
			datotekeKupcev.setIdPogodbe(batchPrint.getId());
			datotekeKupcev.setVrsta(NndatotekeKupcevVrsta.NndatotekeKupcevVrstaType.CONTRACT.getCode());
		} else if(batchPrint.getPrintModuleIdType().isWorkOrder()) {
			datotekeKupcev.setIdDn(batchPrint.getId());
			datotekeKupcev.setVrsta(NndatotekeKupcevVrsta.NndatotekeKupcevVrstaType.WORK_ORDER_DOCUMENT.getCode());
		} else if(batchPrint.getPrintModuleIdType().isService()) {
			datotekeKupcev.setIdStoritve(batchPrint.getId());
			datotekeKupcev.setVrsta(NndatotekeKupcevVrsta.NndatotekeKupcevVrstaType.SERVICE_DOCUMENT.getCode());
		}
		datotekeKupcev.setImeDatoteke(reportFileByteData.getFilename());
		datotekeKupcev.setDatoteka(reportFileByteData.getFileData());
		view.showOwnerFileFormView(datotekeKupcev);
	}
	
	private void showEmailTemplateTesterOrEmailFormOrFileShowView(FileByteData reportFileByteData) {
		// Emailing with a template opens the template tester, emailing without a template opens a
		// blank email with the report attached, and otherwise the file is simply shown.
		if(StringUtils.getBoolFromEngStr(batchPrint.getSendToEmail())) {
			if(Objects.nonNull(batchPrint.getIdEmailTemplate())) {
				showEmailTemplateTesterView();
			} else {
				showEmailFormViewForReport(reportFileByteData);
			}
		} else {
			view.showFileShowView(reportFileByteData);
		}
	}
	
	private void showEmailTemplateTesterView() {
		EmailTemplateData emailTemplateData = new EmailTemplateData();
		emailTemplateData.setIdEmailTemplate(batchPrint.getIdEmailTemplate());
		// The template gets a single ID parameter bound to the batch print id; the reference table
		// is set only for known module types.
		emailTemplateData.setParameters(Arrays.asList(new QueryParameterData("ID", batchPrint.getId())));
		if(batchPrint.getPrintModuleIdType().isKnown()) {
			emailTemplateData.setReferenceTable(batchPrint.getPrintModuleIdType().getTableName());
		}
		view.showEmailTemplateTesterProxyView(emailTemplateData);
	}
	
	private void showEmailFormViewForReport(FileByteData reportFileByteData) {
		List<EmailsAttach> emailAttachList = new ArrayList<>();
		// The report is the only attachment, and the batch print's customer is the only owner.
		EmailsAttach emailAttachment = new EmailsAttach(1L, reportFileByteData.getFileData(), reportFileByteData.getFilename());
		emailAttachList.add(emailAttachment);
		List<Long> ownerIdList = new ArrayList<>();
		ownerIdList.add(batchPrint.getIdKupca());
		view.showEmailFormView(new Email(), emailAttachList, ownerIdList);
	}
	
	private void tryToCreateReportAndDoActionsAfterSuccessfulGeneration() throws IrmException {
		FileByteData reportFileByteData = getEjbProxy().getCrystalReports().generateReportFromBatchPrint(getMarinaProxy(), batchPrint);
		// The first copy prints from the bytes just generated and is skipped when generation
		// returned null.
		if(batchPrint.isPrintOnPrintDevice() && Objects.nonNull(batchPrint.getIdPrintDevice()) && Objects.nonNull(reportFileByteData)) {
			getEjbProxy().getPrintDevice().printFileOnPrintDevice(getMarinaProxy(), batchPrint.getIdPrintDevice(), reportFileByteData);
		}
		// Extra copies are regenerated one at a time. For example, with 3 copies, i=2 uses
		// secondCopyReport when set and i=3 uses the original file. Saving to the database is
		// switched off during the loop so only the first copy is saved, and the flag is put back
		// afterwards.
		if(batchPrint.isPrintOnPrintDevice() &&  Objects.nonNull(batchPrint.getIdPrintDevice()) && batchPrint.getPrintCopies() > 1) {
			String orgReport = batchPrint.getReportFilename();
			Boolean saveToDatabase = batchPrint.getSaveReportToDatabase();
			batchPrint.setSaveReportToDatabase(false);
			for(int i = 2; i <= batchPrint.getPrintCopies(); i++) {
				if(i == 2 && Objects.nonNull(batchPrint.getSecondCopyReport())) {
					batchPrint.setReportFilename(batchPrint.getSecondCopyReport());
				} else {
					batchPrint.setReportFilename(orgReport);
				}
				getEjbProxy().getCrystalReports().generateReportFromBatchPrintAndPrintItOnPrintDevice(getMarinaProxy(), batchPrint);
			}
			batchPrint.setSaveReportToDatabase(saveToDatabase);
		}
		doActionsAfterSuccessfulReportGeneration(reportFileByteData);
	}
	
	private void doActionsAfterSuccessfulReportGeneration(FileByteData reportFileByteData) {
		// The form closes before any follow-up view opens.
		view.closeView();
		showAdditionalViewsAfterSuccessfullReportGeneration(reportFileByteData);
	}
	
	private void tryToCreateReportTask() throws CheckException {
		getEjbProxy().getReportBatch().createReportTask(getProxy().getMarinaProxy(), batchPrint);
		doActionAfterReportTaskCreationSuccess();
	}
	
	private void doActionAfterReportTaskCreationSuccess() {
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Listeners receive the batch print that was just written.
		getGlobalEventBus().post(new ReportEvents.BatchPrintWriteToDBSuccessEvent().setEntity(batchPrint));
	}
	
	@Subscribe
	public void handleEvent(OwnerFileEvents.OwnerFileWriteToDBSuccessEvent event) {
		// After the owner file form saves, the email or file view continues using the saved file's
		// bytes.
		showEmailTemplateTesterOrEmailFormOrFileShowView(event.getEntity().getFileData());
	}
	
}
