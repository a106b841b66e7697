/*
 * Drives a location table in one of two modes: the user picks one location and confirms it, or,
 * with confirmation off, the edit form opens as soon as a row is selected. The current row is held
 * in selectedLocation, which the button-state refresh and the edit and confirm handlers all read.
 * Insert always starts from a new, empty entity.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class LocationManagerPresenter extends LocationSearchPresenter {

	private LocationManagerView view;

	private Nnlocation selectedLocation;
	/**
	 * Set at construction; besides showing the confirm button, it switches row selection between
	 * pick-and-confirm and opening the form at once.
	 */
	private boolean showConfirmSelectionOption = false;

	public LocationManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			LocationManagerView view, boolean showConfirmSelectionOption, Nnlocation locationFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, locationFilterData);
		this.view = view;
		this.showConfirmSelectionOption = showConfirmSelectionOption;
		// No row is selected at start, so confirm and edit begin disabled and insert begins
		// enabled.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setConfirmSelectionButtonEnabled(Objects.nonNull(selectedLocation));
		view.setInsertLocationButtonEnabled(true);
		view.setEditLocationButtonEnabled(Objects.nonNull(selectedLocation));
	}

	private void setFieldsVisibility() {
		view.setConfirmSelectionButtonVisible(showConfirmSelectionOption);
	}

	@Subscribe
	public void handleEvent(LocationEvents.ConfirmLocationSelectionEvent event) {
		// Posts on the global bus so a listener outside this view receives the chosen entity, then
		// closes the view.
		getGlobalEventBus().post(new LocationEvents.LocationSelectionSuccessEvent().setEntity(selectedLocation));
		view.closeView();
	}

	@Subscribe
	public void handleEvent(LocationEvents.InsertLocationEvent event) {
        view.showLocationFormView(new Nnlocation());
	}

	@Subscribe
	public void handleEvent(LocationEvents.EditLocationEvent event) {
        showLocationFormViewFromSelectedObject();
	}

	private void showLocationFormViewFromSelectedObject() {
        // Reloads the entity by id instead of passing the table's bean, so the form gets the
        // stored state. A row must be selected, which the disabled edit button enforces.
        Nnlocation nnlocation = getEjbProxy().getUtils().findEntity(Nnlocation.class, selectedLocation.getId());
        view.showLocationFormView(nnlocation);
	}

    @Subscribe
    public void handleEvent(LocationEvents.LocationWriteToDBSuccessEvent event) {
        // After a save the table jumps to its first page and searches again.
        getLocationTablePresenter().goToFirstPageAndSearch();
    }

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// An empty selection, or one whose target class is neither Nnlocation nor a supertype of
		// it, clears the current location.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Nnlocation.class)) {
			selectedLocation = (Nnlocation) event.getSelectedBean();
		} else {
			selectedLocation = null;
		}
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedLocation) && !showConfirmSelectionOption) {
		    showLocationFormViewFromSelectedObject();
		}
	}
}
