/*
 * Extends the credit limit search with insert and edit actions and tracks the row selected in the
 * result table. By the time init here runs, the superclass constructor has already built the
 * search view, added the table and run the first search. Insert opens the form with a fresh entity
 * for the filter's owner. Edit, and any new selection, open it with the selected limit reloaded
 * from the database. A successful save reruns the search and passes the event on to the global
 * bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.CreditLimit;
import si.galsavo.mm.entities.VCreditLimit;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CreditLimitEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class CreditLimitManagerPresenter extends CreditLimitSearchPresenter {

	private CreditLimitManagerView view;
	
	/**
	 * Null when nothing usable is selected; the edit button is enabled exactly when this is set.
	 */
	private VCreditLimit selectedCreditLimit;
	
	public CreditLimitManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxyData, 
			CreditLimitManagerView view, VCreditLimit creditLimitFilterData) {
		super(globalEventBus, presenterEventBus, proxyData, view, creditLimitFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertCreditLimitButtonEnabled(true);
		view.setEditCreditLimitButtonEnabled(Objects.nonNull(selectedCreditLimit));
	}

	/*
	 * =======================================================================
	 * GLAVNI MENI GUMBI
	 * =======================================================================
	 */
	
	@Subscribe
	public void handleEvent(CreditLimitEvents.InsertCreditLimitEvent event) {
		CreditLimit creditLimit = new CreditLimit();
		creditLimit.setIdLastnika(getCreditLimitFilterData().getIdLastnika());
		view.showCreditLimitFormView(creditLimit);
	}
	
	@Subscribe
	public void handleEvent(CreditLimitEvents.EditCreditLimitEvent event) {
		showCreditLimitFormViewFromSelectedObject();
	}
	
	private void showCreditLimitFormViewFromSelectedObject() {
		// Loads the full CreditLimit entity by the view row's id; the edit button is enabled only
		// while a selection exists.
		CreditLimit creditLimit = getEjbProxy().getUtils().findEntity(CreditLimit.class, selectedCreditLimit.getIdCreditLimit());
		view.showCreditLimitFormView(creditLimit);
	}
	
	/*
	 * =======================================================================
	 * SUCCESS HANDLERS
	 * =======================================================================
	 */
	
	@Subscribe
	public void handleEvent(CreditLimitEvents.CreditLimitWriteToDBSuccessEvent event) {
		// Returns to the first page so the search reflects the saved change.
		getCreditLimitTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	/*
	 * =======================================================================
	 * TABELA
	 * =======================================================================
	 */
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Keeps the bean only if the event's target class is VCreditLimit or a supertype of it; a
		// null bean or any other class clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VCreditLimit.class)) {
			selectedCreditLimit = (VCreditLimit) event.getSelectedBean();
		} else {
			selectedCreditLimit = null;
		}
		doActionOnCreditLimitSelection();
	}
	
	private void doActionOnCreditLimitSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedCreditLimit)) {
			// Selecting a row opens the form straight away, not only through the edit button.
			showCreditLimitFormViewFromSelectedObject();
		}
	}
}
