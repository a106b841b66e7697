/*
 * Adds insert and edit actions on top of the department search. It remembers the department picked
 * in a table selection event; edit is enabled only while one is picked, and picking a row also
 * opens the form at once. Editing reloads the entity by sifra from the backend, so the form works
 * on a fresh copy rather than the table row. After a successful write the table goes to page one
 * and searches again.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DepartmentEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class DepartmentManagerPresenter extends DepartmentSearchPresenter {

	private DepartmentManagerView view;
	
	/**
	 * Null when nothing is selected; only TableSelectionChangedEvent sets it.
	 */
	private Ndepartment selectedDepartment;
	
	public DepartmentManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, DepartmentManagerView view, Ndepartment departmentFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, departmentFilterData);
		this.view = view;
		init();
	}
		
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertDepartmentButtonEnabled(true);
		// For example, clearing the selection sets this to null and disables the edit button.
		view.setEditDepartmentButtonEnabled(selectedDepartment != null);
	}
	
	@Subscribe
	public void handleEvent(DepartmentEvents.InsertDepartmentEvent event) {
		// Insert always starts from a new, empty Ndepartment, so the form presenter treats it as
		// an insert.
		view.showDepartmentFormView(new Ndepartment());
	}
	
	@Subscribe
	public void handleEvent(DepartmentEvents.EditDepartmentEvent event) {
		showDepartmentFormViewFromSelectedObject();
	}
	
	private void showDepartmentFormViewFromSelectedObject() {
		// Needs selectedDepartment to be non-null; the edit button is enabled only while it is
		// set.
		Ndepartment ndepartment = getEjbProxy().getUtils().findEntity(Ndepartment.class, selectedDepartment.getSifra());
		view.showDepartmentFormView(ndepartment);
	}
	
	@Subscribe
	public void handleEvent(DepartmentEvents.DepartmentWriteToDBSuccessEvent event) {
		getDepartmentTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Selections from tables of other classes, or empty selections, clear the current
		// department.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Ndepartment.class)) {
			selectedDepartment = ((Ndepartment)event.getSelectedBean());
		}else {
			selectedDepartment = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedDepartment != null) {
			// Opening the form on selection means the edit button only reopens the form for the
			// row already chosen.
			showDepartmentFormViewFromSelectedObject();
		}
	}	
}
