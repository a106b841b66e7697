/*
 * Contract for the food and beverage menu: toggle the orders button and open the order manager.
 */
package si.galsavo.mmwebmobile.views.menu;

import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mmweb.views.base.BaseView;

public interface FoodAndBeverageMenuView extends BaseView {

	void setOrdersButtonVisible(boolean visible);
	
	void showFbOrderManagerView(VFbOrder fbOrderFilterData);
}
