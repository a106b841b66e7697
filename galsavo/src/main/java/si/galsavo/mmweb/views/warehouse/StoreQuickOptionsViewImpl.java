/*
 * Vaadin window for the quick-options view, holding one boat-selection button; each method passes
 * its work on to the window, that button or the shared window manager.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.VesselButton;

public class StoreQuickOptionsViewImpl extends BaseViewWindowImpl implements StoreQuickOptionsView{

	private VesselButton selectOrChangeBoatButton;
	
	public StoreQuickOptionsViewImpl(EventBus eventBus, ProxyViewData proxyViewData) {
		super(eventBus, proxyViewData, true, -1);
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
		
	}
	
	/**
	 * Runs from the constructor, so the button exists before any caller can reach
	 * setSelectOrChangeBoatButtonVisible.
	 */
	private void initLayout() {
		// The button gets the presenter bus and a ShowVesselOverviewViewEvent, the event type the
		// presenter's handleEvent subscribes to.
		selectOrChangeBoatButton = new VesselButton(getPresenterEventBus(), getProxy().getTranslation("SELECT_CHANGE_BOAT"), new VesselEvents.ShowVesselOverviewViewEvent());
		selectOrChangeBoatButton.setWidth(200.0f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(selectOrChangeBoatButton, getProxy().getStyleGenerator());
		
		// The button is the only component this window adds to its layout.
		getLayout().addComponents(selectOrChangeBoatButton);
	}

	@Override
	public void closeView() {
		close();
		
	}

	@Override
	public void showQuestion(String uuid, String translation) {
		// Hands the question to the shared window manager, together with the presenter bus and the
		// caller's uuid and text.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), uuid, translation);
	}

	@Override
	public void setSelectOrChangeBoatButtonVisible(boolean normal) {
		selectOrChangeBoatButton.setVisible(normal);
		
	}


}
