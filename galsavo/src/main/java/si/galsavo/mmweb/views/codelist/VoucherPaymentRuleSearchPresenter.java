/*
 * Drives the voucher payment rule search window. The constructor sets the caption, initialises the
 * view with the filter bean, then asks the view to build a table presenter and runs a first
 * search. The same filter bean reference is handed both to the view's form and to the table
 * presenter, which queries with it. Search clicks reload the table from its first page, and clear
 * clicks empty the two filter fields.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VVoucherPaymentRule;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class VoucherPaymentRuleSearchPresenter extends BasePresenter {
	
	private VoucherPaymentRuleSearchView view;
	/**
	 * Passed by reference to the view's form and to the table presenter, which uses it for every
	 * count and page query.
	 */
	private VVoucherPaymentRule voucherPaymentRuleFilterData;
	private VoucherPaymentRuleTablePresenter voucherPaymentRuleTablePresenter;
			
	public VoucherPaymentRuleSearchPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, VoucherPaymentRuleSearchView view,
			VVoucherPaymentRule voucherPaymentRuleFilterData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.voucherPaymentRuleFilterData = voucherPaymentRuleFilterData;
		// init runs last, so the view and filter fields are already assigned when the window is
		// built.
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("PAYMENT_RULE_NP"));
		// view.init builds the filter row and search buttons, so the table added next comes after
		// them in the layout.
		view.init(voucherPaymentRuleFilterData, null);
		addVoucherPaymentRuleTableAndPerformSearch();
	}
	
	private void addVoucherPaymentRuleTableAndPerformSearch() {
		voucherPaymentRuleTablePresenter = view.addVoucherPaymentRuleTable(getProxy(), voucherPaymentRuleFilterData);
		// The initial query lets the window open already showing results.
		voucherPaymentRuleTablePresenter.goToFirstPageAndSearch();
	}
	
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Paging is reset before reloading, so a changed filter does not keep the page offset of
		// the previous result.
		voucherPaymentRuleTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// These are the two filter fields the view creates; nothing else is cleared.
		view.clearFieldValueById("serviceDescription");
		view.clearFieldValueById("articleDescription");
	}
	
	public VoucherPaymentRuleTablePresenter getVoucherPaymentRuleTablePresenter() {
		return voucherPaymentRuleTablePresenter;
	}

	public VVoucherPaymentRule getVoucherPaymentRuleFilterData() {
		return voucherPaymentRuleFilterData;
	}
}
