/*
 * Runs a compensation screen where open issued and received documents for the customer in the
 * parameter data are moved between available and selected tables, and the selected ones are then
 * closed against each other. The constructor fills the selected lists from the parameter's
 * invoices and payments and sets each to close in full. It then queries the back end for the
 * remaining documents, leaving out the selected IDs, and pushes all four lists to the view. Left
 * clicks move a row between its available and selected list; confirm asks the back end to check
 * and close the selected rows, then reloads them by ID. The four lists are mutable state shared by
 * the handlers, and every change to them is followed by a table update and a new set of totals.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.enums.Const;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.enums.SdkRnTipType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class SaldkontCompensationPresenter extends BasePresenter{
	
	//Table IDs
	public static final String ISSUED_INVOICES_TABLE_ID = "ISSUED_INVOICES_TABLE_ID";
	/**
	 * These IDs are compared, trimmed, with the table ID of each left-click event, so the view
	 * must tag its tables with the same strings.
	 */
	public static final String SELECTED_ISSUED_INVOICES_TABLE_ID = "SELECTED_ISSUED_INVOICES_TABLE_ID";
	public static final String RECEIVED_INVOICES_TABLE_ID = "RECEIVED_INVOICES_TABLE_ID";
	public static final String SELECTED_RECEIVED_INVOICES_TABLE_ID = "SELECTED_RECEIVED_INVOICES_TABLE_ID";
	
	/**
	 * Supplies the customer ID used by the filters and the caption, plus the initial invoices and
	 * payments.
	 */
	private VSaldkont saldkontParamData;
	/**
	 * Empty beans handed to view.init; nothing in this class changes them.
	 */
	private VSaldkont issuedInvoicesData;
	private VSaldkont receivedInvoicesData;
	
	//data lists
	private List<VSaldkont> issuedInvoices;
	/**
	 * Rows chosen for closing; their close amounts make up the totals and balances, and the
	 * confirm handler replaces both selected lists with new ones.
	 */
	private List<VSaldkont> selectedIssuedInvoices;
	private List<VSaldkont> receivedInvoices;
	private List<VSaldkont> selectedReceivedInvoices;

	private SaldkontCompensationView view;

	public SaldkontCompensationPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SaldkontCompensationView view,
			VSaldkont saldkontParamData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.saldkontParamData = saldkontParamData;
		this.issuedInvoicesData = new VSaldkont();
		this.receivedInvoicesData = new VSaldkont();
		// New ArrayLists are built so the handlers can add and remove rows without touching the
		// parameter's own lists; a null list becomes an empty one.
		this.selectedIssuedInvoices = Objects.nonNull(saldkontParamData.getInvoices()) ? new ArrayList<>(saldkontParamData.getInvoices()) : new ArrayList<>();
		this.selectedReceivedInvoices = Objects.nonNull(saldkontParamData.getPayments()) ? new ArrayList<>(saldkontParamData.getPayments()) : new ArrayList<>();
		
		// The selected lists must be filled before the two queries below, because each query
		// excludes the IDs of the rows already selected.
		setCalculatedValuesToSelectedInvoicesAndPayments();
		
		this.issuedInvoices = getIssuedInvoicesFromDataSourceWithoutSelectedOnes();
		this.receivedInvoices = getReceivedInvoicesFromDataSourceWithoutSelectedOnes();
		// Runs last, once all four lists exist, because it passes them to the view.
		init();
	}
	
	private void setCalculatedValuesToSelectedInvoicesAndPayments() {
		for(VSaldkont invoice : selectedIssuedInvoices) {
			setCalculatedValuesForSaldkontView(invoice);
		}
		for(VSaldkont payment : selectedReceivedInvoices) {
			setCalculatedValuesForSaldkontView(payment);
		}
	}
	
	/**
	 * Marks a row to be closed in full, so a row with outstanding 250 gets close amount 250 at 100
	 * percent; this runs when a row is selected and when it is reloaded after closure.
	 */
	private void setCalculatedValuesForSaldkontView(VSaldkont saldkont) {
		saldkont.setCloseAmount(saldkont.getOutstanding());
		saldkont.setCloseAmountPercentage(Const.ONE_HUNDRED);
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// No list data sources are passed to the view.
		view.init(getProxy(), issuedInvoicesData, receivedInvoicesData, null);
		updateTablesAndRefreshAmounts();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("OFFSET_NS");
		// The owner name is appended only when a customer ID is set and the customer entity is
		// found; otherwise the caption is the bare translation.
		if(Objects.nonNull(saldkontParamData.getSaldkontIdKupca())) {
			Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, saldkontParamData.getSaldkontIdKupca());
			caption += Objects.nonNull(owner) ? " - " + owner.getName() : "";
		}
		return caption;
	}

	private List<VSaldkont> getIssuedInvoicesFromDataSourceWithoutSelectedOnes() {
		List<VSaldkont> issuedInvoices = getEjbProxy().getSaldkont()
				.getSaldkontFilterResultList(getMarinaProxy(), getFilterDataForIssuedInvoices());
		// An empty result is replaced with a new ArrayList, so that rows moved back later have a
		// list to be added to.
		return issuedInvoices.isEmpty() ? new ArrayList<>() : issuedInvoices;
	}

	private VSaldkont getFilterDataForIssuedInvoices() {
		VSaldkont invoicesFilterData = createCommonFilterData();
		// Restricts the query to issued documents marked for closing, and excludes selected IDs so
		// that no row appears in both tables.
		invoicesFilterData.setSaldkontSdkRnTip(SdkRnTipType.ISSUED.getCode());
		invoicesFilterData.setInvoiceForClosing(true);
		invoicesFilterData.setSaldkontIdsExclude(getSelectedIssuedInvoicesIds());
		return invoicesFilterData;
	}
	
	private List<Long> getSelectedIssuedInvoicesIds() {
		return selectedIssuedInvoices.stream()
				.map(VSaldkont::getSaldkontIdSaldkont)
				.collect(Collectors.toList());
	}

	private VSaldkont createCommonFilterData() {
		VSaldkont filterData = new VSaldkont();
		filterData.setShowOpenDocuments(true);
		filterData.setSaldkontIdKupca(saldkontParamData.getSaldkontIdKupca());
		// With the marina-locations module on, the query is limited to the firm of the current
		// location; if that location is not found the firm filter stays null.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			Nnlocation nnlocation = getEjbProxy().getUtils().findEntity(Nnlocation.class, getProxy().getLocationId());
			filterData.setSaldkontNnfirmaId(Objects.nonNull(nnlocation) ? nnlocation.getNnfirmaId() : null);
		}
		return filterData;
	}

	private List<VSaldkont> getReceivedInvoicesFromDataSourceWithoutSelectedOnes() {
		List<VSaldkont> receivedInvoices = getEjbProxy().getSaldkont()
				.getSaldkontFilterResultList(getMarinaProxy(), getFilterDataForReceivedInvoices());
		return receivedInvoices.isEmpty() ? new ArrayList<>() : receivedInvoices;
	}

	private VSaldkont getFilterDataForReceivedInvoices() {
		VSaldkont invoicesFilterData = createCommonFilterData();
		invoicesFilterData.setSaldkontSdkRnTip(SdkRnTipType.RECEIVED.getCode());
		invoicesFilterData.setInvoiceForClosing(true);
		invoicesFilterData.setSaldkontIdsExclude(getSelectedReceivedInvoicesIds());
		return invoicesFilterData;
	}
	
	private List<Long> getSelectedReceivedInvoicesIds() {
		return selectedReceivedInvoices.stream()
				.map(VSaldkont::getSaldkontIdSaldkont)
				.collect(Collectors.toList());
	}
	

	private void updateTablesAndRefreshAmounts() {
		updateIssuedAndReceivedInvoicesTable();
		refreshAmounts();
	}
	
	private void updateIssuedAndReceivedInvoicesTable() {
		updateIssuedInvoicesAndSelectedIssuedInvoicesTable();
		updateReceivedInvoicesAndSelectedReceivedInvoicesTable();
	}
	
	private void updateIssuedInvoicesAndSelectedIssuedInvoicesTable() {
		updateIssuedInvoicesTable();
		updateSelectedIssuedInvoicesTable();
	}

	private void updateIssuedInvoicesTable() {
		view.updateIssuedInvoicesTable(issuedInvoices);
	}
	
	private void updateSelectedIssuedInvoicesTable() {
		view.updateSelectedIssuedInvoicesTable(selectedIssuedInvoices);
	}

	private void updateReceivedInvoicesAndSelectedReceivedInvoicesTable() {
		updateReceivedInvoicesTable();
		updateSelectedReceivedInvoicesTable();
	}

	private void updateReceivedInvoicesTable() {
		view.updateReceivedInvoicesTable(receivedInvoices);
	}
	
	private void updateSelectedReceivedInvoicesTable() {
		view.updateSelectedReceivedInvoicesTable(selectedReceivedInvoices);
	}
	
	private void refreshAmounts() {
		BigDecimal selectedIssuedInvoicesTotalOutstandingAmount = getTotalCloseAmountOnSelectedIssuedInvoices();
		BigDecimal selectedReceivedInvoicesTotalOutstandingAmount = getTotalCloseAmountOnSelectedReceivedInvoices();
		// Example: selected issued totals 300 and selected received 120, giving an issued balance
		// of 180 and a received balance of -120, so only the issued balance field is made visible.
		BigDecimal issuedInvoicesBalance = NumberUtils.subtract(selectedIssuedInvoicesTotalOutstandingAmount, selectedReceivedInvoicesTotalOutstandingAmount);
		BigDecimal receivedInvoicesBalance = NumberUtils.subtract(selectedReceivedInvoicesTotalOutstandingAmount, selectedIssuedInvoicesTotalOutstandingAmount);
		
		view.setIssuedInvoicesTotalAmountFieldValue(selectedIssuedInvoicesTotalOutstandingAmount);
		view.setReceivedInvoicesTotalAmountFieldValue(selectedReceivedInvoicesTotalOutstandingAmount);
		view.setIssuedInvoicesBalanceFieldValue(issuedInvoicesBalance);
		view.setReceivedInvoicesBalanceFieldValue(receivedInvoicesBalance);
		
		view.setIssuedInvoicesBalanceFieldVisible(NumberUtils.isPositive(issuedInvoicesBalance));
		view.setReceivedInvoicesBalanceFieldVisible(NumberUtils.isPositive(receivedInvoicesBalance));
	}
	
	/**
	 * Absolute values are summed, so the sign of a stored close amount has no effect: -50 and 70
	 * add up to 120, and an empty list gives zero.
	 */
	private BigDecimal getTotalCloseAmountOnSelectedIssuedInvoices() {
	    return selectedIssuedInvoices.stream()
	    		.map(VSaldkont::getCloseAmount)
	    		.map(val -> NumberUtils.absoluteValue(val))
	    		.reduce(BigDecimal.ZERO, BigDecimal::add);
	}
	
	/**
	 * Same absolute-value sum as for the issued side, over the selected received rows.
	 */
	private BigDecimal getTotalCloseAmountOnSelectedReceivedInvoices() {
	    return selectedReceivedInvoices.stream()
	    		.map(VSaldkont::getCloseAmount)
	    		.map(val -> NumberUtils.absoluteValue(val))
	    		.reduce(BigDecimal.ZERO, BigDecimal::add);
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Clicks that carry no bean are ignored.
		if(Objects.isNull(event.getSelectedBean())) {
			return;
		}
		
		// Each branch moves the clicked row to the other list of its pair; the bean is cast to
		// VSaldkont, so every table must hold VSaldkont rows.
		if(StringUtils.areTrimmedStrEql(event.getTableId(), ISSUED_INVOICES_TABLE_ID)) {
			doActionOnIssuedInvoiceSelection((VSaldkont)event.getSelectedBean());
		}else if(StringUtils.areTrimmedStrEql(event.getTableId(), SELECTED_ISSUED_INVOICES_TABLE_ID)) {
			doActionOnSelectedIssuedInvoiceSelection((VSaldkont)event.getSelectedBean());
		}else if(StringUtils.areTrimmedStrEql(event.getTableId(), RECEIVED_INVOICES_TABLE_ID)) {
			doActionOnReceivedInvoiceSelection((VSaldkont)event.getSelectedBean());
		}else if(StringUtils.areTrimmedStrEql(event.getTableId(), SELECTED_RECEIVED_INVOICES_TABLE_ID)) {
			doActionOnSelectedReceivedInvoiceSelection((VSaldkont)event.getSelectedBean());
		}
		view.focusView();
	}
	
	/**
	 * remove depends on VSaldkont equality to find the row; the row is then reset to close its
	 * whole outstanding amount.
	 */
	private void doActionOnIssuedInvoiceSelection(VSaldkont issuedInvoice) {
		issuedInvoices.remove(issuedInvoice);
		selectedIssuedInvoices.add(issuedInvoice);
		setCalculatedValuesForSaldkontView(issuedInvoice);
		updateTablesAndRefreshAmounts();
	}
	
	/**
	 * Close values are left as they are here; they are set again if the row is selected once more.
	 */
	private void doActionOnSelectedIssuedInvoiceSelection(VSaldkont selectedIssuedInvoice) {
		selectedIssuedInvoices.remove(selectedIssuedInvoice);
		issuedInvoices.add(selectedIssuedInvoice);
		updateTablesAndRefreshAmounts();
	}
	
	private void doActionOnReceivedInvoiceSelection(VSaldkont receivedInvoice) {
		receivedInvoices.remove(receivedInvoice);
		selectedReceivedInvoices.add(receivedInvoice);
		setCalculatedValuesForSaldkontView(receivedInvoice);
		updateTablesAndRefreshAmounts();
	}
	
	private void doActionOnSelectedReceivedInvoiceSelection(VSaldkont selectedReceivedInvoice) {
		selectedReceivedInvoices.remove(selectedReceivedInvoice);
		receivedInvoices.add(selectedReceivedInvoice);
		updateTablesAndRefreshAmounts();
	}

	/**
	 * Selection changes, right clicks and header clicks are subscribed to but do nothing.
	 */
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		// Passes the live selected lists, not copies.
		tryToCloseIssuedInvoicesWithReceivedInvoices(selectedIssuedInvoices, selectedReceivedInvoices);
	}
	
	/**
	 * CheckException is caught before IrmException, so it is shown as a warning and any other
	 * IrmException as an error; in both cases the lists stay unchanged.
	 */
	private void tryToCloseIssuedInvoicesWithReceivedInvoices(List<VSaldkont> invoices, List<VSaldkont> payments) {
		try {
			closeIssuedInvoicesWithReceivedInvoices(invoices, payments);
		}catch (CheckException e) {
			view.showWarning(e.getMessage());
		}catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void closeIssuedInvoicesWithReceivedInvoices(List<VSaldkont> issuedInvoices, 
			List<VSaldkont> receivedInvoices) throws IrmException {
		// The refresh and the notification run only if the back-end call returns without throwing.
		getEjbProxy().getSaldkont()
			.checkAndCloseIssuedInvoicesWithReceivedInvoices(getMarinaProxy(), issuedInvoices, receivedInvoices);
		refreshSelectedIssuedInvoicesAndReceivedInvoicesAfterClosure();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	/**
	 * Only the selected lists are reloaded; the available tables are not queried again.
	 */
	private void refreshSelectedIssuedInvoicesAndReceivedInvoicesAfterClosure() {
		refreshSelectedIssuedInvoicesAfterClosure();
		refreshSelectedReceivedInvoicesAfterClosure();
		refreshAmounts();
	}
	
	private void refreshSelectedIssuedInvoicesAfterClosure() {
		// Rebuilds the list from a fresh lookup of each ID, so rows show their state after
		// closure; rows that are no longer open drop out.
		List<VSaldkont> newSelectedIssuedInvoices = new ArrayList<>(selectedIssuedInvoices.size());
		for(VSaldkont selectedInvoice : selectedIssuedInvoices) {
			getSaldkontByIdAndAddToListIfOpen(selectedInvoice.getSaldkontIdSaldkont(), newSelectedIssuedInvoices);
		}
		// The field now refers to a new list, which is why the selected table is updated right
		// after.
		selectedIssuedInvoices = newSelectedIssuedInvoices;
		updateSelectedIssuedInvoicesTable();
	}

	private void getSaldkontByIdAndAddToListIfOpen(Long idSaldkont, List<VSaldkont> saldkontList) {
		// If the reloaded row now has an outstanding of 180, its close amount becomes 180 before
		// the open check decides whether it stays.
		VSaldkont saldkontView = getEjbProxy().getUtils().findEntity(VSaldkont.class, idSaldkont);
		setCalculatedValuesForSaldkontView(saldkontView);
		if(saldkontView.isOpen()) {
			saldkontList.add(saldkontView);
		}
	}
	
	/**
	 * Same reload-and-filter step as for the issued side, applied to the selected received rows.
	 */
	private void refreshSelectedReceivedInvoicesAfterClosure() {
		List<VSaldkont> newSelectedReceivedInvoices = new ArrayList<>(selectedReceivedInvoices.size());
		for(VSaldkont selectedPayment : selectedReceivedInvoices) {
			getSaldkontByIdAndAddToListIfOpen(selectedPayment.getSaldkontIdSaldkont(), newSelectedReceivedInvoices);
		}
		selectedReceivedInvoices = newSelectedReceivedInvoices;
		updateSelectedReceivedInvoicesTable();
	}
}
