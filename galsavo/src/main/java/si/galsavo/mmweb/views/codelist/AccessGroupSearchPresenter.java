/*
 * Drives the access-group search window: fills filter defaults, binds the filter bean into the
 * view, sets the location field's state and adds a paged table that searches at once. The table
 * presenter gets the same filter bean the form is bound to, so a search uses the current filter
 * values. Search goes back to page one; Clear empties only the code and description filters.
 * Subclasses reach the filter and the table presenter through the getters.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class AccessGroupSearchPresenter extends BasePresenter {
	
	private AccessGroupSearchView view;
	/**
	 * Shared with the filter form and the table presenter, so it must not be replaced after init.
	 */
	private AccessGroup accessGroupFilterData;
	
	/**
	 * Set at the end of init; null before that.
	 */
	private AccessGroupTablePresenter accessGroupTablePresenter;

	public AccessGroupSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AccessGroupSearchView view, AccessGroup accessGroupFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.accessGroupFilterData = accessGroupFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("ACCESS_GROUP_NP"));
		// Must run before view.init so the defaults appear in the bound fields.
		setDefaultFilterValues();
		view.init(accessGroupFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addAccessGroupTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// Each default is applied only where the filter has no value, so a caller's preset filter
		// stays. An empty location becomes the session location, and a blank active flag becomes
		// yes.
		if(Objects.isNull(accessGroupFilterData.getNnlocationId())) {
			accessGroupFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(accessGroupFilterData.getLocationCanBeEmpty())) {
			accessGroupFilterData.setLocationCanBeEmpty(true);
		}
		if (StringUtils.isBlank(accessGroupFilterData.getActive())) {
			accessGroupFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	private void addAccessGroupTableAndPerformSearch() {
		// The view creates the table and its presenter, which is handed this filter bean.
		accessGroupTablePresenter = view.addAccessGroupTable(getProxy(), accessGroupFilterData);
		// The first page is loaded as soon as the window opens, before any search click.
		accessGroupTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event){
		// Starting at page one stops a later page from lying beyond the end of a shorter new
		// result.
		accessGroupTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event){
		// Location and active are left as set; only the two text filters are cleared.
		view.setTextFieldValueById("code", null);
		view.setTextFieldValueById("description", null);
	}
	
	public AccessGroup getAccessGroupFilterData() {
		return accessGroupFilterData;
	}
	
	public AccessGroupTablePresenter getAccessGroupTablePresenter() {
		return accessGroupTablePresenter;
	}
}
