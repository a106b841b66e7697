/*
 * Extends the insurance search with insert and edit actions. The inherited constructor first
 * builds the filter form and the result table and runs a search; this class then adds the insert
 * and edit buttons and keeps track of the selected table row. Insert and edit open the form
 * window, and after a save the table is searched again and the save event is forwarded to the
 * global bus.
 */
package si.galsavo.mmweb.views.insurance;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Insurance;
import si.galsavo.mm.entities.VInsurance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InsuranceEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class InsuranceManagerPresenter extends InsuranceSearchPresenter {
	
	private InsuranceManagerView view;
	/**
	 * The row last selected in the table, or null when nothing is selected; it decides whether the
	 * edit button is enabled.
	 */
	private VInsurance selectedInsurance;
	
	public InsuranceManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			InsuranceManagerView view, VInsurance insuranceFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, insuranceFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertInsuranceButtonEnabled(true);
		// Edit is enabled only when a row is selected, which keeps
		// showInsuranceFormViewFromSelectedObject from receiving a null selection.
		view.setEditInsuranceButtonEnabled(Objects.nonNull(selectedInsurance));
	}
	
	@Subscribe
	public void handleEvent(InsuranceEvents.InsertInsuranceEvent insertInsuranceEvent) {
		Insurance insurance = new Insurance();
		// A new insurance gets the same owner id that the manager's filter holds.
		insurance.setIdLastnika(getInsuranceFilterData().getIdLastnika());
		view.showInsuranceFormView(insurance);
	}
	
	@Subscribe
	public void handleEvent(InsuranceEvents.EditInsuranceEvent editInsuranceEvent) {
		showInsuranceFormViewFromSelectedObject();
	}
	
	private void showInsuranceFormViewFromSelectedObject() {
		// Table rows are VInsurance views, so the editable Insurance entity is loaded again by its
		// id.
		Insurance insurance = getEjbProxy().getUtils().findEntity(Insurance.class, selectedInsurance.getIdInsurance());
		view.showInsuranceFormView(insurance);
	}
	
	@Subscribe
	public void handleEvent(InsuranceEvents.InsuranceWriteToDBSuccessEvent insuranceWriteToDBSuccessEvent) {
		// Searches again from the first page, so the saved row shows up in the table.
		getInsuranceTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(insuranceWriteToDBSuccessEvent);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent tableSelectionChangedEvent) {
		// Only a non-null VInsurance bean counts as a selection; any other class or a cleared
		// selection resets the selection to null.
		if (tableSelectionChangedEvent.getSelectedBean() != null 
				&& tableSelectionChangedEvent.getTargetClass().isAssignableFrom(VInsurance.class)) {
			selectedInsurance = (VInsurance) tableSelectionChangedEvent.getSelectedBean();
		} else {
			selectedInsurance = null;
		}
		doActionOnInsuranceSelection();
	}
	
	private void doActionOnInsuranceSelection() {
		setFieldsEnabledOrDisabled();
		// Selecting a row opens its form directly
		if (Objects.nonNull(selectedInsurance)) {
			showInsuranceFormViewFromSelectedObject();
		}
	}
}
