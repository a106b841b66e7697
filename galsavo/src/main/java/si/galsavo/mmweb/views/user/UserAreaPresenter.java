/*
 * Lets a user's assigned areas be edited in a window with two tables: all areas on one side and
 * the user's current areas on the other. The constructor loads both lists. After that, row clicks
 * and delete-column clicks on the presenter bus change only the in-memory selectedAreas list.
 * Nothing is stored until the confirm event writes the whole list for the user, while cancel
 * closes the window and drops the edits.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.payment.utils.StringUtils;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class UserAreaPresenter extends BasePresenter{

	private UserAreaView view;
	
	private Nuser user;
	/**
	 * Working copy of the user's areas. It starts empty and is replaced by the stored list in
	 * updateSelectedAreasTable, after which clicks add to it and remove from it.
	 */
	private List<Nnobjekt> selectedAreas;
	
	public UserAreaPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			UserAreaView view, Nuser user) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.user = user;
		this.selectedAreas = new ArrayList<>();
		init();
	}
	
	private void init(){
		view.setViewCaption(getProxy().getTranslation("AREA_NP"));
		updateTables();
	}
	
	private void updateTables(){
		updateAvailableAreasTable();
		updateSelectedAreasTable();
	}
	
	private void updateAvailableAreasTable(){
		List<Nnobjekt> areas = getEjbProxy().getSifranti().getAllEntries(Nnobjekt.class, "opis");
		view.updateAvailableAreasTable(areas);
	}
	
	private void updateSelectedAreasTable(){
		selectedAreas = getEjbProxy().getBerthLocation().getAreasForUser(user, false);
		view.updateSelectedAreasTable(selectedAreas);
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nnobjekt.class)){
			doActionOnAreaSelection((Nnobjekt) event.getSelectedBean());
		}
	}

	private void doActionOnAreaSelection(Nnobjekt area) {
		// An area is added only when no entry has the same code by areTrimmedStrEql, so clicking a
		// row that is already in the list, from either table, changes nothing.
		if(selectedAreas.stream().noneMatch(l -> StringUtils.areTrimmedStrEql(l.getSifra(), area.getSifra()))){
			selectedAreas.add(area);
			view.updateSelectedAreasTable(selectedAreas);
		}
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		if(Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(Nnobjekt.class)){
			doActionOnAreaDeleteClick((Nnobjekt) event.getBean());
		}
	}

	private void doActionOnAreaDeleteClick(Nnobjekt area) {
		selectedAreas.remove(area);
		view.updateSelectedAreasTable(selectedAreas);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// The full working list replaces the user's stored areas in one call. The success event is
		// posted only after the notification has been shown and the window has closed.
		getEjbProxy().getBerthLocation().insertOrUpdateAreasForUser(getMarinaProxy(), user, selectedAreas);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getPresenterEventBus().post(new BerthEvents.UserAreasWriteToDBSuccessEvent());
	}
	
	
}
