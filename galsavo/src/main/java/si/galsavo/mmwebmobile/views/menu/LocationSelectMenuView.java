/*
 * Contract for the location menu: toggle its two buttons and open marina state, berth income or
 * the location proxy view.
 */
package si.galsavo.mmwebmobile.views.menu;

import si.galsavo.mmweb.views.base.BaseView;

public interface LocationSelectMenuView extends BaseView {

	void setDefaultLocationButtonVisible(boolean visible);
	
	void setSelectLocationButtonVisible(boolean visible);
	
	void showLocationStateProxyView(Class<?> viewToCallClass);
	
	void showMarinaStateView(Long defaultLocationId);

	void showBerthIncomeView(Long defaultLocationId);
}
