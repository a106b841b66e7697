/*
 * Sets up a small quick-options window: on construction it fills the caption from two translation
 * keys joined by " - " and makes the select-or-change-boat button visible.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class StoreQuickOptionsPresenter extends BasePresenter{
	
	private StoreQuickOptionsView view;
	
	public StoreQuickOptionsPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxyData, StoreQuickOptionsView view, PaymentData paymentData) {
		super(eventBus, viewEventBus, proxyData, view);
		this.view = view;
		// init reads the view field, so the field has to be assigned before this call.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("ITEM_NS"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility(){
		view.setSelectOrChangeBoatButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(VesselEvents.ShowVesselOverviewViewEvent event) {
		// The window is closed first and then the same event object is passed on to the global
		// bus, where other handlers can react to it.
		view.closeView();
		getGlobalEventBus().post(event);
	}
}
