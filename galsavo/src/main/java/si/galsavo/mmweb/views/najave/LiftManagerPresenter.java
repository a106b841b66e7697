/*
 * Adds insert and edit to the lift search presenter. It tracks the Nndvigal picked in the table,
 * keeps the edit button enabled only while one is picked, and opens the lift form for a new or
 * reloaded entity. After a write or delete succeeds, it reruns the table search from page one and
 * reposts the event on the global bus.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.LiftEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class LiftManagerPresenter extends LiftSearchPresenter {

	private LiftManagerView view;
	
	private Nndvigal selectedNndvigal;

	public LiftManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			LiftManagerView view, Nndvigal nndvigalFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, nndvigalFilterData);
		this.view = view;
		// This runs after the superclass constructor has added the lift table, which initView
		// needs in order to place its buttons.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertLiftButtonEnabled(true);
		view.setEditLiftButtonEnabled(Objects.nonNull(selectedNndvigal));
	}
	
	/* EVENTS */
	
	@Subscribe
	public void handleEvent(LiftEvents.InsertLiftEvent event) {
		view.showLiftFormView(new Nndvigal());
	}
	
	@Subscribe
	public void handleEvent(LiftEvents.EditLiftEvent event) {
		showLiftFormViewFromSelectedObject();
	}

	private void showLiftFormViewFromSelectedObject() {
		// Reload the selected entity from the database before showing the form
		Nndvigal nndvigal = getEjbProxy().getUtils().findEntity(Nndvigal.class, selectedNndvigal.getSifra());
		view.showLiftFormView(nndvigal);
	}
	
	@Subscribe
	public void handleEvent(LiftEvents.LiftWriteToDBSuccessEvent event) {
		getLiftTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(LiftEvents.LiftDeleteFromDBSuccessEvent event) {
		getLiftTablePresenter().goToFirstPageAndSearch();
		// The deleted lift is gone, so the selection is dropped and the edit button is disabled.
		selectedNndvigal = null;
		setFieldsEnabledOrDisabled();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection counts only if a bean is present and the target class is Nndvigal or one of
		// its supertypes; anything else clears it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nndvigal.class)) {
			selectedNndvigal = (Nndvigal) event.getSelectedBean();
		}else {
			selectedNndvigal = null;
		}
		doActionOnLiftSelection();
	}
	
	/**
	 * Selecting a lift opens its form immediately, in addition to enabling the edit button.
	 */
	private void doActionOnLiftSelection() {
		setFieldsEnabledOrDisabled();
		
		if(Objects.nonNull(selectedNndvigal)) {
			showLiftFormViewFromSelectedObject();
		}
	}
}
