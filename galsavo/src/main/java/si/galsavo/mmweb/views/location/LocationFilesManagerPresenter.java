/*
 * Presenter for the location logos manager: it extends the file search presenter with the starting
 * record as its filter, makes sure the location's file records exist, runs the first search and
 * tracks the selected table row. Selection drives which buttons are enabled, a right-click opens
 * the options window for that row, a successful database write reruns the search and a
 * confirmation closes the window.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnlocationFiles;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class LocationFilesManagerPresenter extends LocationFilesSearchPresenter {
	private LocationFilesManagerView view;
	private NnlocationFiles selectedLocationFiles;
	/**
	 * Keeps the object passed in at construction as the filter, while selectedLocationFiles starts
	 * as the same object and is later replaced by table selection.
	 */
	private final NnlocationFiles locationFilesFilterData;

	public LocationFilesManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			LocationFilesManagerView view, NnlocationFiles selectedLocationFiles) {
		super(globalEventBus, presenterEventBus, proxy, view, selectedLocationFiles);
		this.view = view;
		this.selectedLocationFiles = selectedLocationFiles;
		this.locationFilesFilterData = selectedLocationFiles;
		init();
	}

	private void init() {
		Nnlocation location = getEjbProxy().getUtils().findEntity(Nnlocation.class, selectedLocationFiles.getNnlocationId());
		String locationName = Objects.nonNull(location) ? location.getOpis() : selectedLocationFiles.getNnlocationId().toString();
		view.setViewCaption(getProxy().getTranslation("MARINA_LOCATION_LOGOS") + ": " + locationName);
		// Runs before the first search, so records it creates are included in the results shown.
		checkAndCreateLocationFiles();
		getLocationFilesTablePresenter().goToFirstPageAndSearch();
		view.showResultsOnSearch();
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		// Confirm and edit need a selected record and switch off when selection is cleared; insert
		// is always enabled.
		view.setConfirmSelectionButtonEnabled(Objects.nonNull(selectedLocationFiles));
		view.setInsertLocationButtonEnabled(true);
		view.setEditLocationButtonEnabled(Objects.nonNull(selectedLocationFiles));
	}

	private void setFieldsVisibility() {
	}
	
	private void checkAndCreateLocationFiles() {
		getEjbProxy().getLocation().checkAndCreateExistingLocationFilesTypes(selectedLocationFiles);
	}
	
	public NnlocationFiles getLocationFilesFilterData() {
		return locationFilesFilterData;
	}
	
	@Subscribe
	public void handleEvent(LocationEvents.ConfirmLocationFilesSelectionEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(LocationEvents.LocationWriteToDBSuccessEvent event) {
		getLocationFilesTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only when a bean is present and the target class is NnlocationFiles
		// or a supertype; anything else clears it.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(NnlocationFiles.class)) {
			this.selectedLocationFiles = (NnlocationFiles) event.getSelectedBean();
		} else {
			this.selectedLocationFiles = null;
		}
		setFieldsEnabledOrDisabled();
	}

	private void showLocationFilesClickOptionsView(NnlocationFiles locationFiles) {
		if (Objects.nonNull(locationFiles)) {
			// The window receives both the original filter record and the clicked row; a
			// right-click without a bean does nothing.
			view.showLocationFilesClickOptionsView(getLocationFilesFilterData(), locationFiles);
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if (Objects.nonNull(event.getTargetClass()) && event.getTargetClass().isAssignableFrom(NnlocationFiles.class)) {
			doActionOnLocationFilesSelectedRightClick((NnlocationFiles) event.getSelectedBean());
		}
	}

	private void doActionOnLocationFilesSelectedRightClick(NnlocationFiles locationFiles) {
		showLocationFilesClickOptionsView(locationFiles);
	}

}
