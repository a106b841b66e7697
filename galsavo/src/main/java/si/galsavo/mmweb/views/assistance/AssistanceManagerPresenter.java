/*
 * Adds insert and edit of assistances to the assistance search. It tracks the row selected in the
 * table; the edit button is enabled only while a row is selected, and the insert button is shown
 * only when the filter's owner is known. Selecting a row opens the form at once for that record,
 * loaded fresh by id. A successful save event sends the table back to its first page and runs the
 * search again.
 */
package si.galsavo.mmweb.views.assistance;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.VAssistance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AssistanceEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AssistanceManagerPresenter extends AssistanceSearchPresenter {
	
	private AssistanceManagerView view;
	/**
	 * Null while nothing is selected; `init` runs before any selection, so edit starts disabled.
	 */
	private VAssistance selectedAssistance;
	
	public AssistanceManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			AssistanceManagerView view, Class<?> callerPresenterClass, VAssistance assistanceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, callerPresenterClass, assistanceFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertAssistanceButtonEnabled(true);
		view.setEditAssistanceButtonEnabled(selectedAssistance != null);
	}
	
	private void setFieldsVisibility() {
		view.setInsertAssistanceButtonVisible(getAssistanceFilterData().isOwnerKnown());
	}
	
	@Subscribe
	public void handleEvent(AssistanceEvents.InsertAssistanceEvent event) {
		Assistance assistance = new Assistance();
		// The new record takes the owner id from the filter, which is why insert is shown only
		// when the owner is known.
		assistance.setIdLastnika(getAssistanceFilterData().getIdLastnika());
		view.showAssistanceFormView(assistance);
	}
	
	@Subscribe
	public void handleEvent(AssistanceEvents.EditAssistanceEvent event) {
		showAssistanceFormViewFromSelectedObject();
	}
	
	private void showAssistanceFormViewFromSelectedObject() {
		// The table row is a `VAssistance`, so the editable `Assistance` is loaded by id; this
		// needs a non-null selection.
		Assistance assistance = getEjbProxy().getUtils().findEntity(Assistance.class, selectedAssistance.getId());
		view.showAssistanceFormView(assistance);
	}
	
	@Subscribe
	public void handleEvent(AssistanceEvents.AssistanceWriteToDBSuccessEvent event) {
		// Restarting from the first page shows the saved record under the current filter and sort.
		getAssistanceTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// True only when the event's target class is `VAssistance` or a supertype of it; any other
		// or empty selection clears the tracked row.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VAssistance.class)) {
			selectedAssistance = (VAssistance) event.getSelectedBean();
		} else {
			selectedAssistance = null;
		}
		setFieldsEnabledOrDisabled();
		if (selectedAssistance != null) {
			// A single selection opens the form right away, without the edit button.
			showAssistanceFormViewFromSelectedObject();
		}
	}
	
}
