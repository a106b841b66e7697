/*
 * Drives the access data search window. It fills defaults into the filter bean, has the view build
 * the filter form from that bean and the combo box data, and applies rights and settings to the
 * fields. It then adds the results table and runs the first search. The same VAccessData instance
 * goes to the view and to the table presenter, and searches read it. After that it reacts to
 * presenter bus events: a location change reloads the access group list, Search reruns the query
 * from page one, and Clear empties the form.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mm.entities.NcardType;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class AccessDataSearchPresenter extends BasePresenter {

	private AccessDataSearchView view;
	
	private VAccessData accessDataFilterData;
	
	private AccessDataTablePresenter accessDataTablePresenter;
	
	/**
	 * Stays false while init runs, so any field value change event arriving during construction is
	 * ignored.
	 */
	private boolean viewInitialized;
	
	public AccessDataSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			AccessDataSearchView view, VAccessData accessDataFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.accessDataFilterData = accessDataFilterData;
		init();
		this.viewInitialized = true;
	}
	
	/**
	 * Order matters here. Defaults are set before the form binds the bean. Fields are enabled or
	 * hidden only after view.init has created them. The table comes last, so its first search sees
	 * the defaults.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		view.init(accessDataFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addAccessDataTableAndPerformSearch();
	}
	
	public String getViewCaption() {
		return getProxy().getTranslation("ACCESS_NP");
	}
	
	/**
	 * Only empty values are filled, so a caller-supplied filter keeps its own values. For example,
	 * a null location becomes the user's location, and a blank active flag becomes YES.
	 */
	private void setDefaultFilterValues() {
		if(Objects.isNull(accessDataFilterData.getNnlocationId())){
			accessDataFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(accessDataFilterData.getLocationCanBeEmpty())) {
			accessDataFilterData.setLocationCanBeEmpty(true);
		}
		if(Objects.isNull(accessDataFilterData.getDateFromFilter())) {
			accessDataFilterData.setDateFromFilter(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		if(StringUtils.isBlank(accessDataFilterData.getActive())){
			accessDataFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	/**
	 * Keys are the property IDs of the combo box fields. The access group list depends on the
	 * filter's location at the moment this is called.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("cardType", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				NcardType.class, "act", YesNoKey.YES.engVal(), "opis", true), NcardType.class));
		dataSourceMap.put("idAccessGroup", new ListDataSource<>(getAccessGroups(), AccessGroup.class));
		return dataSourceMap;
	}
	
	private List<AccessGroup> getAccessGroups() {
		return getEjbProxy().getAccessData().getAccessGroupFilterResultList(getMarinaProxy(), -1, -1, getAccessGroupFilterData(), null);
	}
	
	/**
	 * Matches groups on the filter's current location, allows groups without a location, and takes
	 * only active ones.
	 */
	private AccessGroup getAccessGroupFilterData() {
		AccessGroup accessGroupFilterData = new AccessGroup();
		accessGroupFilterData.setNnlocationId(accessDataFilterData.getNnlocationId());
		accessGroupFilterData.setLocationCanBeEmpty(true);
		accessGroupFilterData.setActive(YesNoKey.YES.engVal());
		return accessGroupFilterData;
	}
		
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		// The location field is shown only when the marina locations module setting is on; whether
		// the user may change it is set separately, by right.
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
		// The owner filter is hidden when the owner is already known; the table presenter hides
		// its owner column on the same test.
		view.setFieldVisibleById("owner", !accessDataFilterData.isOwnerKnown());
	}
		
	private void addAccessDataTableAndPerformSearch() {
		accessDataTablePresenter = view.addAccessDataTable(getProxy(), accessDataFilterData);
		accessDataTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Among changed fields, only the location is acted on, because the access groups offered
		// depend on it.
		if(viewInitialized) {
			if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "nnlocationId")){				
				doActionOnNnlocationIdFieldValueChange();
			}
		}
	}
	
	private void doActionOnNnlocationIdFieldValueChange() {
		view.updateAccessGroups(getAccessGroups());
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Restarts from the first page, so a changed filter is not shown from an earlier page
		// offset.
		accessDataTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// The view resets only its own chosen fields; location and active keep their values.
		view.clearAllFormFields();
	}
	
	public AccessDataTablePresenter getAccessDataTablePresenter() {
		return accessDataTablePresenter;
	}
	
	public VAccessData getAccessFilterData() {
		return accessDataFilterData;
	}

}
