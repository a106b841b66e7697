/*
 * Vaadin window for the waitlist quick options, holding a vessel and owner info button and a log
 * button in its layout. Each button is built with the event it stands for, and the presenter
 * subscribes to those event types. The show methods pass the presenter event bus and an id or
 * filter to the proxy's view shower.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import si.galsavo.mm.entities.VAct;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class WaitlistQuickOptionsViewImpl extends BaseViewWindowImpl implements WaitlistQuickOptionsView {
	
	private InfoButton showVesselOwnerInfoButton;
	private TableButton showLogButton;
	
	public WaitlistQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// initLayout runs inside the constructor, so both buttons exist before the presenter's
		// init sets their visibility.
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		showVesselOwnerInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_VESSEL_OWNER_INFORMATION"), new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		// Both buttons get the same 200-point width and left-aligned icon and caption, so they
		// line up as one column.
		showVesselOwnerInfoButton.setWidth(200.0F, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showVesselOwnerInfoButton, getProxy().getStyleGenerator());
		
		// The "WAITLIST" table name travels inside this event, and the presenter uses it as the
		// act filter's table name.
		showLogButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LOG"), new ActEvents.ShowActManagerViewEvent("WAITLIST"));
		showLogButton.setWidth(200.0F, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showLogButton, getProxy().getStyleGenerator());
		
		getLayout().addComponents(showVesselOwnerInfoButton, showLogButton);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setShowVesselOwnerInfoButtonVisible(boolean visible) {
		showVesselOwnerInfoButton.setVisible(visible);
	}
	
	@Override
	public void setShowLogButtonVisible(boolean visible) {
		showLogButton.setVisible(visible);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public void showActManagerView(VAct actFilterData) {
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), actFilterData);
	}
	
}
