/*
 * Drives a search window without tabs for VMDeNa records. The constructor fills defaults into the
 * filter bean, sets the caption, initialises the view with list data sources, applies field
 * enablement and visibility, then adds a table and runs the first search straight away. The same
 * filter bean goes to the view and to the table presenter, so the search and clear events from the
 * view act on the values the form shows. Search clicks restart paging at the first page.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Nngrusto;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnpc;
import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class WorkOrderSearchWithoutTabsPresenter extends BasePresenter {
	
	private WorkOrderSearchWithoutTabsView view;
	private WorkOrderTablePresenter workOrderTablePresenter;
	private VMDeNa mDeNaFilterData;
	
	public WorkOrderSearchWithoutTabsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WorkOrderSearchWithoutTabsView view, VMDeNa mDeNaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.mDeNaFilterData = mDeNaFilterData;
		// All setup and the first search run inside the constructor, so the view must accept init
		// and addWorkOrderTable by then.
		init();
	}

	private void init() {
		// Defaults come first, so the bean already holds a type, and possibly a location, when the
		// caption, the form and the table read it.
		setDefaultFilterValues();
		
		view.setViewCaption(getViewCaption());
		view.init(mDeNaFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		
		setFieldsVisibility();
		addWorkOrderTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// A blank type falls back to the WORK_ORDER code; a type set by the caller is kept.
		if(StringUtils.isBlank(mDeNaFilterData.getType())) {
			mDeNaFilterData.setType(MDeNa.WorkOrderType.WORK_ORDER.getCode());
		}
		// The current location is filled in only when none was given and the marina locations
		// module setting is on.
		if(Objects.isNull(mDeNaFilterData.getNnlocationId()) 
				&& getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			mDeNaFilterData.setNnlocationId(getProxy().getLocationId());
		}
	}

	public String getViewCaption() {
		// The caption key is WORK_ORDERS or OFFER_NP, depending on the bean's work order type.
		return mDeNaFilterData.getWorkOrderType().isWorkOrder() ? getProxy().getTranslation("WORK_ORDERS") : getProxy().getTranslation("OFFER_NP");
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// Keys match property ids of the filter bean, such as nnlocationId and status.
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		// Entries are requested with column active equal to the YES value and ordered by sort; the
		// Nnstatpon list below uses the same query.
		List<Nnstatdn> workOrderStatuses = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnstatdn.class, "active", YesNoKey.YES.engVal(), "sort");
		dataSourceMap.put("status", new ListDataSource<>(workOrderStatuses, Nnstatdn.class));
		List<Nnstatpon> offerStatuses = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnstatpon.class, "active", YesNoKey.YES.engVal(), "sort");
		dataSourceMap.put("confirmed", new ListDataSource<>(offerStatuses, Nnstatpon.class));
		dataSourceMap.put("group", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nngrusto.class, "opis", true), Nngrusto.class));
		dataSourceMap.put("profitniCenter", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nnpc.class, "opis"), Nnpc.class));
		
		return dataSourceMap;
	}

	private void addWorkOrderTableAndPerformSearch() {
		workOrderTablePresenter = view.addWorkOrderTable(getProxy(), mDeNaFilterData);
		// The first search runs as soon as the table is added, so results show before any search
		// click.
		workOrderTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The location filter is editable only for users holding the SWITCH_LOCATION right.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		// Location visibility uses the same module setting that decides the default location; the
		// status field shows for work orders and the confirmed field for offers.
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setStatusFieldVisible(mDeNaFilterData.getWorkOrderType().isWorkOrder());
		view.setConfirmedFieldVisible(mDeNaFilterData.getWorkOrderType().isOffer());
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Paging resets to the first page before the search runs with the current filter values.
		workOrderTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clearing does not run a search; the table keeps its rows until the next search click.
		view.clearAllFormFields();
	}
	
	public WorkOrderTablePresenter getWorkOrderTablePresenter() {
		return workOrderTablePresenter;
	}

	public VMDeNa getMDeNaFilterData() {
		return mDeNaFilterData;
	}
	
	public WorkOrderSearchWithoutTabsView getWorkOrderSearchWithoutTabsView() {
		return view;
	}

}
