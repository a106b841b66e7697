/*
 * Presenter for the statistics menu: it sets the caption at construction and otherwise maps each
 * statistics event from the presenter bus to the matching view call. The three indicator events
 * pass straight through. Berth income goes through a location select menu when the marina
 * locations module is on, and the report manager receives a new VPorocila filter.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.StatisticsEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.nnprivez.BerthIncomePresenter;

public class StatisticsMenuPresenter extends BasePresenter {
	
	private StatisticsMenuView view;
	
	public StatisticsMenuPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, StatisticsMenuView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		
		view.setViewCaption(proxy.getTranslation("STATISTICS_NP"));
	}
	
	@Subscribe
	public void handlePhysicalIndicatorsEvent(StatisticsEvents.ShowPhysicalIndicatorsViewEvent event) {
		view.showPhysicalIndicatorsView();
	}
	
	@Subscribe
	public void handleFinancialIndicatorsEvent(StatisticsEvents.ShowFinancialIndicatorsViewEvent event) {
		view.showFinancialIndicatorsView();
	}
	
	@Subscribe
	public void handleOccupancyStatisticsEvent(StatisticsEvents.ShowOccupancyStatisticsViewEvent event) {
		view.showOccupancyStatisticsView();
	}
	
	@Subscribe
	public void handleEvent(BerthIncomeEvents.ShowBerthIncomeViewEvent event) {
		// When the locations module is on, the user first picks a location in a menu tied to
		// BerthIncomePresenter, given this presenter's proxy; otherwise berth income opens
		// directly.
		if (getEjbProxy().getSettings().isMarinaLocationsModule(true)) {
			view.showLocationSelectMenuView(BerthIncomePresenter.class, getProxy());
		} else {
			view.showBerthIncomeView();
		}
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.ShowReportManagerViewEvent event) {
		VPorocila porocilaFilterData = new VPorocila();
		// The table property set id is explicitly null and the timer data flag is set before the
		// filter goes to the view.
		porocilaFilterData.setTablePropertySetId(null);
		porocilaFilterData.setTimerDataInserted(true);
		
		view.showReportManagerView(porocilaFilterData);
	}

}
