/*
 * Sets up a search window over VRacunSkripte. The constructor sets the caption, fills in filter
 * defaults, builds the filter form on the filter bean, attaches the table presenter and runs the
 * first search. The table presenter reads the same bean object that the form is built on. Search
 * restarts the table at page one, and clear only empties the form fields.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VRacunSkripte;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class InvoiceScriptSearchPresenter extends BasePresenter {

	private InvoiceScriptSearchView view;
	
	private InvoiceScriptTablePresenter invoiceScriptTablePresenter;

	public InvoiceScriptSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, InvoiceScriptSearchView view, VRacunSkripte racunSkripteFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("INVOICE_NS") + " - " + proxy.getTranslation("TEMPLATE_NP"));
		// This must come before view.init so that the form starts with the default act value.
		setDefaultFilterValues(racunSkripteFilterData);
		// No data source map is passed, so the filter fields get no list sources from this call.
		view.init(racunSkripteFilterData, null);
		invoiceScriptTablePresenter = view.addInvoiceScriptTable(getProxy(), racunSkripteFilterData);
		invoiceScriptTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues(VRacunSkripte racunSkripteFilterData) {
		// Only a blank act is replaced, with YES.engVal(); any value already set is kept.
		if(StringUtils.isBlank(racunSkripteFilterData.getAct())) {
			racunSkripteFilterData.setAct(YesNoKey.YES.engVal());
		}
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event){
		// Starts again at page one so that a changed filter is not shown at the old page offset.
		invoiceScriptTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event){
		view.clearAllFormFields();
	}
	
	public InvoiceScriptTablePresenter getInvoiceScriptTablePresenter(){
		return invoiceScriptTablePresenter;
	}
}
