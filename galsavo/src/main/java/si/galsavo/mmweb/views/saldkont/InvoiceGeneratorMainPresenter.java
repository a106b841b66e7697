/*
 * Drives a tabbed invoice generator with three optional selection tabs (samples, work-order
 * services, regular services), a preview tab and a results tab. Each selection event turns the
 * chosen rows into invoice data details and stores them in a list kept for that source. It then
 * merges all three lists, renumbers them and has the backend group them for the preview tab. A
 * create-invoices confirmation sends the stored ids and filter dates of the enabled tabs to the
 * backend, clears all stored selections and shows the resulting batch in the results tab.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.InvoiceGeneratorData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.SelectedTabEvent;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ContextClickEvents;

public class InvoiceGeneratorMainPresenter extends BasePresenter {

	public static final String INVOICE_GENERATOR_SAMPLE_SELECTION_VIEW_ID = "invoiceGeneratorSampleSelectionViewId";
	public static final String INVOICE_GENERATOR_WORK_ORDER_SERVICE_SELECTION_VIEW_ID = "invoiceGeneratorWorkOrderServiceSelectionViewId";
	public static final String INVOICE_GENERATOR_SERVICE_SELECTION_VIEW_ID = "invoiceGeneratorServiceSelectionViewId";
	public static final String INVOICE_GENERATOR_PREVIEW_VIEW_ID = "invoiceGeneratorPreviewViewId";
	public static final String INVOICE_GENERATOR_RESULTS_VIEW_ID = "invoiceGeneratorResultsViewId";
	
	private InvoiceGeneratorSampleSelectionPresenter invoiceGeneratorSampleSelectionPresenter;
	private InvoiceGeneratorWorkOrderServiceSelectionPresenter invoiceGeneratorWorkOrderServiceSelectionPresenter;
	private InvoiceGeneratorServiceSelectionPresenter invoiceGeneratorServiceSelectionPresenter;
	private InvoiceGeneratorPreviewPresenter invoiceGeneratorPreviewPresenter;
	private InvoiceGeneratorResultsPresenter invoiceGeneratorResultsPresenter;
	
	private InvoiceGeneratorMainView view;
	/**
	 * Never null after construction; it is handed to the results tab as that tab's starting
	 * filter.
	 */
	private VSaldkont invoiceResultsFilterData;
	
	/**
	 * Ids of the selected rows per source, kept apart from the details because
	 * getInvoiceGeneratorData sends these ids, not the details, to the backend.
	 */
	private List<Long> idVpsList;
	private List<Long> idStoritveWorkOrderList;
	private List<Long> idStoritveList;
	
	/**
	 * One detail list per source: each selection event replaces only its own list, so details
	 * chosen earlier on other tabs stay in the preview until invoices are created.
	 */
	private List<PaymentData> invoiceDataDetailsForSampleServices;
	private List<PaymentData> invoiceDataDetailsForWorkOrderServices;
	private List<PaymentData> invoiceDataDetailsForRegularServices;
	
	public InvoiceGeneratorMainPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			InvoiceGeneratorMainView view, VSaldkont invoiceResultsFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Falls back to an empty filter object so the results tab always receives one.
		this.invoiceResultsFilterData = Objects.nonNull(invoiceResultsFilterData) ? invoiceResultsFilterData : new VSaldkont();
		// All six lists start empty, so a regroup or an invoice creation before any selection
		// works on empty data instead of null.
		this.idVpsList = new LinkedList<>();
		this.idStoritveWorkOrderList = new LinkedList<>();
		this.idStoritveList = new LinkedList<>();
		this.invoiceDataDetailsForSampleServices = new LinkedList<>();
		this.invoiceDataDetailsForWorkOrderServices = new LinkedList<>();
		this.invoiceDataDetailsForRegularServices = new LinkedList<>();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		view.init();
		// Tabs must exist before setFieldsVisibility runs, because that hides the preview tab by
		// id.
		addOrReplaceComponents();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		return getProxy().getTranslation("INVOICE_GENERATOR");
	}
	
	/**
	 * A selection tab is added only when its boolean marina setting is true (default false);
	 * otherwise its presenter field stays null, which is why later code checks these three fields
	 * for null. Preview and results tabs are always added.
	 */
	public void addOrReplaceComponents() {
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_ENABLE_SAMPLES_SELECTION, false)) {
			invoiceGeneratorSampleSelectionPresenter = view.addInvoiceGeneratorSampleSelectionView(getProxy(), new VMVzorciPs());
		}
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_ENABLE_WORK_ORDERS_SELECTION, false)) {
			invoiceGeneratorWorkOrderServiceSelectionPresenter = view.addInvoiceGeneratorWorkOrderServiceSelectionView(getProxy(), new VStoritve());
		}
		if (getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.INVOICE_GENERATOR_ENABLE_SERVICES_SELECTION, false)) {
			invoiceGeneratorServiceSelectionPresenter = view.addInvoiceGeneratorServiceSelectionView(getProxy(), new VStoritve());
		}
		invoiceGeneratorPreviewPresenter = view.addInvoiceGeneratorPreviewView(getProxy());
		invoiceGeneratorResultsPresenter = view.addInvoiceGeneratorResultsView(getProxy(), invoiceResultsFilterData);
	}
	
	/**
	 * The preview stays hidden until a selection event has produced data to show.
	 */
	private void setFieldsVisibility() {
		view.setTabVisibleById(INVOICE_GENERATOR_PREVIEW_VIEW_ID, false);
	}
	
	public InvoiceGeneratorMainView getView() {
		return view;
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		// Builds a shortcut that reopens this marina view under the translated caption and lets
		// the user edit it in a form.
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(
				getMarinaProxy(), MarinaViewType.INVOICE_GENERATOR_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	/**
	 * On every tab change the Enter-key search shortcut is removed from each existing searchable
	 * tab and added back only on the tab whose id matches, so Enter searches in the visible tab
	 * alone; selecting the preview tab, for example, leaves no Enter shortcut set.
	 */
	@Subscribe
	public void handleEvent(SelectedTabEvent event) {
		if (Objects.nonNull(invoiceGeneratorSampleSelectionPresenter)) {
			invoiceGeneratorSampleSelectionPresenter.getView().removeSearchButtonClickShortcut();
			if (StringUtils.areTrimmedStrEql(event.getId(), INVOICE_GENERATOR_SAMPLE_SELECTION_VIEW_ID)) {
				invoiceGeneratorSampleSelectionPresenter.getView().setSearchButtonEnterKeyClickShortcut();
			}
		}
		if (Objects.nonNull(invoiceGeneratorWorkOrderServiceSelectionPresenter)) {
			invoiceGeneratorWorkOrderServiceSelectionPresenter.getView().removeSearchButtonClickShortcut();
			if (StringUtils.areTrimmedStrEql(event.getId(), INVOICE_GENERATOR_WORK_ORDER_SERVICE_SELECTION_VIEW_ID)) {
				invoiceGeneratorWorkOrderServiceSelectionPresenter.getView().setSearchButtonEnterKeyClickShortcut();
			}
		}
		if (Objects.nonNull(invoiceGeneratorServiceSelectionPresenter)) {
			invoiceGeneratorServiceSelectionPresenter.getView().removeSearchButtonClickShortcut();
			if (StringUtils.areTrimmedStrEql(event.getId(), INVOICE_GENERATOR_SERVICE_SELECTION_VIEW_ID)) {
				invoiceGeneratorServiceSelectionPresenter.getView().setSearchButtonEnterKeyClickShortcut();
			}
		}
		if (Objects.nonNull(invoiceGeneratorResultsPresenter)) {
			invoiceGeneratorResultsPresenter.getView().removeSearchButtonClickShortcut();
			if (StringUtils.areTrimmedStrEql(event.getId(), INVOICE_GENERATOR_RESULTS_VIEW_ID)) {
				invoiceGeneratorResultsPresenter.getView().setSearchButtonEnterKeyClickShortcut();
			}
		}
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceGeneratorSampleSelectionEvent event) {
		try {
			// The sample ids are stored for the later invoice creation; the details built from
			// them are stored separately in the call below.
			idVpsList = event.getSelectedSamples().stream().map(s -> s.getIdVps()).collect(Collectors.toList());
			createServicesFromSelectedSamplesAndGroupInvoiceDataDetails(idVpsList);
			doActionAfterSamplesSelectionSuccess();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void createServicesFromSelectedSamplesAndGroupInvoiceDataDetails(List<Long> idVpsList) throws IrmException {
		// Services are generated for the date range currently in the sample tab's filter, and the
		// same range is sent again when invoices are created.
		List<MStoritve> sampleServices = getEjbProxy().getInvoiceGenerator().generateServicesFromSamplesInPeriod(getMarinaProxy(), idVpsList,
				invoiceGeneratorSampleSelectionPresenter.getSampleFilterData().getDateFromFilter(),
				invoiceGeneratorSampleSelectionPresenter.getSampleFilterData().getDateToFilter(), false);
		invoiceDataDetailsForSampleServices = getEjbProxy().getInvoiceData().getInvoiceDataDetailsFromServiceList(new PaymentData(), sampleServices);
		groupAllInvoiceDataDetailsAndUpdateView();
	}
	
	/**
	 * Opens the preview tab, then moves the user to the next visible step: work-order tab first,
	 * then regular service tab, and the preview tab when neither is shown.
	 */
	private void doActionAfterSamplesSelectionSuccess() {
		view.setTabVisibleById(INVOICE_GENERATOR_PREVIEW_VIEW_ID, true);
		if (view.isTabVisibleById(INVOICE_GENERATOR_WORK_ORDER_SERVICE_SELECTION_VIEW_ID)) {
			view.selectTabById(INVOICE_GENERATOR_WORK_ORDER_SERVICE_SELECTION_VIEW_ID);
		} else if (view.isTabVisibleById(INVOICE_GENERATOR_SERVICE_SELECTION_VIEW_ID)) {
			view.selectTabById(INVOICE_GENERATOR_SERVICE_SELECTION_VIEW_ID);
		} else {
			view.selectTabById(INVOICE_GENERATOR_PREVIEW_VIEW_ID);
		}
	}
	
	/**
	 * Merges in a fixed order (samples, work orders, regular services), so the numbering below
	 * follows that order.
	 */
	private void groupAllInvoiceDataDetailsAndUpdateView() {
		Stream<PaymentData> sampleAndWoInvoiceDataDetailsStream = Stream.concat(invoiceDataDetailsForSampleServices.stream(),
				invoiceDataDetailsForWorkOrderServices.stream());
		List<PaymentData> invoiceDataDetails = Stream.concat(sampleAndWoInvoiceDataDetailsStream, invoiceDataDetailsForRegularServices.stream())
				.collect(Collectors.toList());
		assignNewManualIdsToInvoiceDataDetails(invoiceDataDetails);
		// Grouping is done by the backend from the freshly numbered details, and the preview
		// presenter receives the groups and refreshes its tables.
		List<PaymentData> invoiceDataGroups = getEjbProxy().getSaldkont().getInvoiceDataGroupsFromInvoiceDataDetailsForInvoiceGenerator(
				getMarinaProxy(), invoiceDataDetails);
		invoiceGeneratorPreviewPresenter.setInvoiceDataGroupsAndUpdateTables(invoiceDataGroups);
	}
	
	/**
	 * Ids are given again on every regroup so they run 1..n across the merged list; for example,
	 * two sample details and three regular ones get ids 1 to 5.
	 */
	private void assignNewManualIdsToInvoiceDataDetails(List<PaymentData> invoiceDataDetails) {
		long counter = 1L;
		for (PaymentData invoiceDataDetail : invoiceDataDetails) {
			invoiceDataDetail.setId(Long.valueOf(counter++));
		}
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceGeneratorWorkOrderServiceSelectionEvent event) {
		try {
			// Ids are taken from the selected view rows, before they are converted to service
			// entities.
			idStoritveWorkOrderList = event.getSelectedServices().stream().map(s -> s.getIdStoritve()).collect(Collectors.toList());
			createServicesFromSelectedWorkOrderServicesAndGroupInvoiceDataDetails(event.getSelectedServices());
			doActionAfterWorkOrderServicesSelectionSuccess();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	private void createServicesFromSelectedWorkOrderServicesAndGroupInvoiceDataDetails(List<VStoritve> selectedServices) throws IrmException {
		List<MStoritve> services = getEjbProxy().getServices().getMStoritveListFromMStoritveViewDataList(getMarinaProxy(), selectedServices);
		// Services with a blank calculating value are billed as they are; those with a value are
		// passed to the backend to generate services for the work-order tab's date range. Example:
		// three selected, one with a calculating value, gives two used directly plus whatever the
		// backend generates for that one.
		List<MStoritve> nonRecurringWorkOrderServices = services.stream().filter(s -> StringUtils.isBlank(s.getCalculating())).collect(Collectors.toList());
		List<MStoritve> recurringWorkOrderServices = services.stream().filter(s -> StringUtils.isNotBlank(s.getCalculating())).collect(Collectors.toList());
		List<MStoritve> newWorkOrderServices = getEjbProxy().getInvoiceGenerator().generateServicesFromWorkOrderRecurringServicesInPeriod(getMarinaProxy(),
				recurringWorkOrderServices, invoiceGeneratorWorkOrderServiceSelectionPresenter.getStoritveFilterData().getDateFromFilter(),
				invoiceGeneratorWorkOrderServiceSelectionPresenter.getStoritveFilterData().getDateToFilter(), false);
		// The combined list replaces any earlier work-order details.
		List<MStoritve> allServices = new LinkedList<>();
		allServices.addAll(nonRecurringWorkOrderServices);
		allServices.addAll(newWorkOrderServices);
		invoiceDataDetailsForWorkOrderServices = getEjbProxy().getInvoiceData().getInvoiceDataDetailsFromServiceList(new PaymentData(), allServices);
		groupAllInvoiceDataDetailsAndUpdateView();
	}
	
	private void doActionAfterWorkOrderServicesSelectionSuccess() {
		view.setTabVisibleById(INVOICE_GENERATOR_PREVIEW_VIEW_ID, true);
		if (view.isTabVisibleById(INVOICE_GENERATOR_SERVICE_SELECTION_VIEW_ID)) {
			view.selectTabById(INVOICE_GENERATOR_SERVICE_SELECTION_VIEW_ID);
		} else {
			view.selectTabById(INVOICE_GENERATOR_PREVIEW_VIEW_ID);
		}
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceGeneratorServiceSelectionEvent event) {
		// Regular services are converted directly, with no date range or generation step, and this
		// handler has no try/catch around the backend calls.
		idStoritveList = event.getSelectedServices().stream().map(s -> s.getIdStoritve()).collect(Collectors.toList());
		List<MStoritve> services = getEjbProxy().getServices().getMStoritveListFromMStoritveViewDataList(getMarinaProxy(), event.getSelectedServices());
		invoiceDataDetailsForRegularServices = getEjbProxy().getInvoiceData().getInvoiceDataDetailsFromServiceList(new PaymentData(), services);
		groupAllInvoiceDataDetailsAndUpdateView();
		doActionAfterServicesSelectionSuccess();
	}
	
	/**
	 * Regular services are the last selection step, so the preview tab is always opened next.
	 */
	private void doActionAfterServicesSelectionSuccess() {
		view.setTabVisibleById(INVOICE_GENERATOR_PREVIEW_VIEW_ID, true);
		view.selectTabById(INVOICE_GENERATOR_PREVIEW_VIEW_ID);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceGeneratorCreateInvoicesConfirmationEvent event) {
		tryToCreateInvoices();
	}

	private void tryToCreateInvoices() {
		try {
			createInvoices();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void createInvoices() throws IrmException {
		// The backend returns the id of the created batch, which may be null;
		// doActionOnInvoiceCreationSuccess handles both cases.
		Long idBatch = getEjbProxy().getInvoiceGenerator().createServicesAndInvoices(getMarinaProxy(), getInvoiceGeneratorData());
		doActionOnInvoiceCreationSuccess(idBatch);
	}

	/**
	 * Main invoice data comes from the preview tab; ids and filter dates are added only for
	 * enabled selection tabs, so fields for a disabled tab are left unset.
	 */
	private InvoiceGeneratorData getInvoiceGeneratorData() {
		InvoiceGeneratorData invoiceGeneratorData = new InvoiceGeneratorData();
		invoiceGeneratorData.setInvoiceMainData(invoiceGeneratorPreviewPresenter.getInvoiceMainData());
		if (Objects.nonNull(invoiceGeneratorSampleSelectionPresenter)) {
			invoiceGeneratorData.setIdVpsList(idVpsList);
			invoiceGeneratorData.setSampleServicesDateFrom(invoiceGeneratorSampleSelectionPresenter.getSampleFilterData().getDateFromFilter());
			invoiceGeneratorData.setSampleServicesDateTo(invoiceGeneratorSampleSelectionPresenter.getSampleFilterData().getDateToFilter());
		}
		if (Objects.nonNull(invoiceGeneratorWorkOrderServiceSelectionPresenter)) {
			invoiceGeneratorData.setIdStoritveWorkOrderList(idStoritveWorkOrderList);
			invoiceGeneratorData.setWorkOrderServicesDateFrom(invoiceGeneratorWorkOrderServiceSelectionPresenter.getStoritveFilterData().getDateFromFilter());
			invoiceGeneratorData.setWorkOrderServicesDateTo(invoiceGeneratorWorkOrderServiceSelectionPresenter.getStoritveFilterData().getDateToFilter());
		}
		if (Objects.nonNull(invoiceGeneratorServiceSelectionPresenter)) {
			invoiceGeneratorData.setIdStoritveList(idStoritveList);
		}
		return invoiceGeneratorData;
	}
	
	/**
	 * Runs after a successful creation. It re-runs the selection searches, then clears every
	 * stored id and detail list so the next preview starts empty.
	 */
	private void doActionOnInvoiceCreationSuccess(Long idBatch) {
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		refreshSelectionViews();
		idVpsList.clear();
		idStoritveWorkOrderList.clear();
		idStoritveList.clear();
		invoiceDataDetailsForSampleServices.clear();
		invoiceDataDetailsForWorkOrderServices.clear();
		invoiceDataDetailsForRegularServices.clear();
		// With a batch id, the results tab reloads its batch choices, selects this batch and
		// refreshes its tables; without one, it keeps its current filter.
		if (Objects.nonNull(idBatch)) {
			invoiceGeneratorResultsPresenter.updateBatchFilterSelections();
			invoiceGeneratorResultsPresenter.getView().setIdBatchFilterFieldValue(idBatch);
			invoiceGeneratorResultsPresenter.updateInvoiceAndInvoiceDataTable();
		}
		view.selectTabById(INVOICE_GENERATOR_RESULTS_VIEW_ID);
		// The preview is hidden again because its data was cleared above; PDF creation is started
		// last, after the results tab shows the batch.
		view.setTabVisibleById(INVOICE_GENERATOR_PREVIEW_VIEW_ID, false);
		invoiceGeneratorResultsPresenter.createPdfDocuments(true);
	}
	
	/**
	 * Each enabled selection tab searches again with its current filter, so the rows just invoiced
	 * can be shown again in their new state.
	 */
	private void refreshSelectionViews() {
		if (Objects.nonNull(invoiceGeneratorSampleSelectionPresenter)) {
			invoiceGeneratorSampleSelectionPresenter.search();
		}
		if (Objects.nonNull(invoiceGeneratorWorkOrderServiceSelectionPresenter)) {
			invoiceGeneratorWorkOrderServiceSelectionPresenter.search();
		}
		if (Objects.nonNull(invoiceGeneratorServiceSelectionPresenter)) {
			invoiceGeneratorServiceSelectionPresenter.search();
		}
	}

}
