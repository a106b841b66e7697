/*
 * Adds insert and edit actions to the insurance type search. It tracks the row selected in the
 * table and enables edit only while a row is selected. Insert opens the form dialog with a new
 * entity; edit opens it with the selected type reloaded by id. Selecting a row also opens the
 * form. After a successful save it reruns the search from page one and posts the event again on
 * the global bus. The superclass constructor builds the table and runs the first search before
 * this class's init adds the buttons.
 */
package si.galsavo.mmweb.views.insurance;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InsuranceEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class InsuranceTypeManagerPresenter extends InsuranceTypeSearchPresenter {
	
	private InsuranceTypeManagerView view;
	
	/**
	 * Null while no row is selected; it starts null, so edit begins disabled.
	 */
	private InsuranceType selectedInsuranceType;
	
	public InsuranceTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, InsuranceTypeManagerView view, 
			InsuranceType insuranceTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, insuranceTypeFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertInsuranceTypeButtonEnabled(true);
		view.setEditInsuranceTypeButtonEnabled(Objects.nonNull(selectedInsuranceType));
	}
	
	@Subscribe
	public void handleEvent(InsuranceEvents.InsertInsuranceTypeEvent event) {
		view.showInsuranceTypeFormView(new InsuranceType());
	}
	
	@Subscribe
	public void handleEvent(InsuranceEvents.EditInsuranceTypeEvent event) {
		showInsuranceTypeFormViewFromSelectedObject();
	}
	
	private void showInsuranceTypeFormViewFromSelectedObject() {
		// The entity is reloaded by id rather than reusing the table's bean; with no selection
		// this throws a NullPointerException, and the edit button is enabled only when a selection
		// exists.
		InsuranceType insuranceType = getEjbProxy().getUtils().findEntity(InsuranceType.class, selectedInsuranceType.getIdInsuranceType());
		view.showInsuranceTypeFormView(insuranceType);
	}
	
	@Subscribe
	public void handleEvent(InsuranceEvents.InsuranceTypeWriteToDBSuccessEvent event) {
		getInsuranceTypeTablePresenter().goToFirstPageAndSearch();
		// The same event object is posted again on this presenter's global bus, so listeners there
		// also learn of the save.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A bean is kept only if it is non-null and the event's target class is InsuranceType or
		// one of its supertypes; any other event clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(InsuranceType.class)) {
			selectedInsuranceType = (InsuranceType) event.getSelectedBean();
		}else {
			selectedInsuranceType = null;
		}
		doActionOnInsuranceTypeSelection();
	}
	
	private void doActionOnInsuranceTypeSelection() {
		setFieldsEnabledOrDisabled();
		
		// Selecting a row opens the form right away, without using the edit button.
		if(Objects.nonNull(selectedInsuranceType)) {
			showInsuranceTypeFormViewFromSelectedObject();
		}
	}

}
