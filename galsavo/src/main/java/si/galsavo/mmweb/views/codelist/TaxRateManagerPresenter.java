/*
 * Adds insert and edit to the tax-rate search screen. It tracks the table's selected SDavek; the
 * edit button is enabled only while a row is selected. Selecting a row or clicking edit opens the
 * form with the entity reloaded by id. After a save or delete it reloads the table from the first
 * page and re-posts the event, plus a ChangeComplexTaxRateMaterialEvent, on the global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.SDavek;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.TaxEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class TaxRateManagerPresenter extends TaxRateSearchPresenter {

	private TaxRateManagerView view;
	/**
	 * Null when nothing is selected; set by table selection events and cleared after a delete.
	 */
	private SDavek selectedTaxRate;

	public TaxRateManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, TaxRateManagerView view, SDavek sDavekFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, sDavekFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		// Must follow initView, which creates the buttons that these calls enable.
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertTaxRateButtonEnabled(true);
		view.setEditTaxRateButtonEnabled(Objects.nonNull(selectedTaxRate));
	}
	
	@Subscribe
	public void handleEvent(TaxEvents.InsertTaxRateEvent event) {
		// Opens the form with a new SDavek whose id is null, so the form presenter treats it as an
		// insert.
		view.showTaxRateFormView(new SDavek());
	}
	
	@Subscribe
	public void handleEvent(TaxEvents.EditTaxRateEvent event) {
		showTaxRateFormViewFromSelectedObject();
	}
	
	private void showTaxRateFormViewFromSelectedObject() {
		// Loads a fresh copy by id, so the form edits that copy rather than the bean shown in the
		// table.
		SDavek sDavek = getEjbProxy().getUtils().findEntity(SDavek.class, selectedTaxRate.getIdDavek());
		view.showTaxRateFormView(sDavek);
	}
	
	@Subscribe
	public void handleEvent(TaxEvents.TaxRateWriteToDBSuccessEvent event) {
		getTaxRateTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
		getGlobalEventBus().post(new TaxEvents.ChangeComplexTaxRateMaterialEvent());
	}
	
	@Subscribe
	public void handleEvent(TaxEvents.TaxRateDeleteFromDBSuccessEvent event) {
		getTaxRateTablePresenter().goToFirstPageAndSearch();
		// The deleted row can no longer be edited, so the selection is dropped and the edit button
		// is disabled.
		this.selectedTaxRate = null;
		setFieldsEnabledOrDisabled();
		getGlobalEventBus().post(event);
		getGlobalEventBus().post(new TaxEvents.ChangeComplexTaxRateMaterialEvent());
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only a non-null bean whose event target class is assignable from SDavek counts as a
		// selection; anything else clears it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(SDavek.class)) {
			selectedTaxRate = (SDavek) event.getSelectedBean();
		} else {
			selectedTaxRate = null;
		}
		doActionOnTaxRateSelection();
	}
	
	private void doActionOnTaxRateSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedTaxRate)) {
			showTaxRateFormViewFromSelectedObject();
		}
	}
}
