/*
 * Dialog for choosing several locations. It shows a paged location table with an extra check-box
 * column bound to a selection list, and a confirm button in the page bar. The selection grows and
 * shrinks through per-row check events and through header clicks that select every result, with
 * duplicates kept out by id. The confirm button is enabled only while the selection is not empty.
 * Confirm closes the window and posts SelectedLocationsEvent on the global bus; the filter's
 * isSelectAll flag sets the starting state.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;

public class LocationSelectionTablePresenter extends BasePresenter {

	/**
	 * Property id of the check-box column; header clicks are compared against it.
	 */
	private static final String LOCATION_SELECT_COLUMN_ID = "locationSelectColumnId";
	/**
	 * Header captions for the unselected and selected states of select-all.
	 */
	private static final String NOT_CHECKED = "&#x2610;";
	private static final String CHECKED = "&#x2611;";
	
	private LocationSelectionTableView view;
	private LocationTablePresenter locationTablePresenter;
	private Nnlocation locationFilterData;
	
	/**
	 * This list object is handed to the check-box column, so it is changed in place and never
	 * reassigned.
	 */
	private List<Nnlocation> selectedLocations;
	/**
	 * Current select-all state: it starts from the filter bean and each click on the select column
	 * header flips it.
	 */
	private boolean selectAll;
	
	public LocationSelectionTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, LocationSelectionTableView view, Nnlocation locationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.locationFilterData = locationFilterData;
		this.selectedLocations = new ArrayList<>();
		this.selectAll = locationFilterData.isSelectAll();
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("MARINA_LOCATIONS"));
		setDefaultFilterValues();
		addLocationTableAndPerformSearch();
		// The buttons must exist before setFieldsEnabledOrDisabled touches the confirm button, and
		// selecting all rows comes after the first search so getAllResultList has results to add.
		view.addButtons();
		selectOrDeselectAllLocations();
		setFieldsEnabledOrDisabled();
	}

	private void setDefaultFilterValues() {
		if(StringUtils.isBlank(locationFilterData.getAkt())) {
			locationFilterData.setAkt(YesNoKey.YES.engVal());
		}
	}
	
	private void addLocationTableAndPerformSearch() {
		locationTablePresenter = view.addLocationTable(getProxy(), locationFilterData);
		view.addTableCheckBoxExtraColumn(LOCATION_SELECT_COLUMN_ID, selectedLocations);
		locationTablePresenter.goToFirstPageAndSearch();
	}
	
	private void selectOrDeselectAllLocations() {
		view.setTableHeaderCaption(LOCATION_SELECT_COLUMN_ID, selectAll ? CHECKED : NOT_CHECKED);
		if(selectAll) {
			selectAllLocations();
		} else {
			// Cleared in place, so the list shared with the check-box column stays the same
			// object.
			selectedLocations.clear();
		}
	}
	
	private void selectAllLocations() {
		for (Nnlocation location : locationTablePresenter.getAllResultList()) {
			// Skips ids already selected. Example: the selection holds id 5 and the results hold
			// ids 5 and 7, so only 7 is added, giving [5, 7].
			if (Objects.isNull(getLocationFromSelectedListById(location.getId()))) {
				selectedLocations.add(location);
			}
		}
	}
	
	private Nnlocation getLocationFromSelectedListById(Long id) {
		return selectedLocations.stream().filter(loc -> NumberUtils.isEqualTo(id, loc.getId())).findFirst().orElse(null);
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setConfirmButtonEnabled(Utils.isNotNullOrEmpty(selectedLocations));
	}
		
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// The property id is cast to String; only the select column's header toggles selection,
		// and clicks on other headers are ignored.
		if(StringUtils.areTrimmedStrEql((String)event.getPropertyId(), LOCATION_SELECT_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}
	
	private void doActionOnSelectedColumnClick() {
		// Example: false becomes true, the header gets CHECKED, every result is added, and confirm
		// is enabled if any results were found.
		selectAll = !selectAll;
		selectOrDeselectAllLocationsAndRefresh();
		setFieldsEnabledOrDisabled();
	}
	
	private void selectOrDeselectAllLocationsAndRefresh() {
		selectOrDeselectAllLocations();
		// Calls search on the table presenter after the list changes, so the rows are requested
		// again with the updated selection.
		locationTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Ignores events with a null bean or a bean whose class fails the isAssignableFrom test.
		if(Objects.isNull(event.getBean()) || !event.getBean().getClass().isAssignableFrom(Nnlocation.class)) {
			return;
		}
		Nnlocation location = (Nnlocation) event.getBean();
		if(event.isChecked()) {
			// Checking a row whose id is already selected does nothing, so no id is stored twice.
			if(getLocationFromSelectedListById(location.getId()) == null) {
				selectedLocations.add(location);
			}
		} else {
			// Removes by id lookup, since the event's bean may be a different instance with the
			// same id; if no id matches, remove is passed null.
			Nnlocation locationToRemove = getLocationFromSelectedListById(location.getId());
			selectedLocations.remove(locationToRemove);
		}
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// If nothing is selected, a warning is shown and the window stays open.
		if(Utils.isNullOrEmpty(selectedLocations)) {
			view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_RECORD"));
			return;
		}
		view.closeView();
		// Posts the selection list object itself to SelectedLocationsEvent.
		getGlobalEventBus().post(new LocationEvents.SelectedLocationsEvent(selectedLocations));
	}
	
}
