/*
 * Presenter for a small options window on one sample row. It sets the caption and enables the
 * activate/deactivate button only when the user has the billing-rule activation right. It then
 * reacts to the two button events that arrive on the presenter bus. Both handlers close the window
 * first and use only the sample's idVps.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SampleEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class SampleQuickOptionsPresenter extends BasePresenter {
	
	private SampleQuickOptionsView view;
	private VMVzorciPs sample;
	
	public SampleQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SampleQuickOptionsView view, VMVzorciPs sample) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sample = sample;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("SAMPLE_NS"));
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setActiveInactiveSampleButtonEnabled(getProxy().doesUserHaveRight(RightsPravica.BILLING_RULE_ACTIVATION));
	}
	
	@Subscribe
	public void handleEvent(SampleEvents.ShowSampleServicesViewEvent event) {
		view.closeView();
		view.showSampleServicesViewEvent(sample.getIdVps());
	}
	
	@Subscribe
	public void handleEvent(SampleEvents.SetActiveInactiveEvent event) {
		view.closeView();
		// The toggle is done by the sample service. The success event then goes on the global bus
		// rather than the presenter bus, so subscribers outside this window receive it.
		getEjbProxy().getSample().setSampleActiveInactive(getMarinaProxy(), sample.getIdVps());
		getGlobalEventBus().post(new SampleEvents.SampleActiveInactiveSucessEvent());
	}
	
}
