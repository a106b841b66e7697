/*
 * Presenter for the payment type search window. The VNncard filter bean it receives is shared by
 * the form and the results table. The form binds its fields into that bean, and the table
 * presenter queries with the same object. So a search click only has to rerun the table query from
 * the first page to pick up whatever was typed. Construction order matters: caption, default
 * filter values, form, then table with an initial search.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class PaymentTypeSearchPresenter extends BasePresenter {

	private PaymentTypeSearchView view;
	private PaymentTypeTablePresenter paymentTypeTablePresenter;
	
	private VNncard nncardFilterData;

	public PaymentTypeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			PaymentTypeSearchView view, VNncard nncardFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nncardFilterData = nncardFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("PAYMENT_TYPES"));
		// Defaults must be in the bean before view.init binds the form, so the active field starts
		// as YES when it was blank.
		setDefaultFilterValues();
		// No data sources are passed; the field creator receives a null map.
		view.init(nncardFilterData, null);
		addPaymentTypeTable();
	}

	private void setDefaultFilterValues() {
		if(StringUtils.isBlank(nncardFilterData.getActive())) {
			nncardFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private void addPaymentTypeTable() {
		paymentTypeTablePresenter = view.addPaymentTypeTable(getProxy(), nncardFilterData);
		// Loads the first page right away, so the window opens with results for the default
		// filter.
		paymentTypeTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Restarts from page one, because the filter may have changed and an old page index could
		// point past the new result count.
		paymentTypeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public PaymentTypeTablePresenter getPaymentTypeTablePresenter() {
		return paymentTypeTablePresenter;
	}
	
	public VNncard getNncardFilterData() {
		return nncardFilterData;
	}
}
