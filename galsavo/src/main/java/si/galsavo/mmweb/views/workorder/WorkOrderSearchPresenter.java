/*
 * Runs a tabbed work order search driven by a single VMDeNa filter object that is shared with the
 * view and the table presenter. The constructor builds the caption, fills in default filter
 * values, adds one tab per matching active status, creates the table and runs the first search,
 * then selects the tab for the filter status. After construction, tab changes write the chosen
 * status into the filter and search from the first page. The search button does the same search,
 * and the clear button only clears the form fields.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;

public class WorkOrderSearchPresenter extends BasePresenter {
	
	private WorkOrderSearchView view;
	private VMDeNa mDeNaFilterData;
	private WorkOrderTablePresenter workOrderTablePresenter;
	/**
	 * Set only after init() returns; until then tab change events are ignored, so setting up the
	 * tabs cannot overwrite the status or start extra searches.
	 */
	private boolean viewInitialized;
	
	public WorkOrderSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WorkOrderSearchView view, 
			VMDeNa mDeNaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.mDeNaFilterData = mDeNaFilterData;
		this.view = view;		
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		// The list data sources argument is passed as null.
		view.init(mDeNaFilterData, null);
		addOrRemoveComponents();
		setFieldsVisibility();
		selectProperTab();
	}

	/**
	 * Example: the base caption "Work orders" with boat "B" and owner "O" gives "Work orders - B /
	 * O"; with only the owner it gives "Work orders - O". In asset mode an id that finds no Asset
	 * leaves the caption unchanged.
	 */
	public String getViewCaption() {
		String caption = getProxy().getTranslation("WORK_ORDERS");
		if(Objects.nonNull(mDeNaFilterData.getWorkOrderMode()) && mDeNaFilterData.getWorkOrderMode().isAsset()) {
			if(Objects.nonNull(mDeNaFilterData.getIdAsset())) {
				Asset asset = getEjbProxy().getUtils().findEntity(Asset.class, mDeNaFilterData.getIdAsset());
				if(Objects.nonNull(asset)) {
					caption += " - " + asset.getName();
				}
			}else {
				caption += " - " + getProxy().getTranslation("ASSET_NP");
			}
		}else {
			Plovila boat = getEjbProxy().getUtils().findEntity(Plovila.class, mDeNaFilterData.getIdPlovila());
			Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, mDeNaFilterData.getIdLastnika());
			if(Objects.nonNull(boat) && StringUtils.isNotBlank(boat.getIme())) {
				caption += " - " + boat.getIme();
			}
			if(Objects.nonNull(owner) && StringUtils.isNotBlank(owner.getName())) {
				caption += (Objects.nonNull(boat) && StringUtils.isNotBlank(boat.getIme()) ? " / " : " - ") + owner.getName(); 
			}
		}
		return caption;
	}

	private void setDefaultFilterValues() {
		if(Objects.isNull(mDeNaFilterData.getStatus())) {
			mDeNaFilterData.setStatus(NnstatdnType.OPEN.getCode());//if not inited in parent view
		}
		// When a boat is given and the flag is unset, owner filtering is turned off;
		// setFieldsVisibility() shows this field only when a boat is set.
		if(Objects.nonNull(mDeNaFilterData.getIdPlovila()) && Objects.isNull(mDeNaFilterData.getDoNotfilterByOwner())) {
			mDeNaFilterData.setDoNotfilterByOwner(true);
		}
		// The marina location is applied only when the filter has none and the locations module is
		// on.
		if(Objects.isNull(mDeNaFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			mDeNaFilterData.setNnlocationId(getMarinaProxy().getLocationId());
		}
	}

	private void addOrRemoveComponents() {
		addTabs();
		addWorkOrderTableAndPerformSearch();
	}
	
	private void addTabs() {
		List<Nnstatdn> workOrderStatuses = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnstatdn.class, 
				"active", YesNoKey.YES.engVal(), "sort");
		// Tab numbers count only the statuses kept. If the ordered statuses are A, B and C and B
		// does not fit the mode, A gets 1 and C gets 2. A mode other than WORK_ORDER or ASSET adds
		// no tabs.
		int counter = 1;
		for (Nnstatdn workOrderStatus : workOrderStatuses) {
			MDeNa.WorkOrderStatusType type = MDeNa.WorkOrderStatusType.fromCode(workOrderStatus.getSifra());
			if((mDeNaFilterData.getWorkOrderMode() == MDeNa.WorkOrderModeType.WORK_ORDER && type.isInWorkOrderMode()) ||
					(mDeNaFilterData.getWorkOrderMode() == MDeNa.WorkOrderModeType.ASSET && type.isInAssetMode())) {
				view.addTab(workOrderStatus.getSifra(), workOrderStatus.getOpis(), counter++);				
			}
		}
	}

	private void addWorkOrderTableAndPerformSearch() {
		// The view creates the table presenter with the same filter object, so later status
		// changes here apply to its searches.
		workOrderTablePresenter = view.addWorkOrderTable(getProxy(), mDeNaFilterData);
		workOrderTablePresenter.goToFirstPageAndSearch();		
	}
	
	private void setFieldsVisibility() {
		view.setDoNotFilterByOwnerFieldVisible(Objects.nonNull(mDeNaFilterData.getIdPlovila()));
		view.setExcludeEntriesWithMaintenancePlanFieldVisible(mDeNaFilterData.getWorkOrderMode().isAsset());
	}
	
	private void selectProperTab() {
		// Uses the status after defaults, so with none given the OPEN tab is selected.
		view.selectTabById(mDeNaFilterData.getStatus());
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only clears the fields; no search follows until the search button is clicked.
		view.clearAllFormFields();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		workOrderTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TabSelectionChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		mDeNaFilterData.setStatus(event.getId());
		workOrderTablePresenter.goToFirstPageAndSearch();
	}

	public WorkOrderTablePresenter getWorkOrderTablePresenter() {
		return workOrderTablePresenter;
	}

	public VMDeNa getMDeNaFilterData() {
		return mDeNaFilterData;
	}
	
	public NnstatdnType getCurrentTabWorkOrderStatus() {
		// Converts the filter's current status code, which tab changes overwrite, into an
		// NnstatdnType.
		return NnstatdnType.fromCode(mDeNaFilterData.getStatus());
	}

	public boolean isViewInitialized() {
		return viewInitialized;
	}
	
}
