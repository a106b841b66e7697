/*
 * Popover with two full-width actions for a clicked final departure: showing vessel information
 * and cancelling the final departure. Both buttons are built in the constructor, each with the
 * presenter bus and its own VesselEvents event. The presenter can hide either button, and
 * closeView closes the popover.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.plovila.FinalDepartureClickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.enums.Const;

public class FinalDepartureClickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements FinalDepartureClickOptionsView {

	private NormalButton showVesselInfoButton;
	private NormalButton cancelFinalDepartureButton;
		
	public FinalDepartureClickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		
		// Running initLayout in the constructor ensures both button fields are set before any
		// visibility setter can be called.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		// The caption is set on the popover's inner navigation view, not on this component as the
		// departure reason form does.
		getNavigationView().setCaption(caption);
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// The button label comes from the translation key "SHOW_INFORMATION"; the cancel button
		// uses "CANCEL_V".
		showVesselInfoButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_INFORMATION"), new VesselEvents.ShowVesselInfoEvent());
		showVesselInfoButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		cancelFinalDepartureButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"), new VesselEvents.CancelFinalDepartureEvent());
		cancelFinalDepartureButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		contentGroup.addComponents(new Component[]{showVesselInfoButton, cancelFinalDepartureButton});
		
		getLayout().addComponent(contentGroup);
	}
	
	@Override
	public void closeView() {
		// Closes the popover itself instead of navigating back as the manager views do.
		close();
	}

	@Override
	public void setShowVesselInfoButtonVisible(boolean visible) {
		showVesselInfoButton.setVisible(visible);
	}
	
	@Override
	public void setCancelFinalDepartureButtonVisible(boolean visible) {
		cancelFinalDepartureButton.setVisible(visible);
	}
}
