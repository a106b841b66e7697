/*
 * Mobile menu screen with two navigation buttons, register closure and credit card closure, each
 * of which posts its own event on the presenter event bus when tapped. The visibility setters and
 * showRegisterClosureFormView are driven from outside the class; the latter passes the given
 * Exchange and the same bus to the proxy's mobile view shower. The constructor builds the layout
 * once, so both button fields are set before any setter can run.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.NavigationButton;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;

import si.galsavo.mm.entities.Exchange;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.RegisterEvents;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class RegisterMenuViewImplMobile extends BaseViewNavigationImplMobile implements RegisterMenuView {

	/**
	 * Assigned in initLayout and read by the visibility setters, so those setters only work after
	 * construction has finished.
	 */
	private NavigationButton registerClosureButton;
	private NavigationButton creditCardsClosureButton;
	
	public RegisterMenuViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The listener fields below are instance initializers, which run after super() and before
		// this line, so initLayout registers real listeners; calling initLayout from the
		// superclass constructor would register null instead.
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	private void initLayout() {
		VerticalComponentGroup menuButtons = new VerticalComponentGroup();
		// The button group goes into the layout provided by the base class, so the buttons appear
		// inside the navigation view's standard content area.
		getLayout().addComponent(menuButtons);
		
		registerClosureButton = new NavigationButton(getProxy().getTranslation("REGISTER_CLOSURE"));
		registerClosureButton.addClickListener(registerClosureButtonClickListener);
		menuButtons.addComponent(registerClosureButton);
		
		creditCardsClosureButton = new NavigationButton(getProxy().getTranslation("CREDIT_CARDS_CLOSURE"));
		creditCardsClosureButton.addClickListener(creditCardsClosureButtonClickListener);
		menuButtons.addComponent(creditCardsClosureButton);
	}
	
	private NavigationButton.NavigationButtonClickListener registerClosureButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			// Carries no data; the event type alone tells subscribers which closure was chosen.
			getPresenterEventBus().post(new RegisterEvents.RegisterClosureEvent());
		}
	};
	
	private NavigationButton.NavigationButtonClickListener creditCardsClosureButtonClickListener = new NavigationButton.NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new RegisterEvents.CreditCardsClosureEvent());
		}
	};
	
	@Override
	public void setRegisterClosureButtonVisible(boolean visible) {
		registerClosureButton.setVisible(visible);
	}

	@Override
	public void setCreditCardsClosureButtonVisible(boolean visible) {
		creditCardsClosureButton.setVisible(visible);
	}

	@Override
	public void showRegisterClosureFormView(Exchange registerParamData) {
		// The same presenter bus is handed on so the opened form can post to it.
		getProxy().getViewShowerMobile().showRegisterClosureFormView(getPresenterEventBus(), registerParamData);
	}
}
