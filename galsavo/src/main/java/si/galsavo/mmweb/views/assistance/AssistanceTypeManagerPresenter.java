/*
 * Adds insert and edit actions on top of the assistance type search. The inherited constructor
 * builds the filter form and the table and runs the first search, and only then does init add the
 * buttons and set their state. Selecting a table row stores it, enables editing and opens the form
 * for it, while a successful write reloads the table from its first page.
 */
package si.galsavo.mmweb.views.assistance;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Nnassistance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AssistanceEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AssistanceTypeManagerPresenter extends AssistanceTypeSearchPresenter {
	
	private AssistanceTypeManagerView view;
	
	private Nnassistance selectedAssistance;

	public AssistanceTypeManagerPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			AssistanceTypeManagerView view, Nnassistance nnassistance) {
		super(eventBus, viewEventBus, proxy, view, nnassistance);
		this.view = view;
		// Must follow the super call, because initView attaches the buttons to the table's
		// navigation bar and the table is created in the parent constructor.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertAssistanceTypeButtonEnabled(true);
		// Editing is enabled only while a row is selected; inserting is always enabled.
		view.setEditAssistanceTypeButtonEnabled(selectedAssistance != null);
	}
	
	@Subscribe
	public void handleEvent(AssistanceEvents.InsertAssistanceTypeEvent event) {
		view.showAssistanceTypeFormView(new Nnassistance());
	}
	
	@Subscribe
	public void handleEvent(AssistanceEvents.EditAssistanceTypeEvent event) {
		showAssistanceTypeFormViewFromSelectedObject();
	}

	private void showAssistanceTypeFormViewFromSelectedObject() {
		// Loads the record again by the selected row's id and opens the form with that result
		// instead of the row bean itself.
		Nnassistance nnassistance = getEjbProxy().getUtils().findEntity(Nnassistance.class, selectedAssistance.getId());
		view.showAssistanceTypeFormView(nnassistance);
	}
	
	@Subscribe
	public void handleEvent(AssistanceEvents.AssistanceTypeWriteToDBSuccessEvent event) {
		getAssistanceTypeTablePresenter().goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Any other selection, including a cleared one, resets the stored row to null and disables
		// editing.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nnassistance.class)) {
			selectedAssistance = (Nnassistance) event.getSelectedBean();
		} else {
			selectedAssistance = null;
		}
		
		setFieldsEnabledOrDisabled();
		
		if(selectedAssistance != null) {
			showAssistanceTypeFormViewFromSelectedObject();
		}
	}
}
