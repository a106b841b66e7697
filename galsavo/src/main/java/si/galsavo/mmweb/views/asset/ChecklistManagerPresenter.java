/*
 * Extends the checklist search presenter with insert and edit actions. Selecting a checklist row
 * records it, updates the edit button and at once opens the form for that checklist, loaded fresh
 * as a Checklist entity by id. Insert opens the form with a new, empty Checklist. After a save the
 * table goes back to its first page and searches again.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Checklist;
import si.galsavo.mm.entities.VChecklist;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ChecklistEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ChecklistManagerPresenter extends ChecklistSearchPresenter {

	private ChecklistManagerView view;
	/**
	 * Row last selected in the table, or null when nothing or a non-checklist bean is selected.
	 * The edit button is enabled only while it is set.
	 */
	private VChecklist selectedChecklist;
	
	public ChecklistManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ChecklistManagerView view, VChecklist checklistFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, checklistFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		boolean insertRight = true;
		boolean editRight = true;
		view.setInsertChecklistButtonEnabled(insertRight);
		view.setEditChecklistButtonEnabled(Objects.nonNull(selectedChecklist) && editRight);
	}
	
	private void setFieldsVisibility() {
		boolean insertRight = true;
		view.setInsertChecklistButtonVisible(insertRight);
	}
	
	@Subscribe
	public void handleEvent(ChecklistEvents.InsertChecklistEvent event) {
		view.showChecklistFormView(new Checklist());
	}
	
	@Subscribe
	public void handleEvent(ChecklistEvents.EditChecklistEvent event) {
		showChecklistFormViewFromSelectedObject();
	}
	
	/**
	 * Needs a selected checklist. It loads the full entity by the row's id instead of passing the
	 * view row to the form.
	 */
	private void showChecklistFormViewFromSelectedObject() {
		Checklist checklist = getEjbProxy().getUtils().findEntity(Checklist.class, selectedChecklist.getIdChecklist());
		view.showChecklistFormView(checklist);
	}
	
	@Subscribe
	public void handleEvent(ChecklistEvents.ChecklistWriteToDBSuccessEvent event) {
		getChecklistTablePresenter().goToFirstPageAndSearch();
		// Passes the same event on to the global bus after the table refresh.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// isAssignableFrom accepts a target class that is VChecklist itself or any supertype of
		// it.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VChecklist.class)) {
			selectedChecklist = (VChecklist) event.getSelectedBean();
		} else {
			selectedChecklist = null;
		}
		doActionOnChecklistSelection();
	}
	
	private void doActionOnChecklistSelection() {
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedChecklist)) {
			showChecklistFormViewFromSelectedObject();
		}
	}
	
}
