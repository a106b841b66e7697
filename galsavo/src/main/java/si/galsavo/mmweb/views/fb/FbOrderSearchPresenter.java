/*
 * Drives the order search window by filling defaults into the order filter bean, building the
 * filter form with its combo box lists, and setting which fields show. It then adds the order
 * table and runs a first search. The same filter bean is passed to the view's form and to the
 * table presenter, so both see one object. Afterwards, field changes and the search and clear
 * buttons reach this presenter as bus events, and each one triggers a new table search.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.entities.VFbTable;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class FbOrderSearchPresenter extends BasePresenter{
	
	private FbOrderSearchView view;
	private FbOrderTablePresenter fbOrderTablePresenter;
	private VFbOrder fbOrderFilterData;
	/**
	 * Set to true only once init() has finished, so field-change events raised while the form is
	 * being built are ignored and never reach a table presenter that does not exist yet.
	 */
	private boolean viewInitialized;
	
	public FbOrderSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FbOrderSearchView view, VFbOrder fbOrderFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbOrderFilterData = fbOrderFilterData;
		init();
		viewInitialized = true;
	}
	
	/**
	 * The order matters: defaults go into the bean before view.init so the form opens with them,
	 * visibility is set after the fields exist, and the table comes last so the first search uses
	 * the finished filter.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("ORDER_NP"));
		Map<String, ListDataSource<?>> dataSourceMap = getDataSourceMap();
		setDefaultFilterValues();
		view.init(fbOrderFilterData, dataSourceMap);
		setFieldsVisibility();
		addFbOrderTableAndPerformSearch();
	}
	
	/**
	 * Keys are the form property IDs whose combo boxes use each list; statuses and users are
	 * limited to active entries, ordered by description and user name respectively.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<String, ListDataSource<?>>();
		dataSourceMap.put("idStatus", new ListDataSource<FbOrderStatus>(getEjbProxy().getSifranti().
				getAllActiveEntriesOrdered(FbOrderStatus.class, "active", YesNoKey.YES.engVal(), "description"), FbOrderStatus.class));
		dataSourceMap.put("idFbTable", new ListDataSource<VFbTable>(getTablesForSelection(), VFbTable.class));
		dataSourceMap.put("userCreated", new ListDataSource<Nuser>(getEjbProxy().getSifranti().
				getAllActiveEntriesOrdered(Nuser.class, "akt", YesNoKey.YES.engVal(), "user"), Nuser.class));
		return dataSourceMap;
	}
	private List<VFbTable> getTablesForSelection(){
		return getEjbProxy().getFbLocation().getFbTableFilterResultList(getMarinaProxy(), -1, -1, getTableFilterData(), null);
	}
	/**
	 * Limits the table choices to active tables of the current location and F&B location, and also
	 * allows tables with no F&B location.
	 */
	private VFbTable getTableFilterData() {
		VFbTable tableFilterData = new VFbTable();
		tableFilterData.setNnlocationId(getProxy().getLocationId());
		tableFilterData.setIdFbLocation(getProxy().getFbLocationId());
		tableFilterData.setFbLocationCanBeEmpty(true);
		tableFilterData.setActive(YesNoKey.YES.engVal());
		return tableFilterData;
	}
	
	/**
	 * Each default applies only when the value is still null or blank, so a filter bean passed in
	 * with values keeps them; e.g. with both dates null, dateFrom becomes the start of today's
	 * database date and dateTo the start of the next day.
	 */
	private void setDefaultFilterValues() {
		if(Objects.isNull(fbOrderFilterData.getDateFromFilter())) {
			fbOrderFilterData.setDateFromFilter(getEjbProxy().getUtils().getCurrentDBLocalDate().atStartOfDay());
		}
		if(Objects.isNull(fbOrderFilterData.getDateToFilter())) {
			// Built from dateFrom as it stands now, so a caller-supplied dateFrom with no dateTo
			// gives a window of exactly one day.
			fbOrderFilterData.setDateToFilter(fbOrderFilterData.getDateFromFilter().plusDays(1));
		}
		// Only the mobile version narrows the list to orders created by the current user by
		// default.
		if(StringUtils.isBlank(fbOrderFilterData.getUserCreated()) && getProxy().isMobileVersion()) {
			fbOrderFilterData.setUserCreated(getProxy().getUser());
		}
		if(Objects.isNull(fbOrderFilterData.getIdFbLocation()) && fbOrderFilterData.isAssignDefaultFbLocation()) {
			fbOrderFilterData.setIdFbLocation(getProxy().getFbLocationId());
		}
		if(Objects.isNull(fbOrderFilterData.getIdStatus())) {
			fbOrderFilterData.setIdStatus(FbOrderStatus.Status.OPEN.getCode());
		}
		// Deleted orders are left out unless the caller supplied its own exclude list.
		if(Objects.isNull(fbOrderFilterData.getIdStatusExcludeList())) {
			fbOrderFilterData.setIdStatusExcludeList(Arrays.asList(FbOrderStatus.Status.DELETED.getCode()));
		}
	}
	
	private void setFieldsVisibility() {
		view.setFieldVisibleById("dateFromFilter", true);
		view.setFieldVisibleById("dateToFilter", true);
		view.setFieldVisibleById("idStatus", true);
		view.setFieldVisibleById("idFbTable", true);
		// Order number, creator and owner filters are shown only in the PC version; the remaining
		// filters are always visible.
		view.setFieldVisibleById("orderNumber", getProxy().isPcVersion());
		view.setFieldVisibleById("userCreated", getProxy().isPcVersion());
		view.setFieldVisibleById("owner", getProxy().isPcVersion());
	}
	
	private void addFbOrderTableAndPerformSearch() {
		fbOrderTablePresenter = view.addFbOrderTable(getProxy(), fbOrderFilterData);
		fbOrderTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		
		// Re-runs the search without jumping back to the first page, unlike the search button.
		fbOrderTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Search button starts again from page one, since the new filter may give fewer pages.
		fbOrderTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Clears each filter through its form field rather than the bean, so the form and what it
		// shows stay in step before the single search below.
		view.setDateFieldValueById("dateFromFilter", null);
		view.setDateFieldValueById("dateToFilter", null);
		view.setComboboxFieldValueById("idStatus", null);
		view.setComboboxFieldValueById("idFbTable", null);	
		view.setTextFieldConvertedValueById("orderNumber", null);
		view.setComboboxFieldValueById("userCreated", null);
		view.setTextFieldValueById("owner", null);
		
		fbOrderTablePresenter.search();
	}

	public FbOrderSearchView getView() {
		return view;
	}

	public FbOrderTablePresenter getFbOrderTablePresenter() {
		return fbOrderTablePresenter;
	}

	public VFbOrder getFbOrderFilterData() {
		return fbOrderFilterData;
	}
}
