/*
 * Adds create and edit handling to the event-detail table. An insert event opens an empty form for
 * the filter's event, selecting a row opens the edit form with the current confirm and delete
 * flags, and a write-success event reloads from the first page. setOperationsEnabled switches
 * insert, confirm and delete together.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.ScEventDetail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class EventDetailTableCRUDPresenter extends EventDetailTablePresenter {
	
	private EventDetailTableCRUDView view;
	private ScEventDetail selectedEventDetail;
	
	private boolean confirmOperationEnabled;
	private boolean deleteOperationEnabled;

	public EventDetailTableCRUDPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, EventDetailTableCRUDView view, ScEventDetail eventDetailFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, eventDetailFilterData, numOfRecordToShow);
		this.view = view;
		// Must precede setOperationsEnabled, which enables the button this call creates.
		this.view.addInsertEventDetailButton();
		setOperationsEnabled(true);
	}

	@Subscribe
	public void handleEvent(STCEvents.InsertEventDetailEvent event) {
		view.showEventDetailFormView(getEventDetailFilterData().getIdScEvent());
	}
	
	@Subscribe
	public void handleEvent(STCEvents.EventDetailWriteToDBSuccessEvent event) {
		// Handles the event the form posts after a save or a delete.
		goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A cleared selection, or a bean of another class, opens nothing.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(ScEventDetail.class)) {
			selectedEventDetail = (ScEventDetail)event.getSelectedBean();
		}else {
			selectedEventDetail = null;
		}
		if(selectedEventDetail != null) {
			view.showEventDetailFormView(selectedEventDetail.getIdScEvent(), selectedEventDetail.getIdScEventDetail(), 
					confirmOperationEnabled, deleteOperationEnabled);
		}
	}
	
	public void setOperationsEnabled(boolean enabled) {
		this.confirmOperationEnabled = enabled;
		this.deleteOperationEnabled = enabled;
		view.setInsertEventDetailButtonEnabled(enabled);
	}
	
}
