/*
 * Drives the closure search window. At construction it sets the caption, fills defaults into the
 * VZakljucekBlagajne filter and has the view build the filter form. It then attaches a closure
 * table presenter and runs the first search. The same filter reference goes to the form and to the
 * table presenter. A search click restarts at the first page; a clear click only empties the date
 * fields and does not search.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VZakljucekBlagajne;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class RegisterClosureSearchPresenter extends BasePresenter {

	private RegisterClosureSearchView view;

	private VZakljucekBlagajne closureFilterData;
	private RegisterClosureTablePresenter registerClosureTablePresenter;

	public RegisterClosureSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			RegisterClosureSearchView view, VZakljucekBlagajne closureFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.closureFilterData = closureFilterData;
		// init runs inside this constructor, so fields declared by a subclass are still unset
		// while it executes.
		init();
	}

	private void init() {
		// Treats a filter with no KreditKartica value as the register closures variant.
		view.setViewCaption(getViewCaption());
		// Defaults are set before view.init binds the filter to the form.
		setDefaultFilterValues();
		view.init(closureFilterData, getDataSourceMap());
		// The table is added after view.init, so it is placed below the filter fields and the
		// search buttons in the window layout.
		addRegisterClosureTableAndPerformSearch();
	}

	public String getViewCaption() {
		// Example: a flag of 1L gives the CREDIT_CARDS_CLOSURE translation; 0 gives
		// REGISTER_CLOSURE.
		if (Objects.equals(closureFilterData.getKreditKartica(), 1L)) {
			return getProxy().getTranslation("CREDIT_CARDS_CLOSURE");
		}
		return getProxy().getTranslation("REGISTER_CLOSURE");
	}

	private void setDefaultFilterValues() {
		// Fills the location only when none was supplied and the locations module setting is on; a
		// location that is already set stays unchanged.
		if (Objects.isNull(closureFilterData.getNnlocationId())
				&& getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			closureFilterData.setNnlocationId(getProxy().getLocationId());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// A new empty map on every call, so the filter form fields get no list data sources.
		return new HashMap<>();
	}

	private void addRegisterClosureTableAndPerformSearch() {
		registerClosureTablePresenter = view.addRegisterClosureTable(getProxy(), closureFilterData);
		registerClosureTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Always goes back to the first page, so a search made while viewing page 3 shows page 1
		// of the new results.
		registerClosureTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public VZakljucekBlagajne getClosureFilterData() {
		return closureFilterData;
	}

	public RegisterClosureTablePresenter getRegisterClosureTablePresenter() {
		return registerClosureTablePresenter;
	}

}
