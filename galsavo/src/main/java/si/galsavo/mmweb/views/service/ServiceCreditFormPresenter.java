/*
 * Shows the additional-charge form window with the CREDIT_NS caption and no data-source map.
 * Cancel only closes it. Confirm closes it and then posts an empty CreditParametersInsertedEvent
 * on the global bus, so listeners get no values from this presenter.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ServiceCreditFormPresenter extends BasePresenter {

	private ServiceAdditionalChargeFormView view;
	private VStoritve service;
	
	public ServiceCreditFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ServiceAdditionalChargeFormView view,
			VStoritve service) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.service = service;

		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("CREDIT_NS"));
		// A null data-source map is passed, so the form gets no list options from here.
		view.init(service, null);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		view.closeView();
		getGlobalEventBus().post(new ServiceEvents.CreditParametersInsertedEvent());
	}

}
