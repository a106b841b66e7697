/*
 * Drives a search window over tax rates. It sets a default filter value, builds the view and its
 * lazy table, and runs a first search. After that it reruns the search or clears the form when the
 * search buttons are clicked. The table presenter receives this same filter bean, so each search
 * uses the bean's current values.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class TaxRateSearchPresenter extends BasePresenter {

	private TaxRateSearchView view;
	private SDavek sDavekFilterData;
	
	private TaxRateTablePresenter taxRateTablePresenter;

	public TaxRateSearchPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, TaxRateSearchView view,
			SDavek sDavekFilterData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.sDavekFilterData = sDavekFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("TAX_RATES"));
		// This runs before view.init, so the form is built with the default value, and before the
		// first search, so that search uses it.
		setDefaultFilterValues();
		view.init(sDavekFilterData, null);
		addTaxRateTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		// A blank akt is set to the YES value; an akt that is already set is kept.
		if(StringUtils.isBlank(sDavekFilterData.getAkt())) {
			sDavekFilterData.setAkt(YesNoKey.YES.sloVal());
		}
	}
	
	private void addTaxRateTableAndPerformSearch() {
		taxRateTablePresenter = view.addTaxRateTable(getProxy(), sDavekFilterData);
		taxRateTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		taxRateTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public TaxRateTablePresenter getTaxRateTablePresenter() {
		return taxRateTablePresenter;
	}
	
}
