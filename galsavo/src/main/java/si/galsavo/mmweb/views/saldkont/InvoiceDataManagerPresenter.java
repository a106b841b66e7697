/*
 * Opens a window with a translated caption that shows a lazily loaded table of invoice data
 * filtered by the given filter object. The constructor sets the caption, has the view create and
 * attach the table together with its own presenter, and then loads the table's first page.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class InvoiceDataManagerPresenter  extends BasePresenter {

	private InvoiceDataManagerView view;
	private VRacunData racunDataFilterData;
	
	private InvoiceDataTablePresenter invoiceDataTablePresenter;
	
	public InvoiceDataManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			InvoiceDataManagerView view, VRacunData racunDataFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.racunDataFilterData = racunDataFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("DETAIL_NP"));
		addOrRemoveComponents();
	}

	private void addOrRemoveComponents() {
		invoiceDataTablePresenter = view.addInvoiceDataTable(getProxy(), racunDataFilterData);
		invoiceDataTablePresenter.goToFirstPageAndSearch();
	}
}
