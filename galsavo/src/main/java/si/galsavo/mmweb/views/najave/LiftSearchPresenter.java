/*
 * Drives the lift search window. It fills in default filter values, builds the choice lists for
 * location and planner type, sets up the view and its lift table, and starts a first search. The
 * same filter bean goes to the view's form and to the table presenter. A search click reruns the
 * table query from page one, and a clear click resets filter fields.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class LiftSearchPresenter extends BasePresenter {

	private LiftSearchView view;
	private Nndvigal liftFilterData;
	private LiftTablePresenter liftTablePresenter;
	
	public LiftSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, LiftSearchView view, Nndvigal liftFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.liftFilterData = liftFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("LIFT_NP"));
		// Defaults are applied before view.init, so the form is built on the completed bean. Field
		// state is set after init because the fields exist only from that point.
		setDefaultFilterValues(liftFilterData);
		view.init(liftFilterData, getDataSourceMap());
		
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		
		addLiftTableAndPerformSearch();
	}
	
	private void setDefaultFilterValues(Nndvigal liftFilterData) {
		// The location is set to the user's current location only when none is set and the marina
		// locations module is on. locationCanBeEmpty defaults to true when unset.
		if(Objects.isNull(liftFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			liftFilterData.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(liftFilterData.getLocationCanBeEmpty())) {
			liftFilterData.setLocationCanBeEmpty(true);
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		// Planner types are the VrstaNajave entries whose active column equals
		// YesNoKey.YES.engVal(), ordered by opis.
		dataSourceMap.put("plannerType", new ListDataSource<VrstaNajave>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(VrstaNajave.class, "active", YesNoKey.YES.engVal(), "opis"), VrstaNajave.class));
		return dataSourceMap;
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	private void setFieldsVisibility() {
		// The location filter is shown only with the marina locations module, the same setting
		// that decides its default.
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
	}
	
	private void addLiftTableAndPerformSearch() {
		liftTablePresenter = view.addLiftTable(getProxy(), liftFilterData);
		liftTablePresenter.goToFirstPageAndSearch();
	}
	
	/* EVENTS */
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		liftTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public LiftTablePresenter getLiftTablePresenter() {
		return liftTablePresenter;
	}
}
