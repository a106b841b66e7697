/*
 * Lets the user edit the list of boats attached to a work order template inside a window. The list
 * passed in is kept and changed in place. A delete click removes a boat. Picking a vessel owner
 * row loads that row's boat and appends it. Both changes redraw the table. Confirm closes the
 * window and posts the same list on the global bus. Cancel only closes the window, but any
 * removals or additions have already changed the caller's list.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mm.enums.BookingType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WorkOrderTemplateBoatsPresenter extends BasePresenter {

	private WorkOrderTemplateBoatsView view;

	private WorkOrderTemplate workOrderTemplate;
	private List<Plovila> boats;

	public WorkOrderTemplateBoatsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WorkOrderTemplateBoatsView view, WorkOrderTemplate workOrderTemplate, List<Plovila> boats) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.workOrderTemplate = workOrderTemplate;
		this.boats = boats;
		// init runs inside the constructor, so the window is captioned, built and filled before
		// the presenter is returned.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("VESSEL_NP"));
		view.init();
		view.updateBoatTable(boats);
	}

	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// Other tables share the presenter bus, so beans that fail this class check are ignored.
		if (Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(Plovila.class)) {
			removeBoat((Plovila) event.getBean());
		}
	}

	private void removeBoat(Plovila boat) {
		// Removes the first element equal to the bean. If none matches, the list stays as it is,
		// but the table is still redrawn.
		boats.remove(boat);
		view.updateBoatTable(boats);
	}

	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerSearchViewEvent event) {
		view.showVesselOwnerSearchView(getKupciPlovilaFilterData());
	}

	private VKupciPlovila getKupciPlovilaFilterData() {
		VKupciPlovila kupciPlovilaFilterData = new VKupciPlovila();
		// Only charter templates narrow the owner search to charter-booked boats. For any other
		// filter type the search gets an empty filter bean.
		if (workOrderTemplate.getFilterType().isCharter()) {
			kupciPlovilaFilterData.setPlovilaBooking(BookingType.CHARTER.getCode());
		}
		return kupciPlovilaFilterData;
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The owner search window is opened on the presenter bus, so its row selections arrive
		// here. Only VKupciPlovila rows are acted on.
		if (Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(VKupciPlovila.class)) {
			doActionOnBoatOwnerSelection((VKupciPlovila) event.getSelectedBean());
		}
	}

	private void doActionOnBoatOwnerSelection(VKupciPlovila kupciPlovila) {
		// The search window closes even when the lookup below finds no boat.
		view.closeVesselOwnerSearchView();
		Plovila boat = getEjbProxy().getUtils().findEntity(Plovila.class, kupciPlovila.getPlovilaId());
		if (Objects.nonNull(boat)) {
			// There is no duplicate check, so picking the same owner row twice adds the same boat
			// twice.
			boats.add(boat);
			view.updateBoatTable(boats);
		}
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
		// Listeners receive the very list this presenter has been editing, not a copy.
		view.closeView();
		getGlobalEventBus().post(new WorkOrderEvents.WorkOrderTemplateBoatsConfirmEvent(boats));
	}

}
