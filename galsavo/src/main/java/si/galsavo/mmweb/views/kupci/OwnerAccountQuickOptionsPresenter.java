/*
 * A presenter for the small quick-options window opened by right-clicking an account row. It sets
 * a combined caption, shows the account log button only with the USERLOG right, and on a show-act
 * request closes itself and opens the act manager for the event's table name and this account's id
 * as a string.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class OwnerAccountQuickOptionsPresenter extends BasePresenter {

	private OwnerAccountQuickOptionsView view;
	
	private VRacuniKupcev racuniKupcev;
	
	public OwnerAccountQuickOptionsPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			OwnerAccountQuickOptionsView view, VRacuniKupcev racuniKupcev) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.racuniKupcev = racuniKupcev;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("ACCOUNT_NS"));
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		view.setShowOwnerAccountLogButtonVisible(getProxy().doesUserHaveRight(RightsPravica.USERLOG));
	}
	
	@Subscribe
	public void handleEvent(ActEvents.ShowActManagerViewEvent event) {
		// The window closes itself before opening the act manager, so the two windows are never
		// open together.
		view.closeView();
		view.showActManagerView(new VAct(event.getTableName(), racuniKupcev.getIdRacuna().toString()));
	}
}
