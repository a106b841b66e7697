/*
 * Drives the warehouse traffic search window in the same order as the location search. It puts
 * defaults into the VSPromet filter, has the view build itself, sets whether the search area is
 * visible, then adds a paged table and runs a first search. The filter bean is shared with the
 * form and with the table presenter. Search and clear events arrive through Guava @Subscribe
 * handlers.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class WarehouseTrafficSearchPresenter extends BasePresenter {
	
	private WarehouseTrafficSearchView view;
	private WarehouseTrafficTablePresenter warehouseTrafficTablePresenter;
	private VSPromet prometFilterData;
	
	public WarehouseTrafficSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WarehouseTrafficSearchView view,
			VSPromet prometFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.prometFilterData = prometFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("TRAFFIC_NS"));
		setDefaultFilterValues();
		// No data source map is passed; the form the view builds has only the naziv text field.
		view.init(prometFilterData, null);
		// Runs after the defaults, so the flag it reads is already true if it was null.
		setFieldsVisibility();
		addOrReplaceComponents();
	}
	
	private void setDefaultFilterValues() {
		// A blank document location is replaced by the user's warehouse id only when the warehouse
		// module is on.
		if(StringUtils.isBlank(prometFilterData.getsDokumentIdLokacija())
				&& getEjbProxy().getSettings().isWarehouseModule(false)) {
			prometFilterData.setsDokumentIdLokacija(getProxy().getWarehouseId());
		}
		if(Objects.isNull(prometFilterData.getSearchFilterPresent())) {
			prometFilterData.setSearchFilterPresent(true);
		}
	}
	
	private void setFieldsVisibility() {
		// Hides only the filter fields and buttons; the table is added to the window layout
		// outside this area, so results still show.
		view.setSearchLayoutVisible(Utils.getPrimitiveFromBoolean(prometFilterData.getSearchFilterPresent()));
	}

	private void addOrReplaceComponents() {
		addWarehouseTableAndPerformSearch();
	}

	private void addWarehouseTableAndPerformSearch() {
		// Must be set before any search click, because the search handler uses it.
		warehouseTrafficTablePresenter = view.addWarehouseTrafficTable(getProxy(), prometFilterData);
		warehouseTrafficTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		warehouseTrafficTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public WarehouseTrafficTablePresenter getWarehouseTrafficTablePresenter() {
		return warehouseTrafficTablePresenter;
	}

	public VSPromet getPrometFilterData() {
		return prometFilterData;
	}

}
