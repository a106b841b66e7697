/*
 * Drives the user-manual search window. The constructor sets the caption, fills filter defaults,
 * builds the filter fields with a location list, applies right-based enabling and visibility, then
 * adds the lazy table bound to the same filter bean and runs the first search. Because that one
 * bean backs both the fields and the table presenter, edits in the fields change what the next
 * search queries. Search reloads from page one; Clear is handled by the view. Subclasses reach the
 * table presenter through getUserManualTablePresenter.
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
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.UserManual;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class UserManualSearchPresenter extends BasePresenter {

	private UserManualSearchView view;

	private UserManual userManualFilterData;

	private UserManualTablePresenter userManualTablePresenter;

	public UserManualSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, UserManualSearchView view,
			UserManual userManualFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.userManualFilterData = userManualFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("USER_MANUALS"));
		setDefaultFilterValues();
		// Defaults are set before the view binds the bean, so the fields show them from the start.
		view.init(userManualFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addUserManualTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		// The location defaults to the user's current one only when the locations module is on and
		// no location was passed in.
		if(Objects.isNull(userManualFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			userManualFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(userManualFilterData.getLocationCanBeEmpty())) {
			userManualFilterData.setLocationCanBeEmpty(true);
		}
		// A blank or missing active filter defaults to the English "yes" value, so only active
		// manuals are listed at first.
		if(StringUtils.isBlank(userManualFilterData.getActive())) {
			userManualFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Only nnlocationId gets a list source: the locations that are active for the current
		// user.
		dataSourceMap.put("nnlocationId",
				new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}

	private void setFieldsEnabledOrDisabled() {
		// The location stays editable only for users with the SWITCH_LOCATION right.
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}

	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		// Only users with the USER_MANUAL right see the active filter. Others keep its default
		// value.
		view.setActiveFieldVisible(getProxy().doesUserHaveRight(RightsPravica.USER_MANUAL));
	}

	private void addUserManualTableAndPerformSearch() {
		userManualTablePresenter = view.addUserManualTable(getProxy(), userManualFilterData);
		// The table already reads the defaulted filter, so this first search shows results as soon
		// as the window opens.
		userManualTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		userManualTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	/**
	 * This returns null until the constructor has added the table.
	 */
	public UserManualTablePresenter getUserManualTablePresenter() {
		return userManualTablePresenter;
	}

}
