/*
 * Mobile food and beverage menu with a single orders button. Clicking it posts
 * FbEvents.ShowFbOrderManagerViewEvent on the presenter bus. FoodAndBeverageMenuPresenter
 * subscribes to that event type and answers by calling showFbOrderManagerView, which forwards to
 * the mobile view shower with the same bus.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.NavigationButton;
import com.vaadin.addon.touchkit.ui.NavigationButton.NavigationButtonClickEvent;
import com.vaadin.addon.touchkit.ui.NavigationButton.NavigationButtonClickListener;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;

import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class FoodAndBeverageMenuViewImplMobile extends BaseViewNavigationImplMobile implements FoodAndBeverageMenuView {

	private NavigationButton ordersButton;
	
	public FoodAndBeverageMenuViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void initLayout() {
		VerticalComponentGroup menuButtons = new VerticalComponentGroup();
		// Unlike the control menu, which replaces its content with a CssLayout, this adds the
		// group to the layout that the superclass provides through getLayout.
		getLayout().addComponent(menuButtons);
		
		ordersButton = new NavigationButton(getProxy().getTranslation("ORDER_NP"));
		ordersButton.addClickListener(workOrdersButtonClickListener);
		menuButtons.addComponent(ordersButton);
	}
	
	/**
	 * This is an instance field initializer, so the listener is assigned before the constructor
	 * body calls initLayout, and the button is never registered with an unassigned listener.
	 */
	private NavigationButtonClickListener workOrdersButtonClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new FbEvents.ShowFbOrderManagerViewEvent());
		}
	};

	@Override
	public void setOrdersButtonVisible(boolean visible) {
		ordersButton.setVisible(visible);
	}
	
	@Override
	public void showFbOrderManagerView(VFbOrder fbOrderFilterData) {
		getProxy().getViewShowerMobile().showFbOrderManagerView(getPresenterEventBus(), fbOrderFilterData);
	}
}
