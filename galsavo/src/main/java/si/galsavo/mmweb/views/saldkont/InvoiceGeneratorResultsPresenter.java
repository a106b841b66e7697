/*
 * Drives an invoice-generator results screen: it fills the batch and customer-type filter lists,
 * shows a paged invoice table with a checkbox selection, and a detail table for the invoice that
 * has focus. Event-bus handlers change the shared selectedInvoices list and selectAll flag,
 * refresh the tables after invoice operations elsewhere succeed, and start bulk backend actions on
 * the selected invoice ids. Each bulk action first warns if nothing is selected, then opens a
 * question or date dialog tagged with a sender id. The answer comes back as a
 * DialogButtonClickedEvent or DateInsertedEvent, and is routed by that id. The constructor's init
 * depends on a fixed order: data sources, then filter defaults, then view and tables, then the
 * first search.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Batch;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.enums.EmailTemplateType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.DateInsertedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class InvoiceGeneratorResultsPresenter extends BasePresenter {

    /**
     * Property id of the checkbox column; it is used both to set that column's header caption and
     * to recognise clicks on that header.
     */
    public static final String SALDKONT_TABLE_COLUMN_ID = "saldkontTableColumnId";

    /**
     * Sender ids tag the dialogs this presenter opens; the dialog and date handlers match them by
     * trimmed string equality, so each must stay distinct.
     */
    public static final String CREATE_ONLY_NONEXISTENT_DOCUMENTS_SENDER_ID = "createOnlyNonexistentDocumentsSenderId";
    public static final String PROCESS_DD_AND_CC_PAYMENTS_SENDER_ID = "processDDAndCCpaymentsSenderId";
    public static final String CHANGE_DATE_SENDER_ID = "changeDateSenderId";
    public static final String CHANGE_MATURITY_DATE_SENDER_ID = "changeMaturityDateSenderId";

    private InvoiceGeneratorResultsView view;
    private SaldkontTablePresenter invoiceTablePresenter;
    private InvoiceDataTablePresenter invoiceDataTablePresenter;
    private VSaldkont saldkontFilterData;
    private VRacunData racunDataFilterData;
    /**
     * Invoices ticked for bulk actions, identified by getSaldkontIdSaldkont; adding goes through
     * an id lookup so an id appears at most once. The list is handed to the invoice table when it
     * is created.
     */
    private List<VSaldkont> selectedInvoices;
    /**
     * Starts true, so the first search ticks every result; each click on the checkbox column
     * header flips it.
     */
    private boolean selectAll;
    /**
     * Kept in a field because, with report selection enabled, the choice is used only later, when
     * BatchPrintSelectionSuccessEvent arrives.
     */
    private boolean createOnlyNonexistentDocuments;

    /**
     * Keys "saldkontIdBatch" and "kupciVrsta" name the filter properties that the lists feed;
     * setDefaultFilterValues reads the batch list by the same key.
     */
    private Map<String, ListDataSource<?>> dataSourceMap;

    public InvoiceGeneratorResultsPresenter(
            EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, InvoiceGeneratorResultsView view,
            VSaldkont saldkontFilterData) {
        super(globalEventBus, presenterEventBus, proxy, view);
        this.view = view;
        this.saldkontFilterData = saldkontFilterData;

        // These must exist before init(), which passes selectedInvoices to the table and fills
        // racunDataFilterData.
        this.selectedInvoices = new ArrayList<>();
        this.selectAll = true;
        this.racunDataFilterData = new VRacunData();

        init();
    }

    private void init() {
        // Must come first: setDefaultFilterValues picks the default batch from this map, and
        // view.init needs both map and defaults.
        dataSourceMap = getDataSourceMap();
        setDefaultFilterValues();
        view.init(saldkontFilterData, dataSourceMap);

        addOrReplaceComponents();
        setFieldsEnabledOrDisabled();
        setFieldsVisibility();

        // Runs last because it uses invoiceTablePresenter and invoiceDataTablePresenter, which
        // addOrReplaceComponents creates.
        updateInvoiceAndInvoiceDataTable();
    }

    private void setDefaultFilterValues() {
        // A blank invoice kind defaults to the BY_POST code.
        if (StringUtils.isBlank(saldkontFilterData.getSaldkontVrstaRacuna())) {
            saldkontFilterData.setSaldkontVrstaRacuna(Nknjizba.NknjizbaType.BY_POST.getCode());
        }
        // A missing batch defaults to the first available invoice batch; with no batches it
        // becomes -1L, so the filter id is never null.
        if (Objects.isNull(saldkontFilterData.getSaldkontIdBatch())) {
            if (!dataSourceMap.get("saldkontIdBatch").getDataList().isEmpty()) {
                Batch firstBatch = (Batch) dataSourceMap.get("saldkontIdBatch").getDataList().get(0);
                saldkontFilterData.setSaldkontIdBatch(firstBatch.getIdBatch());
            } else {
                saldkontFilterData.setSaldkontIdBatch(-1L);
            }
        }
    }

    public Map<String, ListDataSource<?>> getDataSourceMap() {
        Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
        dataSourceMap.put("saldkontIdBatch", new ListDataSource<>(getAvailableBatches(), Batch.class));
        // Only entries with "active" equal to YES are listed, ordered by "opis".
        dataSourceMap.put("kupciVrsta", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
                Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis" ,true), Nnvrskup.class));
        return dataSourceMap;
    }

    /**
     * Re-queries the batches with the same filter and hands them to the view; saldkontIdBatch is
     * left unchanged.
     */
    public void updateBatchFilterSelections() {
        view.updateBatchFilterSelections(getAvailableBatches());
    }

    private List<Batch> getAvailableBatches() {
        Batch batchFilterData = createBatchFilterData();
        return getEjbProxy().getBatch().getBatchFilterResultList(getMarinaProxy(), -1, -1, batchFilterData, null);
    }

    private Batch createBatchFilterData() {
        Batch batchFilterData = new Batch();
        batchFilterData.setVrsta(Batch.BatchType.INVOICE.getCode());
        // The location restriction applies only when the location is known and the locations
        // module setting is on; otherwise batches of every location are returned.
        if (getProxy().isLocationKnown() && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
            batchFilterData.setNnlocationId(getProxy().getLocationId());
        }
        return batchFilterData;
    }

    private void addOrReplaceComponents() {
        addInvoiceTable();
        addInvoiceDataTable();
        view.addMainButtons();
    }

    private void addInvoiceTable() {
        // Invoice table pages hold 10 rows and use this table property set; the detail table below
        // uses 5 rows.
        saldkontFilterData.setNumberOfRows(10);
        saldkontFilterData.setTablePropertySetId("PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER");
        invoiceTablePresenter = view.addInvoiceTable(getProxy(), saldkontFilterData, selectedInvoices);
    }

    private void addInvoiceDataTable() {
        racunDataFilterData.setNumberOfRows(5);
        invoiceDataTablePresenter = view.addInvoiceDataTable(getProxy(), racunDataFilterData);
    }

    private void setFieldsEnabledOrDisabled() {
        // Each date button is enabled only when the user has the matching right.
        view.setChangeDateButtonEnabled(getProxy().doesUserHaveRight(RightsPravica.SPRDATRAC));
        view.setChangeMaturityDateButtonEnabled(getProxy().doesUserHaveRight(RightsPravica.SALDKONT_EDIT_DATA));
    }

    private void setFieldsVisibility() {
        // Button is hidden unless the setting is on; it defaults to false.
        view.setProcessDdAndCcPaymentsButtonVisible(getEjbProxy().getSettings()
                .getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_PROCESS_PAYMENTS, false));
    }

    /**
     * Searches from page one, then focuses the first row of the last result and loads its details;
     * with no rows the detail table is searched with the placeholder id.
     */
    public void updateInvoiceAndInvoiceDataTable() {
        updateInvoiceTable();
        if (!invoiceTablePresenter.getLastResultList().isEmpty()) {
            VSaldkont selectedInvoice = invoiceTablePresenter.getLastResultList().get(0);
            view.selectInvoiceById(selectedInvoice.getSaldkontIdSaldkont());
            updateInvoiceDataTableForInvoice(selectedInvoice);
        } else {
            updateInvoiceDataTableForInvoice(null);
        }
    }

    private void updateInvoiceTable() {
        // Emptied first so that select-all mode repopulates it from the table presenter's result
        // list, and so deselect mode leaves it empty.
        selectedInvoices.clear();
        selectOrDeselectAllInvoices();
        invoiceTablePresenter.goToFirstPageAndSearch();
    }

    /**
     * Linear scan comparing ids with NumberUtils.isEqualTo; returns null when the id is not
     * selected, which callers use as the "not yet added" test.
     */
    private VSaldkont getInvoiceFromSelectedListById(Long idSaldkont) {
        for (VSaldkont selectedInvoice : selectedInvoices) {
            if (NumberUtils.isEqualTo(selectedInvoice.getSaldkontIdSaldkont(), idSaldkont)) {
                return selectedInvoice;
            }
        }
        return null;
    }

    private void updateInvoiceDataTableForInvoice(VSaldkont invoice) {
        // With no invoice the id -10L is used, so the detail search runs with an id set rather
        // than null.
        racunDataFilterData.setIdSaldkont(Objects.nonNull(invoice) ? invoice.getSaldkontIdSaldkont() : -10L);
        invoiceDataTablePresenter.goToFirstPageAndSearch();
    }

    public VSaldkont getSaldkontFilterData() {
        return saldkontFilterData;
    }

    public InvoiceGeneratorResultsView getView() {
        return view;
    }

    @Subscribe
    public void handleEvent(ButtonSearchClickedEvent event) {
        updateInvoiceAndInvoiceDataTable();
    }

    @Subscribe
    public void handleEvent(ButtonClearClickedEvent event) {
        clearAllFilters();
    }

    private void clearAllFilters() {
        view.setNRacunaFilterFieldValue(null);
        view.setOwnerFilterFieldValue(null);
        view.setKupciVrstaFieldValue(null);
    }

    @Subscribe
    public void handleEvent(TableHeaderClickEvent event) {
        // Only a click on the checkbox column's header toggles selection; other header clicks are
        // ignored here.
        if (StringUtils.areTrimmedStrEql((String) event.getPropertyId(), SALDKONT_TABLE_COLUMN_ID)) {
            doActionOnSaldkontSelectedColumnClick();
        }
    }

    private void doActionOnSaldkontSelectedColumnClick() {
        // Example: from true, one click sets false, clears the selection and shows an empty
        // ballot-box header; the next click ticks every row again.
        selectAll = !selectAll;
        selectOrDeselectAllInvoicesAndRefresh();
    }

    private void selectOrDeselectAllInvoicesAndRefresh() {
        selectOrDeselectAllInvoices();
        // Calls search() rather than goToFirstPageAndSearch, so the current page stays and its
        // checkboxes are redrawn.
        invoiceTablePresenter.search();
    }

    private void selectOrDeselectAllInvoices() {
        // The header caption is an HTML entity: checked ballot box in select-all mode, empty box
        // otherwise.
        view.setInvoiceTableHeaderCaption(SALDKONT_TABLE_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
        if (selectAll) {
            selectAllInvoices();
        } else {
            selectedInvoices.clear();
        }
    }

    private void selectAllInvoices() {
        // Adds each row of getAllResultList whose id is not yet selected, so repeated calls never
        // create duplicates.
        for (VSaldkont invoice : invoiceTablePresenter.getAllResultList()) {
            if (Objects.isNull(getInvoiceFromSelectedListById(invoice.getSaldkontIdSaldkont()))) {
                selectedInvoices.add(invoice);
            }
        }
    }

    @Subscribe
    public void handleEvent(ColumnCheckBoxCheckedEvent event) {
        // Ignores events from other tables: the bean must be non-null and its runtime class
        // VSaldkont or a supertype of it, so an instance of a VSaldkont subclass fails this test.
        if (Objects.isNull(event.getBean()) || !event.getBean().getClass().isAssignableFrom(VSaldkont.class)) {
            return;
        }

        VSaldkont invoice = (VSaldkont) event.getBean();
        // Ticking adds the bean unless its id is present; unticking removes by id, so a different
        // instance with the same id is still removed.
        if (event.isChecked()) {
            selectInvoice(invoice);
        } else {
            deselectInvoiceByIdSaldkont(invoice.getSaldkontIdSaldkont());
        }
    }

    private void selectInvoice(VSaldkont invoice) {
        if (Objects.nonNull(invoice) && Objects.isNull(getInvoiceFromSelectedListById(invoice.getSaldkontIdSaldkont()))) {
            selectedInvoices.add(invoice);
        }
    }

    private void deselectInvoiceByIdSaldkont(Long idSaldkont) {
        VSaldkont invoiceToRemove = getInvoiceFromSelectedListById(idSaldkont);
        if (Objects.nonNull(invoiceToRemove)) {
            // Removes the instance found by id, which may differ from the one in the event.
            selectedInvoices.remove(invoiceToRemove);
        }
    }

    @Subscribe
    public void handleEvent(TableSelectionChangedEvent event) {
        // Row focus is separate from checkbox selection: it only reloads the detail table and
        // leaves selectedInvoices unchanged.
        if (Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(VSaldkont.class)) {
            doActionOnInvoiceTableSelectionChanged((VSaldkont) event.getSelectedBean());
        }
    }

    private void doActionOnInvoiceTableSelectionChanged(VSaldkont invoice) {
        updateInvoiceDataTableForInvoice(invoice);
    }

    @Subscribe
    public void handleEvent(TableRightClickEvent event) {
        if (Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(VSaldkont.class)) {
            doActionOnInvoiceTableRightClick((VSaldkont) event.getSelectedBean());
        }
    }

    private void doActionOnInvoiceTableRightClick(VSaldkont invoice) {
        // Opens the context options for the clicked invoice, passing a new empty VSaldkont as the
        // first argument.
        view.showSaldkontClickOptionsView(new VSaldkont(), invoice);
    }

    /**
     * Re-runs the current search without changing page or selection; the event handlers below use
     * it after operations on invoices succeed.
     */
    private void refreshInvoiceTable() {
        invoiceTablePresenter.search();
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.PaymentSuccessEvent event) {
        refreshInvoiceTable();
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.SaldkontCloseViewCloseEvent event) {
        refreshInvoiceTable();
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.FiscalizationSuccessEvent event) {
        refreshInvoiceTable();
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.SaldkontCompensationViewCloseEvent event) {
        refreshInvoiceTable();
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.ReversalSuccessEvent event) {
        refreshInvoiceTable();
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.CreditNoteSuccessEvent event) {
        refreshInvoiceTable();
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.DepositRefundSuccessEvent event) {
        refreshInvoiceTable();
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.CreditNoteRefundSuccessEvent event) {
        refreshInvoiceTable();
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.InvoiceServicesSuccessEvent event) {
        refreshInvoiceTable();
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.AdvancePaymentFullRefundSuccessEvent event) {
        refreshInvoiceTable();
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.CancelClosingSuccessEvent event) {
        refreshInvoiceTable();
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.SaldkontWriteToDBSuccessEvent event) {
        refreshInvoiceTable();
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.DeleteSaldkontSuccessEvent event) {
        refreshInvoiceTable();
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.CreateInvoiceDocumentsEvent event) {
        // The question's Yes/No answer returns through DialogButtonClickedEvent with
        // CREATE_ONLY_NONEXISTENT_DOCUMENTS_SENDER_ID.
        if (performChecksBeforeCreateInvoiceDocumentsAndReturnIfAllOK()) {
            view.showQuestion(CREATE_ONLY_NONEXISTENT_DOCUMENTS_SENDER_ID,
                    getProxy().getTranslation("CREATE_ONLY_NONEXISTENT_DOCUMENTS"));
        }
    }

    private boolean performChecksBeforeCreateInvoiceDocumentsAndReturnIfAllOK() {
        if (Utils.isNullOrEmpty(selectedInvoices)) {
            view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
            return false;
        }
        return true;
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.DownloadInvoiceDocumentsEvent event) {
        if (performChecksBeforeDocumentsDownloadAndReturnIfAllOK()) {
            // The backend merges the PDFs of every selected id into one file before the question
            // is shown; the file goes to the view with the question.
            FileByteData fileByteData = getEjbProxy().getPrintDok().getPDFDocumentsInOneFileForInvoices(getSelectedInvoicesIds());
            view.showQuestion(null, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"), fileByteData);
        }
    }

    private boolean performChecksBeforeDocumentsDownloadAndReturnIfAllOK() {
        if (Utils.isNullOrEmpty(selectedInvoices)) {
            view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
            return false;
        }
        // Uses fresh rows from the table, because objects in selectedInvoices may hold a document
        // flag from an earlier search. Selected ids missing from the current results are not
        // checked, and allMatch over an empty list is true.
        List<VSaldkont> refreshedSelectedInvoices = getRefreshedSelectedInvoices();
        if (!refreshedSelectedInvoices.stream().allMatch(VSaldkont::isPrintedDocumentPresent)) {
            view.showWarning(getProxy().getTranslation("AT_LEAST_ONE_OF_THE_INVOICES_DOES_NOT_HAVE_GENERATED_PDF"));
            return false;
        }
        return true;
    }

    private List<VSaldkont> getRefreshedSelectedInvoices() {
        List<Long> selectedInvoicesIds = getSelectedInvoicesIds();
        // Example: selected ids [5, 7] and result rows with ids 5 and 6 give only row 5.
        return invoiceTablePresenter.getAllResultList().stream().filter(v -> selectedInvoicesIds.contains(v.getSaldkontIdSaldkont())).collect(Collectors.toList());
    }

    private List<Long> getSelectedInvoicesIds() {
        return selectedInvoices.stream().map(VSaldkont::getSaldkontIdSaldkont).collect(Collectors.toList());
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.ProcessDDAndCCPaymentsEvent event) {
        if (Utils.isNullOrEmpty(selectedInvoices)) {
            view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
            return;
        }

        view.showQuestion(PROCESS_DD_AND_CC_PAYMENTS_SENDER_ID, getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
    }

    @Subscribe
    public void handleEvent(DialogButtonClickedEvent event) {
        if (StringUtils.areTrimmedStrEql(event.getSenderID(), CREATE_ONLY_NONEXISTENT_DOCUMENTS_SENDER_ID)) {
            // Yes creates only documents that do not exist yet, No passes false so documents are
            // created for all selected invoices; any other button does nothing.
            if (event.getDialogButtonType().isYes() || event.getDialogButtonType().isNo()) {
                createPdfDocuments(event.getDialogButtonType().isYes());
            }
        } else if (StringUtils.areTrimmedStrEql(event.getSenderID(), PROCESS_DD_AND_CC_PAYMENTS_SENDER_ID)) {
            // Only Yes starts the payments; any other answer leaves everything unchanged.
            if (event.getDialogButtonType().isYes()) {
                processDDAndCCPayments();
            }
        }
    }

    public void createPdfDocuments(boolean createOnlyNonexistent) {
        this.createOnlyNonexistentDocuments = createOnlyNonexistent;
        // With report selection on, the user picks the report in a batch print form and the run
        // continues in the BatchPrintSelectionSuccessEvent handler; otherwise it starts at once
        // with null report parameters.
        if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_REPORT_SELECTION, false)) {
            view.showBatchPrintFormView(getBatchPrintForInvoices());
        } else {
            createAndSaveSaldkontReportsFromBatch(null);
        }
    }

    private BatchPrint getBatchPrintForInvoices() {
        // The batch print is marked to return the selection and not save the report to the
        // database; module, type and URGENT priority are fixed.
        BatchPrint batchPrint = new BatchPrint();
        batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.RACUNPOPOSTI.getCode());
        batchPrint.setVrsta(BatchPrint.BatchPrintType.INVOICE.getCode());
        batchPrint.setPriority(BatchPrint.BatchPrintPriority.URGENT.getPriority());
        batchPrint.setSaveReportToDatabase(false);
        batchPrint.setReturnSelection(true);
        return batchPrint;
    }

    @Subscribe
    public void handleEvent(ReportEvents.BatchPrintSelectionSuccessEvent event) {
        createAndSaveSaldkontReportsFromBatch(event.getBatchPrint());
    }

    private void createAndSaveSaldkontReportsFromBatch(BatchPrint reportParamData) {
        // Sends the filter's batch id, the selected ids and the remembered flag to the backend,
        // then tells the user the operation has started.
        getEjbProxy().getSaldkontReportCaller().createAndSaveSaldkontReportsFromIdList(getMarinaProxy(), saldkontFilterData.getSaldkontIdBatch(),
                getSelectedInvoicesIds(), createOnlyNonexistentDocuments, reportParamData);
        showInfoForLongOperationStart();
    }

    private void showInfoForLongOperationStart() {
        // String.valueOf turns a null translation into "null"; the two messages are joined by an
        // HTML line break.
        String info = new StringBuilder(String.valueOf(getProxy().getTranslation("OPERATION_HAS_STARTED_SUCCESSFULLY"))).append("<br />")
                .append(getProxy().getTranslation("YOU_CAN_NOW_CONTINUE_WITH_YOUR_WORK_AND_CHECK_THE_PROGRESS_IN_MAIN_MENU")).toString();
        view.showInfo(info);
    }

    private void processDDAndCCPayments() {
        // Like document creation, this sends the filter's batch id and the selected ids, then
        // shows the same start message.
        getEjbProxy().getSaldkontCaller().createDirectDebitOrCreditCardPaymentsForInvoicesFromIdList(
                getMarinaProxy(), saldkontFilterData.getSaldkontIdBatch(), getSelectedInvoicesIds());
        showInfoForLongOperationStart();
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.SendInvoicesByEmail event) {
        // Emailing needs the same checks as downloading: a non-empty selection and a generated PDF
        // for each checked row.
        if (performChecksBeforeEmailsSendAndReturnIfAllOK()) {
            view.showEmailTemplateTesterProxyView(getEmailTemplateDataForSelectedInvoices());
        }
    }

    private boolean performChecksBeforeEmailsSendAndReturnIfAllOK() {
        if (Utils.isNullOrEmpty(selectedInvoices)) {
            view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
            return false;
        }
        List<VSaldkont> refreshedSelectedInvoices = getRefreshedSelectedInvoices();
        if (!refreshedSelectedInvoices.stream().allMatch(VSaldkont::isPrintedDocumentPresent)) {
            view.showWarning(getProxy().getTranslation("AT_LEAST_ONE_OF_THE_INVOICES_DOES_NOT_HAVE_GENERATED_PDF"));
            return false;
        }
        return true;
    }

    private EmailTemplateData getEmailTemplateDataForSelectedInvoices() {
        // The ids reach the INVOICE_GENERATOR email template as the ID_SALDKONT_LIST query
        // parameter.
        QueryParameterData queryParam = new QueryParameterData("ID_SALDKONT_LIST", getSelectedInvoicesIds());
        return new EmailTemplateData(EmailTemplateType.INVOICE_GENERATOR.getCode(), Arrays.asList(queryParam));
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.ChangeDateEvent event) {
        if (Utils.isNullOrEmpty(selectedInvoices)) {
            view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
            return;
        }

        // The date form defaults to the current database date; its result returns as a
        // DateInsertedEvent with CHANGE_DATE_SENDER_ID.
        view.showSimpleDateInsertFormView(CHANGE_DATE_SENDER_ID, getProxy().getTranslation("CHANGE_DATE"),
                getProxy().getTranslation("DATE_NS"), getEjbProxy().getUtils().getCurrentDBLocalDate());
    }

    @Subscribe
    public void handleEvent(InvoiceEvents.ChangeMaturityDateEvent event) {
        if (Utils.isNullOrEmpty(selectedInvoices)) {
            view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
            return;
        }

        // The default maturity is computed by the backend from the current database date, with
        // null as the second argument, and converted to LocalDate for the form.
        LocalDate defaultMaturityDate = DateUtils.convertDateToLocalDate(getEjbProxy().getSaldkont().getMaturityDateForSaldkontFromDate(getEjbProxy().getUtils().getCurrentDBDate(), null));
        view.showSimpleDateInsertFormView(CHANGE_MATURITY_DATE_SENDER_ID, getProxy().getTranslation("CHANGE_MATURITY_DATE"),
                getProxy().getTranslation("MATURITY_NS"), defaultMaturityDate);
    }

    @Subscribe
    public void handleEvent(DateInsertedEvent event) {
        // Routes the entered date by the form's id; dates from forms with other ids are ignored.
        if (StringUtils.areTrimmedStrEql(event.getId(), CHANGE_DATE_SENDER_ID)) {
            doActionOnChangeDateConfirmation(event.getDate());
        } else if (StringUtils.areTrimmedStrEql(event.getId(), CHANGE_MATURITY_DATE_SENDER_ID)) {
            doActionOnChangeMaturityDateConfirmation(event.getDate());
        }
    }

    private void doActionOnChangeDateConfirmation(LocalDate date) {
        try {
            // The backend checks and updates every selected id; on CheckException its message is
            // shown and the table is not refreshed.
            getEjbProxy().getSaldkont().checkAndUpdateInvoicesDates(getMarinaProxy(), getSelectedInvoicesIds(), date);
            refreshInvoiceTable();
            view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
        } catch (CheckException e) {
            view.showWarning(e.getMessage());
        }
    }

    private void doActionOnChangeMaturityDateConfirmation(LocalDate date) {
        try {
            // Same flow as the invoice date change, but for maturity dates.
            getEjbProxy().getSaldkont().checkAndUpdateInvoicesMaturityDates(getMarinaProxy(), getSelectedInvoicesIds(), date);
            refreshInvoiceTable();
            view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
        } catch (CheckException e) {
            view.showWarning(e.getMessage());
        }
    }
}
