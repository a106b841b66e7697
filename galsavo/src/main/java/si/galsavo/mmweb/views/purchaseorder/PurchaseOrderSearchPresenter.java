/*
 * Sets up the purchase-order search window. First it fills defaults into the filter bean. Then it
 * hands the bean and the option lists to the view to build the form, and applies the user's rights
 * and the settings to fields. Last, it creates the table presenter and runs the first search. The
 * same VPurchaseOrder instance is given to the form and to the table presenter, which reads it for
 * each count and page query. Afterwards it answers the search, clear and field-change events
 * posted on the presenter bus.
 */
package si.galsavo.mmweb.views.purchaseorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnpc;
import si.galsavo.mm.entities.PurchaseStatus;
import si.galsavo.mm.entities.VPurchaseOrder;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class PurchaseOrderSearchPresenter extends BasePresenter {

	private PurchaseOrderSearchView view;
	private PurchaseOrderTablePresenter workOrderTablePresenter;
	private VPurchaseOrder purchaseOrderFilterData;
	
	public PurchaseOrderSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			PurchaseOrderSearchView view, VPurchaseOrder purchaseOrderFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.purchaseOrderFilterData = purchaseOrderFilterData;
		init();
	}

	private void init() {	
		// The order of these steps matters. Defaults go in before the form is built so the fields
		// show them, and the form must exist before the enable and visibility calls look fields up
		// on it. The table comes last, so its first query already sees the defaulted filter.
		setDefaultFilterValues();
		view.setViewCaption(getViewCaption());
		view.init(purchaseOrderFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addPurchaseOrderTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// A blank status becomes the open status code, while a status supplied by the caller is
		// kept.
		if (StringUtils.isBlank(purchaseOrderFilterData.getStatus())) {
			purchaseOrderFilterData.setStatus(PurchaseStatus.PurchaseStatusType.OPEN.getCode());
		}
		// The user's current location is filled in only when no location was given and the marina
		// locations module setting is on.
		if (Objects.isNull(purchaseOrderFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			purchaseOrderFilterData.setNnlocationId(getProxy().getLocationId());
		}		
	}
	
	public String getViewCaption() {
		return getProxy().getTranslation("PURCHASE_ORDER_NP");
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// These map keys are the same property IDs the view passes to its field creator, so a
		// renamed key leaves that field without its option list.
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		// Only entries whose active column is the YES value are listed, ordered by description.
		List<PurchaseStatus> purchaseOrderStatuses = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(PurchaseStatus.class, 
				"active", YesNoKey.YES.engVal(),"description");
		dataSourceMap.put("status", new ListDataSource<>(purchaseOrderStatuses, PurchaseStatus.class));
		dataSourceMap.put("profitCenter", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nnpc.class, "opis"), Nnpc.class));
		return dataSourceMap;
	}
	
	private void addPurchaseOrderTableAndPerformSearch() {
		workOrderTablePresenter = view.addPurchaseOrderTable(getProxy(), purchaseOrderFilterData);
		workOrderTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Without the SWITCH_LOCATION right the location field is disabled, so the search stays on
		// the default location set above.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		// The same module setting that decides the default location also decides whether the
		// location field is shown at all.
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setStatusFieldVisible(true);
	}
		
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Searching always restarts at page one, so a narrower filter cannot leave the table on a
		// page beyond the new result count.
		workOrderTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// The property ID is compared after trimming. Any change to the supplier field drops the
		// stored supplierId, so the filter no longer holds the id of an earlier choice.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "supplier")) {		
			purchaseOrderFilterData.setSupplierId(null);
		}
	}
		
	/**
	 * Set during construction by init, so it is non-null for every constructed presenter.
	 */
	public PurchaseOrderTablePresenter getPurchaseOrderTablePresenter() {
		return workOrderTablePresenter;
	}
	
	public VPurchaseOrder getPurchaseOrderFilterData() {
		return purchaseOrderFilterData;
	}


	public PurchaseOrderSearchView getPurchaseOrderSearchView() {
		return view;
	}
}
