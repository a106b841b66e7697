/*
 * Window with two stacked buttons, show vessel info and cancel final departure, each built with
 * the presenter bus and the event it stands for; FinalDepartureClickOptionsPresenter subscribes to
 * both event types. The layout is built in the constructor, so the visibility setters work as soon
 * as the window exists.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;

public class FinalDepartureClickOptionsViewImpl extends BaseViewWindowImpl implements FinalDepartureClickOptionsView {

	private InfoButton showVesselInfoButton;
	private CancelButton cancelFinalDepartureButton;

	public FinalDepartureClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	private void initLayout() {
		// Both buttons get the same 200-point width and a left-aligned icon and caption, so they
		// line up in one column.
		showVesselInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_INFORMATION"), new VesselEvents.ShowVesselInfoEvent());
		showVesselInfoButton.setWidth(200.0f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showVesselInfoButton, getProxy().getStyleGenerator());

		cancelFinalDepartureButton = new CancelButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"), new VesselEvents.CancelFinalDepartureEvent());
		cancelFinalDepartureButton.setWidth(200.0f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(cancelFinalDepartureButton, getProxy().getStyleGenerator());

		getLayout().addComponents(showVesselInfoButton, cancelFinalDepartureButton);
	}

	@Override
	public void closeView() {
		// Closing removes the window; the presenter closes it before forwarding a click's event.
		this.close();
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
