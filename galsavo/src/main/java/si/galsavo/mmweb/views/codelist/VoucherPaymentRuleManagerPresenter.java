/*
 * Builds the rule search presenter into a manager that adds Insert and Edit actions and opens the
 * rule form. Selecting a table row records it and opens its form straight away; the Edit button is
 * enabled only while a row is selected. A new rule takes its voucher type from the current filter.
 * After a save or delete the table returns to its first page and searches again, and a save event
 * is also passed on to the global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.VVoucherPaymentRule;
import si.galsavo.mm.entities.VoucherPaymentRule;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class VoucherPaymentRuleManagerPresenter extends VoucherPaymentRuleSearchPresenter {

	private VoucherPaymentRuleManagerView view;
	/**
	 * The row last selected in the table; null after a deselection or a selection of some other
	 * class.
	 */
	private VVoucherPaymentRule selectedVoucherPaymentRule;
	
	public VoucherPaymentRuleManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, VoucherPaymentRuleManagerView view, VVoucherPaymentRule voucherPaymentRuleFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, voucherPaymentRuleFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertVoucherPaymentRuleButtonEnabled(true);
		view.setEditVoucherPaymentRuleButtonEnabled(Objects.nonNull(selectedVoucherPaymentRule));
	}
	
	@Subscribe
	public void handleEvent(VoucherEvents.InsertVoucherPaymentRuleEvent event) {
		VoucherPaymentRule voucherPaymentRule = new VoucherPaymentRule();
		// The new rule gets the voucher type of the filter being viewed, so it belongs to the list
		// shown.
		voucherPaymentRule.setIdVoucherType(getVoucherPaymentRuleFilterData().getIdVoucherType());
		view.showVoucherPaymentRuleFormView(voucherPaymentRule);
	}
	
	@Subscribe
	public void handleEvent(VoucherEvents.EditVoucherPaymentRuleEvent event) {
		showVoucherPaymentRuleFormViewFromSelectedObject();
	}
	
	private void showVoucherPaymentRuleFormViewFromSelectedObject() {
		// The table holds VVoucherPaymentRule rows, so the VoucherPaymentRule edited by the form
		// is reloaded by that row's id.
		VoucherPaymentRule voucherPaymentRule = getEjbProxy().getUtils().
				findEntity(VoucherPaymentRule.class, selectedVoucherPaymentRule.getIdVoucherPaymentRule());
		view.showVoucherPaymentRuleFormView(voucherPaymentRule);
	}
	
	@Subscribe
	public void handleEvent(VoucherEvents.VoucherPaymentRuleWriteToDBSuccessEvent event) {
		// Going back to the first page before searching again makes the list reflect the change
		// even if the current page no longer exists.
		getVoucherPaymentRuleTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(VoucherEvents.VoucherPaymentRuleDeleteFromDBSuccessEvent event) {
		getVoucherPaymentRuleTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only a non-null VVoucherPaymentRule becomes the selection; anything else clears it and
		// disables Edit.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VVoucherPaymentRule.class)) {
			selectedVoucherPaymentRule = (VVoucherPaymentRule) event.getSelectedBean();
		} else {
			selectedVoucherPaymentRule = null;
		}
		doActionOnVoucherPaymentRuleSelection();
	}
	
	private void doActionOnVoucherPaymentRuleSelection() {
		setFieldsEnabledOrDisabled();
		
		if(Objects.nonNull(selectedVoucherPaymentRule)) {
			showVoucherPaymentRuleFormViewFromSelectedObject();
		}
	}
}
