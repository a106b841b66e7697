/*
 * Presenter for an additional-charge window on one VStoritve service. It captions and initializes
 * the view, then listens on the presenter bus for the shared cancel and confirm buttons.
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

public class ServiceAdditionalChargeFormPresenter extends BasePresenter {

	private ServiceAdditionalChargeFormView view;
	private VStoritve service;
	
	public ServiceAdditionalChargeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ServiceAdditionalChargeFormView view, VStoritve service) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.service = service;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("ADDITIONAL_CHARGE"));
		// No data source map is given to the form.
		view.init(service, null);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Confirm only closes the window and posts AdditionalChargeParametersInsertedEvent on the
		// global bus; the event carries no data, and nothing is saved here.
		view.closeView();
		getGlobalEventBus().post(new ServiceEvents.AdditionalChargeParametersInsertedEvent());
	}
}
