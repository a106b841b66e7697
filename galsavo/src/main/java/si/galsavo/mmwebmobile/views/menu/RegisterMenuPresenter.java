/*
 * Drives the register menu. On construction it sets the translated caption and shows each closure
 * button only when the user's rights set allows the matching marina view. Its two event handlers
 * each build an Exchange with a closure type and ask the view to open the register closure form
 * with it.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.RegisterEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class RegisterMenuPresenter extends BasePresenter {

	private RegisterMenuView view;

	public RegisterMenuPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, RegisterMenuView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("REGISTER_NS"));
		setMenuButtonsVisiblity();
	}
	
	private void setMenuButtonsVisiblity() {
		// Each button's visibility is the result of the users EJB check for the marina proxy, the
		// view type and the current user's rights set.
		view.setRegisterClosureButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
				MarinaViewType.REGISTER_CLOSURE_VIEW, getProxy().getRightsSetForUser()));		
		view.setCreditCardsClosureButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(),
				MarinaViewType.CREDIT_CARDS_CLOSURE_VIEW, getProxy().getRightsSetForUser()));
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.RegisterClosureEvent event) {
		Exchange registerParamData = new Exchange();
		registerParamData.setClosureType(Exchange.ClosureType.CASH_REGISTER_CLOSURE);
		view.showRegisterClosureFormView(registerParamData);
	}
	
	@Subscribe
	public void handleEvent(RegisterEvents.CreditCardsClosureEvent event) {
		Exchange registerParamData = new Exchange();
		registerParamData.setClosureType(Exchange.ClosureType.CARDS_CLOSURE);
		view.showRegisterClosureFormView(registerParamData);
	}
}
