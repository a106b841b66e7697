/*
 * Runs a form that exports bookkeeping transaction data for one Knjizbe, which is filled with
 * defaults and then handed to the view and to the export call. The constructor calls init, which
 * sets the caption, fills defaults, passes the entity and two dropdown sources to the view, and
 * then sets required, enabled and visible state. Defaults are filled before view.init, so the view
 * starts from the defaulted values. The subscribed handlers react to the view: confirm generates
 * the export file (and a clients file for some export types) and shows the download buttons, any
 * field change hides them again, and closing completes an optional web call.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Knjizbe;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnlocationGroup;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonFileDownloadClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class TransactionRecordExportFormPresenter extends BasePresenter {
	
	/**
	 * The download-click handler compares event IDs with these two strings to tell the main
	 * download button from the secondary one.
	 */
	public static final String DOWNLOAD_TRANSACTION_RECORD_EXPORT_ID = "DOWNLOAD_TRANSACTION_RECORD_EXPORT_ID";
	public static final String DOWNLOAD_TRANSACTION_RECORD_EXPORT_SECONDARY_ID = "DOWNLOAD_TRANSACTION_RECORD_EXPORT_SECONDARY_ID";
	
	private TransactionRecordExportFormView view;
	/**
	 * The same object gets the defaults, is passed to view.init and is passed to the export call,
	 * so it carries the form's state.
	 */
	private Knjizbe knjizbe;
	
	/**
	 * Set by getDataSourceMap and read by setFieldsVisibility, so init must build the data sources
	 * before it sets visibility, as it does.
	 */
	private List<NnlocationGroup> locationGroupList;
	
	public TransactionRecordExportFormPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxyData,
			TransactionRecordExportFormView view, Knjizbe knjizbe) {
		super(eventBus, viewEventBus, proxyData, view);
		this.view = view;
		this.knjizbe = knjizbe;
		init();
	}

	private void init() {
		if(knjizbe.getExportInvoices()) {
			view.setViewCaption(getProxy().getTranslation("EXPORT_TRANSACTION_DATA") + ": " + getProxy().getTranslation("INVOICE_NP"));
		} else {
			view.setViewCaption(getProxy().getTranslation("EXPORT_TRANSACTION_DATA"));
		}
		
		setDefaultValues();
		view.init(knjizbe, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setDefaultValues() {
		// The current date comes from the database, not the local clock, and the Greentree and
		// MYOB date defaults are based on it.
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		if(StringUtils.isBlank(knjizbe.getExportCustomerTypeCode())) {
			knjizbe.setExportCustomerTypeCode(getEjbProxy().getSettings().getExportCustomers(true));
		}
		// The location defaults to the user's current one only when the locations module is on and
		// the export type is not Greentree.
		if(Objects.isNull(knjizbe.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false) && 
				!knjizbe.getExportCustomerType().isGreentree()) {
			knjizbe.setNnlocationId(getProxy().getLocationId());
		}
		
		if(Objects.isNull(knjizbe.getExportDateFrom())) {
			if(knjizbe.getExportCustomerType().isGreentree()) {
				// For Greentree the range is the whole previous calendar month: minusMonths(1)
				// then day 1 here, and below, lengthOfMonth gives the last day, whether that is
				// the 28th, 29th, 30th or 31st.
				LocalDate firstDayOfPrevMonth = currentDate.minusMonths(1).withDayOfMonth(1);
				knjizbe.setExportDateFrom(DateUtils.convertLocalDateToDate(firstDayOfPrevMonth));				
			} else if(knjizbe.getExportCustomerType().isMyobGlGst()) {
				// For MYOB GL GST the range starts on the day after the bookkeeping conclusion
				// date. If there is no conclusion date, null is passed to the setter.
				LocalDate dateFrom = getEjbProxy().getKnjizba().getBookeepingConclusionDate();
				if(Objects.nonNull(dateFrom)) {
					dateFrom = dateFrom.plusDays(1);					
				}
				knjizbe.setExportDateFrom(DateUtils.convertLocalDateToDate(dateFrom));
			}
			
		}
		
		if(Objects.isNull(knjizbe.getExportDateTo())) {
			if(knjizbe.getExportCustomerType().isGreentree()) {
				LocalDate prevMonth = currentDate.minusMonths(1);
				LocalDate lastDayOfPrevMonth = prevMonth.withDayOfMonth(prevMonth.lengthOfMonth());
				knjizbe.setExportDateTo(DateUtils.convertLocalDateToDate(lastDayOfPrevMonth));
			} else if(knjizbe.getExportCustomerType().isMyobGlGst()) {
				// For MYOB GL GST the range ends yesterday relative to the database date.
				knjizbe.setExportDateTo(DateUtils.convertLocalDateToDate(currentDate.minusDays(1)));
			}
		}
		
		// The deferrals-only default comes from settings only when it is still unset and the type
		// is GL journal or MYOB GL, so a value already set is kept.
		if(Objects.isNull(knjizbe.getDeferralsOnly()) && knjizbe.getExportCustomerType().isGlJournalOrMyobGl()) {
			knjizbe.setDeferralsOnly(getEjbProxy().getSettings().isGlExportDeferralsOnly(true));
		}
		// Xero GST always forces includeDeferrals to true and overwrites any earlier value.
		if(knjizbe.getExportCustomerType().isXeroGst()) {
			knjizbe.setIncludeDeferrals(true);
		}
	}
	
	/**
	 * Builds the dropdown sources keyed by field name. It also stores locationGroupList as a side
	 * effect, which setFieldsVisibility needs later.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		// When the locations module is off, an empty list is used, so the "nnlocationId" key is
		// always present.
		List<Nnlocation> locationList = (getEjbProxy().getSettings().isMarinaLocationsModule(false) ? 
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()) : 
				Collections.emptyList());
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(locationList, Nnlocation.class));
		
		// Only groups whose "active" column equals YES are loaded, ordered by "description".
		locationGroupList = getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnlocationGroup.class, 
				"active", YesNoKey.YES.engVal(), "description", true);
		dataSourceMap.put("idLocationGroup", new ListDataSource<NnlocationGroup>(locationGroupList, NnlocationGroup.class));
		
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setExportDateFromFieldInputRequired();
		view.setExportDateToFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Users without the SWITCH_LOCATION right see the location they were given but cannot
		// change it.
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		view.setNnlocationIdFieldEnabled(hasRightSwitchLocation);
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		// The location group field is shown only for Greentree exports and only when at least one
		// active group exists.
		view.setIdLocationGroupFieldVisible(knjizbe.getExportCustomerType().isGreentree() 
				&& !Utils.isNullOrEmpty(locationGroupList));
		view.setMarkExportedFieldVisible(knjizbe.getExportCustomerType().isMarkExported());
		// For MYOB GL GST a setting overrides the visibility set above. When the field is hidden,
		// markExported is forced to true, so the export still marks records without asking the
		// user.
		if(knjizbe.getExportCustomerType().isMyobGlGst()) {
			boolean isMarkExportedVisible = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_MARK_EXPORTED);
			view.setMarkExportedFieldVisible(isMarkExportedVisible);
			if(!isMarkExportedVisible) {
				knjizbe.setMarkExported(true);
			}
		}
		view.setDeferralsOnlyFieldVisible(knjizbe.getExportCustomerType().isDeferralsOnly());
		view.setIncludeDeferralsFieldVisible(knjizbe.getExportCustomerType().isIncludeDeferrals());
		view.setExportGarantiesFieldVisible(knjizbe.getExportCustomerType().isExportGaranties());
		// Both download buttons start hidden, and only a successful confirm shows them.
		view.setDownloadExportFileButtonVisible(false);
		view.setDownloadSecondExportFileButtonVisible(false);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Any field change hides the buttons, so a file generated from earlier values cannot be
		// downloaded after the form has changed.
		view.setDownloadExportFileButtonVisible(false);
		view.setDownloadSecondExportFileButtonVisible(false);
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
	 * A CheckException becomes a warning and leaves the form open for correction. Other exceptions
	 * are not caught here.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToExportData();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToExportData() throws CheckException {
		FileByteData fileData = getEjbProxy().getKnjizbaExport().generateBookkeepingExportStringAndGenerateFileData(getMarinaProxy(), knjizbe);
		
		// For data-exchange types a null result means there is nothing to download, so the form
		// just closes.
		if(Objects.isNull(fileData) && knjizbe.getExportCustomerType().isDataExchange()) {	
			view.closeView();
			return;
		}
		
		view.setExportFileDownloadResource(fileData.getFileData(), fileData.getFilename());
		view.setDownloadExportFileButtonVisible(true);
		view.setDownloadExportFileButtonEnabled(true);
		
		// Clients-export types also produce a second file, served by the secondary button with its
		// own translated caption.
		if(knjizbe.getExportCustomerType().isClientsExport()) {			
			FileByteData clientsFileData = getEjbProxy().getKnjizbaExport().generateClientsExportStringAndGenerateFileData(getMarinaProxy(), knjizbe);
			view.setSecondExportFileDownloadResource(clientsFileData.getFileData(), clientsFileData.getFilename());
			String caption = getProxy().getTranslation("DOWNLOAD_V") + " - " + getProxy().getTranslation("CLIENT_NP");
			view.setDownloadSecondExportFileButtonCaption(caption);
			view.setDownloadSecondExportFileButtonVisible(true);
			view.setDownloadSecondExportFileButtonEnabled(true);
		}
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.TransactionRecordExportFormViewCloseEvent event) {
		// When the form was opened for a web call, closing it marks that call as completed.
		if(Objects.nonNull(knjizbe.getIdWebCall())) {
			getEjbProxy().getWebcall().completeWebcall(knjizbe.getIdWebCall());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonFileDownloadClickedEvent event) {
		// The clicked button is disabled after its download, so each generated file downloads once
		// until a new confirm enables it again.
		if(event.getId().equals(DOWNLOAD_TRANSACTION_RECORD_EXPORT_ID)) {
			view.setDownloadExportFileButtonEnabled(false);
		} 
		if(event.getId().equals(DOWNLOAD_TRANSACTION_RECORD_EXPORT_SECONDARY_ID)) {
			view.setDownloadSecondExportFileButtonEnabled(false);
		}
	}

}
