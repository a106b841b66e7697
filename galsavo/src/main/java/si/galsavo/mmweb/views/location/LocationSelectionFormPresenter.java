/*
 * Dialog for choosing one location. The id field takes its choices from a ListDataSource over a
 * location list, which is either given by the caller or fetched once from a filter bean. Confirm
 * checks that an id was chosen, closes the window and posts a SelectedLocationEvent on the global
 * bus with the matching location from the list. Cancel only closes the window. The form edits a
 * fresh Nnlocation that holds only the chosen id.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class LocationSelectionFormPresenter extends BasePresenter {

	private LocationSelectionFormView view;
	
	private List<Nnlocation> locations;
	/**
	 * Form bean: only its id is set and read here.
	 */
	private Nnlocation location;
	
	public LocationSelectionFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, LocationSelectionFormView view, 
			List<Nnlocation> locations, Long nnlocationId) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.locations = locations;
		init(nnlocationId);
	}
	
	public LocationSelectionFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, LocationSelectionFormView view, 
			Nnlocation locationFilterData, Long nnlocationId) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Fetches the choices once at construction, passing -1, -1, the filter bean and null; the
		// list is not refreshed later.
		this.locations = getEjbProxy().getLocation().getLocationFilterResultList(getMarinaProxy(), -1, -1, locationFilterData, null);
		init(nnlocationId);
	}
	
	private void init(Long nnlocationId) {
		// A new bean carrying only the preselected id. A null id leaves nothing chosen, and
		// checkInput rejects confirm until the user picks one.
		location = new Nnlocation();
		location.setId(nnlocationId);
		view.setViewCaption(getProxy().getTranslation("SELECT_LOCATION"));
		view.init(location, getDataSourceMap());
		setRequiredFields();
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap  = new HashMap<>();
		// The key "id" matches the property the view builds, so that field's choices come from
		// locations.
		dataSourceMap.put("id", new ListDataSource<>(locations, Nnlocation.class));
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setIdFieldInputRequired();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		if(checkInput()) {
			// Closes before posting, so SelectedLocationEvent listeners run after the dialog is
			// gone.
			view.closeView();
			getGlobalEventBus().post(new LocationEvents.SelectedLocationEvent(getSelectedLocation()));
		}
	}

	private boolean checkInput() {
		// A null id means no choice was made; the warning text is built from
		// VALUE_MUST_BE_INSERTED with the MARINA_LOCATION translation as its argument.
		if(Objects.isNull(location.getId())) {
			view.showWarning(getProxy().getTranslation("VALUE_MUST_BE_INSERTED", 
					getProxy().getTranslation("MARINA_LOCATION")));
			return false;
		}
		return true;
	}

	private Nnlocation getSelectedLocation() {
		if(Utils.isNotNullOrEmpty(locations)) {
			// Matches by id with NumberUtils.isEqualTo. Example: locations with ids 3 and 8 and
			// chosen id 8 give location 8. An id not in the list, or an empty or null list, gives
			// null, and null is what gets posted.
			return locations.stream().filter(l -> NumberUtils.isEqualTo(l.getId(), location.getId())).findFirst().orElse(null);
		}
		return null;
	}
}
