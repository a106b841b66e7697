/*
 * Sets up a sublease search window: fills defaults into the shared filter bean, builds the form
 * and the location list, sets location field access, then creates the lazy table presenter and
 * runs the first search. The same filter instance is handed to the form and to the table
 * presenter, so searches use whatever the form holds in it. Search clicks restart from page one,
 * and clear resets the date filters.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthSublease;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class BerthSubleaseSearchPresenter extends BasePresenter {

	private BerthSubleaseSearchView view;
	private BerthSubleaseTablePresenter berthSubleaseTablePresenter;
	/**
	 * Shared with the form and table presenter; the manager subclass also reads it for berth and
	 * owner scope.
	 */
	private VBerthSublease berthSubleaseFilterData;
	
	public BerthSubleaseSearchPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, BerthSubleaseSearchView view,
			VBerthSublease berthSubleaseFilterData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.berthSubleaseFilterData = berthSubleaseFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("SUBLEASE_NP"));
		// Defaults must be set before view.init binds the bean, so the form shows them.
		setDefaultFilterValues();
		view.init(berthSubleaseFilterData, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		// Runs last because the table reads the filter only after defaults and form binding are
		// done.
		addBerthSubleaseTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues() {
		// Location defaults to the user's current location only if none was given and the
		// locations module is on; status defaults to the active code.
		if(Objects.isNull(berthSubleaseFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			berthSubleaseFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(berthSubleaseFilterData.getStatus())) {
			berthSubleaseFilterData.setStatus(BerthSublease.Status.ACTIVE.getCode());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key matches the nnlocationId property the view creates a field for, offering the
		// user's active locations.
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()),
				Nnlocation.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	private void addBerthSubleaseTableAndPerformSearch() {
		berthSubleaseTablePresenter = view.addBerthSubleaseTable(getProxy(), berthSubleaseFilterData);
		berthSubleaseTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		berthSubleaseTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the date fields are cleared; location and status keep their values.
		view.clearAllFormFields();
	}
	
	public BerthSubleaseTablePresenter getBerthSubleaseTablePresenter() {
		return berthSubleaseTablePresenter;
	}
	
	public VBerthSublease getBerthSubleaseFilterData() {
		return berthSubleaseFilterData;
	}
}
