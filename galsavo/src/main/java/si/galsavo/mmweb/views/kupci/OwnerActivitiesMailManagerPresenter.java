/*
 * Drives one owner's mailing screen: it sets the caption, builds a paged table filtered by the
 * given filter data, adds the buttons and then reacts to bus events. Choosing a table row stores
 * it and opens its form at once, while insert opens a blank form carrying the filter's idKupca.
 * After a save or a delete the table searches again from its first page and a write-success event
 * goes onto the global bus for other listeners.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.ActivitiesMail;
import si.galsavo.mm.entities.VActivitiesMail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerActivitiesMailManagerPresenter extends BasePresenter{
	
	private OwnerActivitiesMailManagerView view;
	
	/**
	 * Kept after construction so that insert can copy its idKupca into each new ActivitiesMail.
	 */
	private VActivitiesMail activitiesMailFilterData;
	
	private OwnerActivitiesMailTablePresenter ownerActivitiesMailTablePresenter;
	
	/**
	 * The chosen table row, or null when none is chosen. The edit button is enabled only while
	 * this is non-null, because the form lookup reads its id.
	 */
	private VActivitiesMail selectedActivitiesMail;
	
	public OwnerActivitiesMailManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerActivitiesMailManagerView view, VActivitiesMail activitiesMailFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.activitiesMailFilterData = activitiesMailFilterData;
		// init reads the view field, so the field must be assigned before this call.
		init(activitiesMailFilterData);
	}
	
	private void init(VActivitiesMail activitiesMailFilterData) {
		view.setViewCaption(getProxy().getTranslation("MAILING"));
		ownerActivitiesMailTablePresenter = view.addOwnerActivitiesMailTable(getProxy(), activitiesMailFilterData);
		// The search runs right after the table is created, so the grid opens already filled.
		ownerActivitiesMailTablePresenter.goToFirstPageAndSearch();
		view.addButtons();
		// Nothing is chosen yet, so this leaves edit disabled and insert enabled.
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertActivitiesMailButtonEnabled(true);
		view.setEditActivitiesMailButtonEnabled(selectedActivitiesMail != null);
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.InsertOwnerActivitiesMailEvent event) {
		ActivitiesMail activitiesMail = new ActivitiesMail();
		activitiesMail.setIdKupca(activitiesMailFilterData.getIdKupca());
		view.showOwnerActivitiesMailFormView(activitiesMail);
	}
	
	@Subscribe
	public void handleEvent(OwnerActivityEvents.EditOwnerActivitiesMailEvent event) {
		showOwnerActivitiesMailFormViewFromSelectedObject();
	}
	
	private void showOwnerActivitiesMailFormViewFromSelectedObject() {
		// The table holds VActivitiesMail view rows, so the full ActivitiesMail entity is loaded
		// by the row's id before the form gets it.
		ActivitiesMail activitiesMail = getEjbProxy().getUtils().findEntity(ActivitiesMail.class, selectedActivitiesMail.getIdActivitiesMail());
		view.showOwnerActivitiesMailFormView(activitiesMail);
	}
	
	@SuppressWarnings("unused")
	@Subscribe
	public void handleEvent(OwnerActivityEvents.OwnerActivitiesMailWriteToDBSuccessEvent event) {
		ownerActivitiesMailTablePresenter.goToFirstPageAndSearch();
		// The same event is passed on to the global bus after the local table has refreshed.
		getGlobalEventBus().post(event);
	}
	
	@SuppressWarnings("unused")
	@Subscribe
	public void handleEvent(OwnerActivityEvents.OwnerActivitiesMailDeleteFromDBSuccessEvent event) {
		ownerActivitiesMailTablePresenter.goToFirstPageAndSearch();
		selectedActivitiesMail = null;
		setFieldsEnabledOrDisabled();
		// A delete is reported globally as a fresh write-success event, so global listeners handle
		// both cases the same way.
		getGlobalEventBus().post(new OwnerActivityEvents.OwnerActivitiesMailWriteToDBSuccessEvent());
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only a non-null bean whose target class is VActivitiesMail or one of its supertypes
		// counts as a choice; any other selection event clears it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VActivitiesMail.class)) {
			selectedActivitiesMail = (VActivitiesMail) event.getSelectedBean();
		}else {
			selectedActivitiesMail = null;
		}
		setFieldsEnabledOrDisabled();
		// Choosing a row opens its form directly, without the edit button being pressed.
		if(selectedActivitiesMail != null) {
			showOwnerActivitiesMailFormViewFromSelectedObject();
		}
	}
}
