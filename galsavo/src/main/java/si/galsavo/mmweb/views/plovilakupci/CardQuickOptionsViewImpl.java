/*
 * A Vaadin window that lays out two fixed-width info buttons, each tied to the presenter event bus
 * and one event type. It implements the view calls by delegating to the proxy's window manager and
 * view shower. initLayout runs from the constructor, so both button fields are set before the
 * presenter can toggle their visibility.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.InfoButton;

public class CardQuickOptionsViewImpl extends BaseViewWindowImpl implements CardQuickOptionsView {

	private InfoButton showBoatInfoButton;
	private InfoButton showOwnerInfoButton;
	
	public CardQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		// The event given here has the type that the presenter's first @Subscribe handler takes.
		// This button and that handler are linked only through this event class and the shared
		// presenter bus.
		showBoatInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_BOAT_OWNER"), new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		showBoatInfoButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showBoatInfoButton, getProxy().getStyleGenerator());
		
		showOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_OWNER_INFORMATION"), new OwnerEvents.ShowOwnerInfoViewEvent());
		showOwnerInfoButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showOwnerInfoButton, getProxy().getStyleGenerator());
		
		getLayout().addComponents(showBoatInfoButton, showOwnerInfoButton);
	}
	
	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void setShowBoatInfoButtonVisible(boolean visible) {
		showBoatInfoButton.setVisible(visible);
	}
	
	@Override
	public void setShowOwnerInfoButtonVisible(boolean visible) {
		showOwnerInfoButton.setVisible(visible);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// The view shower receives both the vessel id and this window's presenter bus.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idKupca) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idKupca);
	}
	
}
