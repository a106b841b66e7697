/*
 * View contract for the statistics menu: one call for each screen the presenter can open, plus a
 * location select menu that takes the target presenter class and the proxy.
 */
package si.galsavo.mmwebmobile.views.menu;

import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface StatisticsMenuView extends BaseView {
	
	void showPhysicalIndicatorsView();
	
	void showFinancialIndicatorsView();
	
	void showOccupancyStatisticsView();
	
	void showBerthIncomeView();
	
	void showLocationSelectMenuView(Class<?> presenterClass, ProxyData proxy);
	
	void showReportManagerView(VPorocila porocilaFilterData);

}
