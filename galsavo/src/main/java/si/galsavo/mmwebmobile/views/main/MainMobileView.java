/*
 * Declares what the main mobile presenter needs from its screen: init with the logged-in user and
 * the selection data sources, add methods that build the optional field groups and either a
 * shortcut view or an embedded main menu, and methods that refresh or select the food-and-beverage
 * location, warehouse and marina location. addMainMenuView and showMainMenuView return the menu
 * presenter, so the caller can have it open a first view.
 */
package si.galsavo.mmwebmobile.views.main;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface MainMobileView extends BaseView {

	void init(Nuser loggedInUser, Map<String, ListDataSource<?>> dataSourcesMap);
	
	void showError(String errorMsg);
	
	void showQuestion(String question);
	
	void closeView();

	void addCommonContentGroup();

	void addFbLocationSelectionfield();
	
	void addWarehouseSelectionField();
	
	void addMarinaLocationSelectionField();
	
	void addUserShortcutMainView(ProxyData proxyData, Class<?> mainMobilePresenterClass);

	MainMenuPresenter addMainMenuView(ProxyData proxy);

	void addButtonsContentGroup();
	
	void addMainMenuButton();

	void setWarehouseSelectionFieldEnabled(boolean enabled);

	void setMarinaLocationSelectionFieldEnabled(boolean enabled);

	void selectFbLocationById(Long idFbLocation);
	
	void refreshFbLocationSelections(List<FbLocation> fbLocations);

	void selectWarehouseById(String idWarehouse);
	
	void refreshWarehouseSelections(List<SLokacije> warehouses);

	MainMenuPresenter showMainMenuView();

	void showAlarmReceiveManagerView(VAlarmReceive alarmReceiveFilterData);

	void showAlarmShowFormView(VAlarmReceive vAlarmReceive);
}
