/*
 * Extends the waitlist type search with insert and edit. It tracks the selected table row and
 * enables the edit button only while a WaitlistType is selected. It opens the form empty for an
 * insert, or with a freshly loaded entity for an edit or a new selection. After a successful save,
 * the table returns to page one and searches again, and the event is reposted on the global bus.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WaitlistEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WaitlistTypeManagerPresenter extends WaitlistTypeSearchPresenter {
	
	private WaitlistTypeManagerView view;
	/**
	 * Null when nothing is selected or the selected bean is not a WaitlistType.
	 */
	private WaitlistType selectedWaitlistType;
	
	public WaitlistTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WaitlistTypeManagerView view, WaitlistType waitlistTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, waitlistTypeFilterData);
		this.view = view;
		init();
    }
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertWaitlistTypeButtonEnabled(true);
		view.setEditWaitlistTypeButtonEnabled((Objects.nonNull(selectedWaitlistType)));
	}
	
	@Subscribe
	public void handleEvent(WaitlistEvents.InsertWaitlistTypeEvent event) {
		view.showWaitlistTypeFormView(new WaitlistType());
	}
	
	@Subscribe
	public void handleEvent(WaitlistEvents.EditWaitlistTypeEvent event) {
		showWaitlistTypeFormViewFromSelectedObject();
	}
	
	private void showWaitlistTypeFormViewFromSelectedObject() { 
		// Reloads the entity by id instead of using the row bean, and needs selectedWaitlistType
		// to be non-null; the edit button is enabled only in that state.
		WaitlistType waitlistType = getEjbProxy().getUtils().findEntity(WaitlistType.class, selectedWaitlistType.getIdWaitlistType());
		view.showWaitlistTypeFormView(waitlistType);
	}
	
	@Subscribe
	public void handleEvent(WaitlistEvents.WaitlistTypeWriteToDBSuccessEvent event) {
		getWaitlistTypeTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom is true when the event's target class is WaitlistType or one of its
		// supertypes.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(WaitlistType.class)) {
			selectedWaitlistType = (WaitlistType) event.getSelectedBean();
		} else {			
			selectedWaitlistType = null;
		}
		doActionOnWaitlistTypeSelection();
	}

	private void doActionOnWaitlistTypeSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedWaitlistType)) {
			showWaitlistTypeFormViewFromSelectedObject();
		}
	}

}
