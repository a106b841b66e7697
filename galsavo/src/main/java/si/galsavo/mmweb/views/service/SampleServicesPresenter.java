/*
 * Presenter for a window listing the services of one sample. It loads the MVzorciPs by idVps and
 * captions the window. It then asks the view to add a service table filtered on that id and runs
 * the first search from page one.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class SampleServicesPresenter extends BasePresenter {
	
	private SampleServicesView view;
	private MVzorciPs sample;
	private ServiceTablePresenter serviceTablePresenter;
	
	public SampleServicesPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SampleServicesView view, Long idVps) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sample = getEjbProxy().getUtils().findEntity(MVzorciPs.class, idVps);
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("SERVICE_NP"));
		// No data source map is passed; the view's init ignores both arguments.
		view.init(sample, null);
		addServiceTableAndPerformSearch();
	}
	
	private void addServiceTableAndPerformSearch() {
		serviceTablePresenter = view.addServiceTable(getProxy(), getServiceFilterData());
		serviceTablePresenter.goToFirstPageAndSearch();
	}

	private VStoritve getServiceFilterData() {
		VStoritve serviceFilterData = new VStoritve();
		// Only idVps is set on the filter, so the table lists just the services of this sample.
		serviceFilterData.setIdVps(sample.getIdVps());
		return serviceFilterData;
	}
}
