/*
 * Presenter for the menu search window: it fills defaults into the shared filter bean, builds the
 * form, sets field access from user rights and settings, then creates the lazy table and loads its
 * first page. The order in init matters, because defaults must be in the bean before the form
 * binds to it, and field enabling or visibility needs the fields that view.init creates. After
 * that, search and clear button events on the presenter bus trigger a table refresh or clear the
 * form fields.
 */
package si.galsavo.mmweb.views.menu;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VMenu;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class MenuSearchPresenter extends BasePresenter {

	private MenuSearchView view;
	private MenuTablePresenter menuTablePresenter;

	/**
	 * The same object is given to the view form and to the table presenter, so all of them share
	 * one filter state.
	 */
	private VMenu menuFilterData;

	public MenuSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
								ProxyData proxy, MenuSearchView view, VMenu menuFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.menuFilterData = menuFilterData;

		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("MENU_NP"));
		setDefaultFilterValues();

		view.init(menuFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		addMenuTableAndPerformSearch();
	}

	/**
	 * Only empty values are filled, so a filter passed in by the caller keeps its choices; for
	 * example, a blank act becomes YES while a set act stays as it is.
	 */
	private void setDefaultFilterValues() {
		// The location defaults apply only when the locations module is on; otherwise the location
		// filter is left untouched.
		if(getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			if(Objects.isNull(menuFilterData.getNnlocationId())) {
				menuFilterData.setNnlocationId(getProxy().getLocationId());
			}
			if(Objects.isNull(menuFilterData.getLocationCanBeEmpty())) {
				menuFilterData.setLocationCanBeEmpty(true);
			}
		}
		if(StringUtils.isBlank(menuFilterData.getAct())) {
			menuFilterData.setAct(YesNoKey.YES.engVal());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key must equal the property id the form builds for the location field, so that field
		// lists the user's active locations.
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}

	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}

	private void setFieldsVisibility() {
		// Users who are not marina master get no filter form, only the table.
		view.setSearchLayoutVisible(getProxy().isMarinaMaster());
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}

	private void addMenuTableAndPerformSearch() {
		menuTablePresenter = view.addMenuTable(getProxy(), menuFilterData);
		menuTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Searching returns to the first page so that a narrower filter does not leave the table
		// on a page past the end.
		menuTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only resets form fields; the table is not searched again until the next search click.
		view.clearAllFormFields();
	}

	public MenuTablePresenter getMenuTablePresenter() {
		return menuTablePresenter;
	}

	public VMenu getMenuFilterData() {
		return menuFilterData;
	}
}
