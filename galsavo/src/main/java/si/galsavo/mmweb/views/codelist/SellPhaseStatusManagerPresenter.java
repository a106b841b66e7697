/*
 * Extends the search presenter with insert and edit actions for sell phase statuses. It keeps the
 * table's current selection and enables the edit button only while one exists. Inserting opens the
 * form on a new entity, while editing or selecting a row reloads the entity by code and opens it.
 * A successful database write reruns the table search.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EnquiryEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class SellPhaseStatusManagerPresenter extends SellPhaseStatusSearchPresenter {
	private SellPhaseStatusManagerView view;
	private NnsellPhaseStatus selectedSellPhaseStatus;
	
	public SellPhaseStatusManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			SellPhaseStatusManagerView view, NnsellPhaseStatus sellPhaseStatusFilterData) {
		// The superclass constructor runs its own init first, which builds the filter form and
		// adds the table; the table must exist before view.initView places buttons on its
		// navigation bar.
		super(globalEventBus, presenterEventBus, proxy, view, sellPhaseStatusFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertSellPhaseStatusButtonEnabled(true);
		// At construction nothing is selected yet, so edit starts disabled.
		view.setEditSellPhaseStatusButtonEnabled(Objects.nonNull(selectedSellPhaseStatus));
	}
	
	@Subscribe
	public void handleEvent(EnquiryEvents.InsertSellPhaseStatusEvent event) {	
		view.showSellPhaseStatusFormView(new NnsellPhaseStatus());
	}
	
	@Subscribe
	public void handleEvent(EnquiryEvents.EditSellPhaseStatusEvent event) {	
		showSellPhaseStatusFormViewFromSelectedObject();
	}
	
	private void showSellPhaseStatusFormViewFromSelectedObject() {
		// The entity is reloaded by its code rather than taken from the table row.
		// selectedSellPhaseStatus must be non-null here; the edit button is disabled otherwise.
		NnsellPhaseStatus sellPhaseStatus = getEjbProxy().getUtils().findEntity(NnsellPhaseStatus.class, selectedSellPhaseStatus.getCode());
		
		view.showSellPhaseStatusFormView(sellPhaseStatus);
	}
	
	@Subscribe
	public void handleEvent(EnquiryEvents.SellPhaseStatusWriteToDBSuccessEvent event) {	
		// Reruns the table query so the written row is reflected.
		getSellPhaseStatusTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection is kept only when the bean is non-null and the event's target class accepts
		// NnsellPhaseStatus; any other event clears it.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(NnsellPhaseStatus.class)) {
			selectedSellPhaseStatus = (NnsellPhaseStatus) event.getSelectedBean();
		} else {
			selectedSellPhaseStatus = null;
		}
		doActionOnSellPhaseStatusSelection();
	}
	
	private void doActionOnSellPhaseStatusSelection() {
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedSellPhaseStatus)) {
			// Selecting a row opens the form right away, in addition to enabling edit.
			showSellPhaseStatusFormViewFromSelectedObject();
		}
	}
}
