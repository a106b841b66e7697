/*
 * Lets a user edit their set of locations. On construction it loads the active locations into the
 * available table and the user's current active locations into the selected table, and keeps that
 * second list in memory. Clicking a location adds it to the list unless an entry with the same id
 * is already there. A row's delete button removes it. Nothing is written until confirm: confirm
 * saves the whole list, closes the window and posts UserLocationsWriteToDbSuccessEvent on the
 * presenter bus. Cancel just closes the window.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class UserLocationPresenter extends BasePresenter {
	
	private UserLocationView view;
	private Nuser user;
	/**
	 * Working copy of the user's locations. It is replaced by the database result in
	 * updateSelectedLocationsTable and then changed by clicks until confirm saves it.
	 */
	private List<Nnlocation> selectedLocations;
	
	public UserLocationPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, UserLocationView view, Nuser user) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.user = user;
		selectedLocations = new ArrayList<>();
		// init calls the view right away, so the view's tables must already exist.
		// UserLocationViewImpl builds them in its own constructor.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("MARINA_LOCATIONS"));
		updateTables();
	}
	
	private void updateTables() {
		updateAvailableLocationsTable();
		updateSelectedLocationsTable();
	}
	
	private void updateAvailableLocationsTable() {
		List<Nnlocation> locations = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnlocation.class, 
				"akt", YesNoKey.YES.engVal(), "opis");
		view.updateAvailableLocationsTable(locations);
	}
	
	private void updateSelectedLocationsTable() {
		selectedLocations = getEjbProxy().getLocation().getActiveLocationsForUser(user);
		view.updateSelectedLocationsTable(selectedLocations);
	}
	
	//ui events
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Both tables hold Nnlocation rows, so a click in the selected table also arrives here;
		// the id check below then ignores it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nnlocation.class)) {
			doActionOnLocationSelection((Nnlocation)event.getSelectedBean());
		}
	}
	
	private void doActionOnLocationSelection(Nnlocation location) {
		// Matches by id, so a location loaded separately for the available table still counts as
		// already selected.
		if(selectedLocations.stream().noneMatch(l -> NumberUtils.isEqualTo(l.getId(), location.getId()))) {
			selectedLocations.add(location);
			view.updateSelectedLocationsTable(selectedLocations);
		}
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// Passes only when the bean's class is Nnlocation or a supertype of it.
		if(event.getBean() != null && event.getBean().getClass().isAssignableFrom(Nnlocation.class)) {
			doActionOnLocationDeleteClick((Nnlocation)event.getBean());
		}
	}
	
	private void doActionOnLocationDeleteClick(Nnlocation location) {
		// List.remove matches by equals, unlike the id match used when adding.
		selectedLocations.remove(location);
		view.updateSelectedLocationsTable(selectedLocations);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// An empty list is refused with a warning, and the window stays open.
		if(selectedLocations.isEmpty()) {
			view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_LOCATION"));
			return;
		}
		// Saves, notifies and closes first; the success event is posted last, after the window is
		// closed.
		getEjbProxy().getLocation().insertOrUpdateLocationsForUser(getMarinaProxy(), user, selectedLocations);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();		
		getPresenterEventBus().post(new LocationEvents.UserLocationsWriteToDbSuccessEvent());
	}
	
}
