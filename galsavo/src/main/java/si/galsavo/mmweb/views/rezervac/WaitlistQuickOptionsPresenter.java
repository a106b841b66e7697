/*
 * Presenter for the options window that opens when a waitlist row is right-clicked. It sets the
 * window caption and shows the owner-info button only when the row has a vessel or owner id. On
 * each button event it closes the window before opening the chosen view: vessel or owner
 * information, or the action log filtered to this entry.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class WaitlistQuickOptionsPresenter extends BasePresenter {
	
	private WaitlistQuickOptionsView view;
	private VWaitlist waitlist;
	
	public WaitlistQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, WaitlistQuickOptionsView view, VWaitlist waitlist) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.waitlist = waitlist;
		init();
	}
	
	private void init() {
		// The caption is the two translations joined by " - ".
		view.setViewCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("OPTION_NP"))).append(" - ")
				.append(getProxy().getTranslation("WAITLIST_NS")).toString());
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setShowVesselOwnerInfoButtonVisible(
				NumberUtils.isNotEmptyOrZero(waitlist.getIdPlovila()) || NumberUtils.isNotEmptyOrZero(waitlist.getIdLastnika()));
		view.setShowLogButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInfoViewEvent event) {
		view.closeView();
		showVesselOwnerOrOwnerInfoView();
	}
	
	private void showVesselOwnerOrOwnerInfoView() {
		// A positive vessel id wins; otherwise a positive owner id opens the owner view; with
		// neither, nothing opens.
		if(NumberUtils.zeroIfNull(waitlist.getIdPlovila()) > 0) {
			view.showVesselOwnerInfoView(waitlist.getIdPlovila());
		} else if(NumberUtils.zeroIfNull(waitlist.getIdLastnika()) > 0) {
			view.showOwnerInfoView(waitlist.getIdLastnika());
		}
	}
	
	@Subscribe
	public void handleEvent(ActEvents.ShowActManagerViewEvent event) {
		view.closeView();
		// The table name comes from the log button's event, and the waitlist id goes into the act
		// filter as a string.
		view.showActManagerView(new VAct(event.getTableName(), waitlist.getIdWaitlist().toString()));
	}
	
}
