/*
 * Runs a batch print over a list of records. For saldkont records it groups those without a
 * printed document by print module and shows one batch-print form per module in turn. It stores
 * each confirmed selection from a subscribed event, then creates the reports and opens the e-mail
 * template tester with the invoice PDFs attached. The constructor starts the flow and handleEvent
 * moves it forward, sharing the grouping map, the form parameter list, the form index and the
 * selection map.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.enums.EmailTemplateType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.InternalException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.QueryParameterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class BatchPrintProxyPresenter extends BasePresenter {

	private BatchPrintProxyView view;

	/**
	 * Every step checks targetClass.isAssignableFrom(Saldkont.class), which is true for Saldkont
	 * or a supertype; for any other class the constructor starts nothing.
	 */
	private Class<?> targetClass;
	private List<Long> ids;

	/**
	 * Print module id mapped to the saldkont ids that still need printing under it.
	 */
	private Map<String, List<Long>> printModuleIdListMap;
	/**
	 * Selections the user confirmed, keyed by the module id carried in the success event.
	 */
	private Map<String, BatchPrint> printModuleBatchPrintMap;
	
	private List<BatchPrint> batchPrintParamList;
	/**
	 * Position in batchPrintParamList of the form currently shown; handleEvent moves it forward by
	 * one.
	 */
	private int currentIndex = 0;

	public BatchPrintProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BatchPrintProxyView view,
			Class<?> targetClass, List<Long> ids) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.targetClass = targetClass;
		this.ids = ids;
		printModuleIdListMap = new HashMap<>();
		printModuleBatchPrintMap = new HashMap<>();
		batchPrintParamList = new LinkedList<>();

		init();
	}

	private void init() {
		if (targetClass.isAssignableFrom(Saldkont.class)) {
			tryToStartProcedureForSaldkonts();
		}
	}

	private void tryToStartProcedureForSaldkonts() {
		try {
			startProcedureForSaldkonts();
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	private void startProcedureForSaldkonts() throws IrmException {
		List<VSaldkont> saldkonts = getEjbProxy().getSaldkont().getSaldkontViewListByIdSaldkontList(ids);
		for (VSaldkont saldkont : saldkonts) {
			// Records that already have a printed document are skipped; if every record is
			// skipped, no forms are built and the tester opens directly.
			if (!saldkont.isPrintedDocumentPresent()) {
				addSaldkontEntryToPrintModuleIdListMap(saldkont);
			}
		}
		for (Map.Entry<String, List<Long>> entry : printModuleIdListMap.entrySet()) {
			batchPrintParamList.add(createBatchPrintParamForPrintModule(entry.getKey()));
		}

		showNextReportSelectionFormOrEmailTemplateTester();
	}
	
	private void addSaldkontEntryToPrintModuleIdListMap(VSaldkont saldkont) throws CheckException {
		// The module comes from the record's invoice type, falling back to the record-type mapping
		// when no PrintModuli entity is found.
		PrintModuli printModuleByRecordType = getEjbProxy().getUtils().findEntity(PrintModuli.class, saldkont.getSaldkontVrstaRacuna());
		String printModuleId = Objects.nonNull(printModuleByRecordType) ? printModuleByRecordType.getModuleId()
				: PrintModuli.PrintModuleId.fromRecordType(saldkont.getRecordType()).getCode();
		if (StringUtils.isBlank(printModuleId) || StringUtils.areTrimmedStrEql(printModuleId, PrintModuli.PrintModuleId.UNKNOWN.getCode())) {
			throw new CheckException(StringUtils.emptyIfNull(saldkont.getSaldkontNRacuna()) + " - " + getProxy().getTranslation("OBJECT_NOT_FOUND", getProxy().getTranslation("PRINT_MODULE")));
		}
		// For records 1, 2, 3 resolving to modules A, A, B the map becomes {A: [1, 2], B: [3]}.
		if (printModuleIdListMap.containsKey(printModuleId)) {
			printModuleIdListMap.get(printModuleId).add(saldkont.getSaldkontIdSaldkont());
		} else {
			List<Long> idList = new LinkedList<Long>();
			idList.add(saldkont.getSaldkontIdSaldkont());
			printModuleIdListMap.put(printModuleId, idList);
		}
	}

	private BatchPrint createBatchPrintParamForPrintModule(String printModuleId) {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(printModuleId);
		batchPrint.setSaveReportToDatabase(false);
		batchPrint.setReturnSelection(true);
		return batchPrint;
	}
	
	/**
	 * With two modules: index 0 shows form A, the first event moves to 1 and shows form B, and the
	 * second event reaches 2 and generates the reports.
	 */
	private void showNextReportSelectionFormOrEmailTemplateTester() throws IrmException {
		if (Utils.isNullOrEmpty(batchPrintParamList)) {
			showEmailTemplateTesterProxyView();
		} else if (currentIndex < batchPrintParamList.size()) {
			view.showBatchPrintFormView(batchPrintParamList.get(currentIndex));
		} else {
			generateReportsAndShowEmailTemplateTesterView();
		}
	}
	
	private void generateReportsAndShowEmailTemplateTesterView() throws IrmException {
		if (targetClass.isAssignableFrom(Saldkont.class)) {
			generateSaldkontReports();
		}
		
		showEmailTemplateTesterProxyView();
	}
	
	private void generateSaldkontReports() throws InternalException {
		// Only modules with a confirmed selection are printed, each saldkont using its module's
		// selected BatchPrint.
		for (Map.Entry<String, BatchPrint> entry : printModuleBatchPrintMap.entrySet()) {
			List<Long> idSaldkontListForBatchPrint = printModuleIdListMap.get(entry.getKey());
			List<Saldkont> saldkontList = getEjbProxy().getSaldkont().getSaldkontListByIdSaldkontList(idSaldkontListForBatchPrint);
			
			for (Saldkont saldkont : saldkontList) {
				getEjbProxy().getSaldkontReport().createAndSaveReportForSaldkont(getMarinaProxy(), saldkont, false, entry.getValue());
			}
		}
	}
	
	private void showEmailTemplateTesterProxyView() {
		EmailTemplateData emailTemplateData = null;
		if (targetClass.isAssignableFrom(Saldkont.class)) {
			// The customer comes from the first id, and the PDFs are fetched for all ids,
			// including records skipped as already printed; ids must be non-empty here.
			VSaldkont firstSaldkont = getEjbProxy().getUtils().findEntity(VSaldkont.class, ids.get(0));
			List<FileByteData> pdfDocuments = getEjbProxy().getPrintDok().getPDFDocumentsForInvoices(ids);
			emailTemplateData = getEmailTemplateData(EmailTemplateType.INVOICE_GROUP, firstSaldkont.getSaldkontIdKupca(), pdfDocuments);
		}
		view.showEmailTemplateTesterProxyView(emailTemplateData);
	}
	
	private EmailTemplateData getEmailTemplateData(EmailTemplateType templateType, Long idLastnika, List<FileByteData> attachments) {
		EmailTemplateData emailTemplateData = new EmailTemplateData();
		emailTemplateData.setTemplateType(templateType.getCode());
		// The customer parameter is added only when an id is known; otherwise the parameter list
		// is left unset.
		if (Objects.nonNull(idLastnika)) {
			QueryParameterData mainParameter = new QueryParameterData("ID_LASTNIKA", idLastnika);
			emailTemplateData.setParameters(Arrays.asList(mainParameter));
		}
		emailTemplateData.setOverwriteTemplateAttachments(true);
		emailTemplateData.setAttachments(attachments);
		return emailTemplateData;
	}

	@Subscribe
	public void handleEvent(ReportEvents.BatchPrintSelectionSuccessEvent event) {
		// A repeated event for the same module replaces its selection but still advances
		// currentIndex.
		printModuleBatchPrintMap.put(event.getBatchPrint().getPrintModuleId(), event.getBatchPrint());
		currentIndex++;
		try {
			showNextReportSelectionFormOrEmailTemplateTester();
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
}
