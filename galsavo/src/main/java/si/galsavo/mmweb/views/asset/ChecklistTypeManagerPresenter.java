/*
 * Adds management to the checklist type search. It tracks the type selected in the table and keeps
 * the edit button enabled only while a type is selected. It opens the type form empty for an
 * insert, or with the entity looked up by the selected type's id. Selecting a row opens its form
 * at once. After a successful save it reruns the search from the first page and forwards the
 * success event to the global bus.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ChecklistEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ChecklistTypeManagerPresenter extends ChecklistTypeSearchPresenter {
	
	private ChecklistTypeManagerView view;
	private ChecklistType selectedChecklistType;

	public ChecklistTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, ChecklistTypeManagerView view, ChecklistType checklistTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, checklistTypeFilterData);
		this.view = view;
		// Runs after the super constructor has finished its own setup, so the search view and
		// table exist before the manager buttons are built.
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertChecklistTypeButtonEnabled(true);
		// No selection exists at start, so the edit button begins disabled.
		view.setEditChecklistTypeButtonEnabled(Objects.nonNull(selectedChecklistType));
	}

	@Subscribe
	public void handleEvent(ChecklistEvents.InsertChecklistTypeEvent event) {
		view.showChecklistTypeFormView(new ChecklistType());
	}
	
	@Subscribe
	public void handleEvent(ChecklistEvents.EditChecklistTypeEvent event) {
		showChecklistTypeFormViewFromSelectedObject();
	}
	
	private void showChecklistTypeFormViewFromSelectedObject() {
		// The entity is looked up by the selected row's id rather than using the row bean. This
		// needs a non-null selection, which the disabled edit button enforces.
		ChecklistType checklistType = getEjbProxy().getUtils().findEntity(ChecklistType.class, selectedChecklistType.getIdChecklistType());
		view.showChecklistTypeFormView(checklistType);
	}
	
	@Subscribe
	public void handleEvent(ChecklistEvents.ChecklistTypeWriteToDBSuccessEvent event) {
		getChecklistTypeTablePresenter().goToFirstPageAndSearch();
		// Re-posting on the global bus lets listeners outside this window learn of the save.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Matches when the event's target class is ChecklistType or one of its supertypes; any
		// other class, or no selected bean, clears the selection.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(ChecklistType.class)) {
			selectedChecklistType = (ChecklistType) event.getSelectedBean();
		} else {
			selectedChecklistType = null;
		}
		doActionOnChecklistTypeSelection();
	}
	
	private void doActionOnChecklistTypeSelection() {
		setFieldsEnabledOrDisabled();
		// A selection opens the form at once; clearing the selection only updates the buttons.
		if (Objects.nonNull(selectedChecklistType)) {
			showChecklistTypeFormViewFromSelectedObject();
		}
	}
}
