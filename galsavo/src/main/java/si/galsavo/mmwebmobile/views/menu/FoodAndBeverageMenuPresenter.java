/*
 * Drives the food and beverage menu. On construction it sets the view's caption and shows the
 * orders button only if the current user's rights allow the order manager view for this marina. It
 * answers the orders button's event by opening that manager with an empty filter.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Set;

import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class FoodAndBeverageMenuPresenter extends BasePresenter {
	
	private FoodAndBeverageMenuView view;
	
	public FoodAndBeverageMenuPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FoodAndBeverageMenuView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		// The view must be stored before setMenuButtonsVisiblity runs, because that method reads
		// the field.
		this.view = view;
		view.setViewCaption(proxy.getTranslation("FOOD_AND_BEVERAGE"));
		setMenuButtonsVisiblity();
	}
	
	private void setMenuButtonsVisiblity() {
		Set<String> rightsSetForUser = getEjbProxy().getRights().getAllRightsForUserInSet(getProxy().getNuser());
		view.setOrdersButtonVisible(getEjbProxy().getUsers().isMarinaViewAvailableForRightsSet(getMarinaProxy(), MarinaViewType.FB_ORDER_MANAGER_VIEW, rightsSetForUser));
	}
	
	@Subscribe
	public void handleEvent(FbEvents.ShowFbOrderManagerViewEvent event) {
		view.showFbOrderManagerView(new VFbOrder());
	}
}
