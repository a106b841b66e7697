/*
 * Window with two fixed-width buttons for one sample. One posts ShowSampleServicesViewEvent and
 * the other SetActiveInactiveEvent, both on the presenter event bus where the presenter handles
 * them. The layout is built in the constructor, so both buttons exist before the presenter calls
 * setActiveInactiveSampleButtonEnabled.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.SampleEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class SampleQuickOptionsViewImpl extends BaseViewWindowImpl implements SampleQuickOptionsView {
	
	private TableButton showSampleServicesButton;
	private ControlButton activeInactiveButton;
	
	public SampleQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// The layout is built here rather than in a later init, because the presenter's
		// constructor enables or disables activeInactiveButton straight away and would otherwise
		// hit a null field.
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		showSampleServicesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_GENERATED_SERVICES"), new SampleEvents.ShowSampleServicesViewEvent());
		// Both buttons get the same 200-point width, so their left-aligned captions line up.
		showSampleServicesButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showSampleServicesButton, getProxy().getStyleGenerator());
		
		activeInactiveButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("SET_ACTIVE_INACTIVE"), new SampleEvents.SetActiveInactiveEvent());
		activeInactiveButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(activeInactiveButton, getProxy().getStyleGenerator());
		
		getLayout().addComponents(showSampleServicesButton, activeInactiveButton);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setActiveInactiveSampleButtonEnabled(boolean enabled) {
		activeInactiveButton.setEnabled(enabled);
	}

	@Override
	public void showSampleServicesViewEvent(Long idVps) {
		// Opens the services window on this view's presenter bus, passing only the sample id.
		getProxy().getViewShower().showSampleServicesView(getPresenterEventBus(), idVps);
	}
}
