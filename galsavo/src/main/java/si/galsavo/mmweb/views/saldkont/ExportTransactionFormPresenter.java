/*
 * Drives an export dialog for a VTransactionExport. The constructor fills missing dates and flags
 * with defaults, initialises the view on the bean, asks the view to add only the fields this
 * export needs, and hides the download button. On a confirm click the export text is generated
 * through the EJB proxy. A non-blank result is encoded as UTF-8 bytes, handed to the view as a
 * downloadable file, and the download button is shown; a blank result gives a "no results" warning
 * and hides the button. A cancel click closes the view.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Objects;

import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ExportTransactionFormPresenter extends BasePresenter {
	
	private ExportTransactionFormView view;
	private VTransactionExport transactionExport;
	/**
	 * Read once in the constructor from the database clock and used for the invoice month range.
	 */
	private LocalDate currentDate;
	
	public ExportTransactionFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ExportTransactionFormView view, VTransactionExport transactionExport) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.transactionExport = transactionExport;
		this.currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		// Runs from the constructor, so the view is fully built before the presenter is returned.
		init();
	}
	
	/**
	 * Defaults are written into the bean before view.init binds it. The view's add methods use the
	 * field creator and row layouts created in view.init, so addOrReplaceComponents must come
	 * after it. No data source map is passed here.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(transactionExport, null);
		addOrReplaceComponents();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		String viewCaption = getProxy().getTranslation("EXPORT_TRANSACTION_DATA");
		
		// Only INVOICES and PAYMENTS add a suffix; any other type keeps the plain translated
		// caption.
		switch (transactionExport.getTransactionExportType()) {
		case INVOICES:
			viewCaption += " - " + getProxy().getTranslation("INVOICE_NP");
			break;
		case PAYMENTS:
			viewCaption += " - " + getProxy().getTranslation("PAYMENT_NP");
			break;
		default:
			break;
		}
		
		return viewCaption;
	}
	
	/**
	 * Each default is applied only where the bean value is null, so values already set on the bean
	 * are kept. The mark-exported and transaction-date defaults also need their option strings to
	 * read true through getBoolFromEngStr.
	 */
	private void setDefaultValues() {
		if(Objects.isNull(transactionExport.getDate())) {
			transactionExport.setDate(getDefaultDate());
		}
		
		if(Objects.isNull(transactionExport.getDateFrom())) {
			transactionExport.setDateFrom(getDefaultDateFrom());
		}
		
		if(Objects.isNull(transactionExport.getDateTo())) {
			transactionExport.setDateTo(getDefaultDateTo());
		}
		
		if(Objects.isNull(transactionExport.getMarkExported()) && StringUtils.getBoolFromEngStr(transactionExport.getMarkExportedOption())) {
			transactionExport.setMarkExported(true);
		}
		
		if(Objects.isNull(transactionExport.getTransactionDate()) && StringUtils.getBoolFromEngStr(transactionExport.getGenerateOppositeTransactions())) {
			transactionExport.setTransactionDate(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
	}
	
	/**
	 * For payment exports, returns the database's current date passed through
	 * DateUtils.getCurrentDateOrFirstWorkingDayOnWeekend; other types get null, which leaves the
	 * date empty.
	 */
	private LocalDate getDefaultDate() {
		if(transactionExport.getTransactionExportType().isPayments()) {
			return DateUtils.getCurrentDateOrFirstWorkingDayOnWeekend(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		return null;
	}
	
	/**
	 * Invoice exports default to the whole current month: dateFrom is day 1 and dateTo is
	 * lengthOfMonth, for example day 30 in a 30-day month or day 29 in a leap-year February.
	 */
	private LocalDate getDefaultDateFrom() {
		if(transactionExport.getTransactionExportType().isInvoices()) {
			return currentDate.withDayOfMonth(1);
		}
		return null;
	}
	
	private LocalDate getDefaultDateTo() {
		if(transactionExport.getTransactionExportType().isInvoices()) {
			return currentDate.withDayOfMonth(currentDate.lengthOfMonth());
		}
		return null;
	}
	
	/**
	 * The transaction-date field is added only together with the opposite-transactions field.
	 */
	private void addOrReplaceComponents() {		
		if(transactionExport.isDateRequired()){
			view.addDateField();
		}
		if(transactionExport.isDateFromRequired()){
			view.addDateFromField();
		}
		if(transactionExport.isDateToRequired()){
			view.addDateToField();
		}
		if(StringUtils.getBoolFromEngStr(transactionExport.getMarkExportedOption())){
			view.addMarkExportedField();
		}
		if(StringUtils.getBoolFromEngStr(transactionExport.getGenerateOppositeTransactions())){
			view.addGenerateOppositeTransactionsField();
			view.addTransactionDateField();
		}
	}
	
	/**
	 * Stays hidden until a confirm click yields a non-blank export.
	 */
	private void setFieldsVisibility() {
		view.setDownloadExportFileButtonVisible(false);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		tryToExportTransactions();
	}
	
	/**
	 * CheckException is caught first and shown as a warning; any other IrmException is shown as an
	 * error.
	 */
	private void tryToExportTransactions() {
		try {
			exportTransactions();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void exportTransactions() throws IrmException {
		String exportString = getEjbProxy().getTransactionExport().generateExportStringForTransactions(getMarinaProxy(), transactionExport);
		if(StringUtils.isNotBlank(exportString)){
			doActionOnKnownExportString(exportString);
		}else{
			doActionOnUnknownExportString();
		}
	}
	
	/**
	 * The download resource is updated before the button is shown, so a click fetches the new
	 * bytes under the file name derived from the export.
	 */
	private void doActionOnKnownExportString(String exportString) {
		String exportFileName = getEjbProxy().getTransactionExport().getExportFileNameWithExtensionFromTransactionExport(getMarinaProxy(), transactionExport); 
		view.setExportFileDownloadResource(exportString.getBytes(StandardCharsets.UTF_8), exportFileName);
		view.setDownloadExportFileButtonVisible(true);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	private void doActionOnUnknownExportString() {
		view.showWarning(getProxy().getTranslation("NO_RESULTS"));
		view.setDownloadExportFileButtonVisible(false);
	}
}
