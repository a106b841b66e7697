/*
 * Builds a mobile statistics menu of five translated navigation buttons, and routes the menu's
 * actions in two steps. A button click only posts an event on the presenter event bus. The show
 * methods below carry out the navigation: most of them hand the same presenter bus to the proxy's
 * mobile view shower. The location select view is the exception, since this class builds and wires
 * it itself.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.NavigationButton;
import com.vaadin.addon.touchkit.ui.NavigationButton.NavigationButtonClickEvent;
import com.vaadin.addon.touchkit.ui.NavigationButton.NavigationButtonClickListener;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.ui.CssLayout;

import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.StatisticsEvents;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class StatisticsMenuViewImplMobile extends BaseViewNavigationImplMobile implements StatisticsMenuView {

	public StatisticsMenuViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Runs after super has stored the bus and proxy that getProxy and getPresenterEventBus
		// read. The listener fields are instance initializers, so they are already set when
		// initLayout attaches them.
		initLayout();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}

	private void initLayout() {
		// Captions come from translation keys looked up through the proxy.
		NavigationButton physicalIndNB = new NavigationButton(getProxy().getTranslation("PHYSICAL_INDICATORS"));
		physicalIndNB.addClickListener(physicalIndClickListener);
		
		NavigationButton financialIndNB = new NavigationButton(getProxy().getTranslation("FINANCIAL_INDICATORS"));
		financialIndNB.addClickListener(financialIndClickListener);
		
		NavigationButton occupancyStatNB = new NavigationButton(getProxy().getTranslation("OCCUPANCY_STATISTICS"));
		occupancyStatNB.addClickListener(occupancyStatClickListener);
		
		NavigationButton boatBerthYieldNB = new NavigationButton(getProxy().getTranslation("BOAT_AND_BERTH_YIELD_ANALYSIS"));
		boatBerthYieldNB.addClickListener(boatAndBerthYieldClickListener);
		
		NavigationButton reportsNB = new NavigationButton(getProxy().getTranslation("REPORT_NP"));
		reportsNB.addClickListener(reportsClickListener);
		
		VerticalComponentGroup menuButtons = new VerticalComponentGroup();
		// The argument order here sets the order in which the buttons appear on screen.
		menuButtons.addComponents(physicalIndNB, financialIndNB, occupancyStatNB, boatBerthYieldNB, reportsNB);
		
		CssLayout content = new CssLayout();
		content.addComponent(menuButtons);
		setContent(content);
	}
	
	/**
	 * Each listener only posts an event and changes nothing itself, so any subscriber to the
	 * presenter bus decides what happens on a click.
	 */
	NavigationButtonClickListener physicalIndClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new StatisticsEvents.ShowPhysicalIndicatorsViewEvent());
		}
	};
	
	NavigationButtonClickListener financialIndClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new StatisticsEvents.ShowFinancialIndicatorsViewEvent());
		}
	};
	
	NavigationButtonClickListener occupancyStatClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new StatisticsEvents.ShowOccupancyStatisticsViewEvent());
		}
	};
	
	NavigationButtonClickListener boatAndBerthYieldClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			getPresenterEventBus().post(new BerthIncomeEvents.ShowBerthIncomeViewEvent());
		}
	};
	
	NavigationButtonClickListener reportsClickListener = new NavigationButtonClickListener() {
		@Override
		public void buttonClick(NavigationButtonClickEvent event) {
			// Unlike the other events, this one is built with an argument, true.
			getPresenterEventBus().post(new ReportEvents.ShowReportManagerViewEvent(true));
		}
	};

	@Override
	public void showPhysicalIndicatorsView() {
		getProxy().getViewShowerMobile().showPhysicalIndicatorsView(getPresenterEventBus());
	}

	@Override
	public void showFinancialIndicatorsView() {
		getProxy().getViewShowerMobile().showFinancialIndicatorsView(getPresenterEventBus());
	}

	@Override
	public void showOccupancyStatisticsView() {
		getProxy().getViewShowerMobile().showOccupancyStatisticsView(getPresenterEventBus());
	}

	@Override
	public void showBerthIncomeView() {
		// Passes null as the second argument, where showReportManagerView passes its filter data.
		getProxy().getViewShowerMobile().showBerthIncomeView(getPresenterEventBus(), null);
	}

	@Override
	public void showLocationSelectMenuView(Class<?> callerClass, ProxyData proxyData) {
		// Each call makes a new private bus for the location select view and its presenter. The
		// presenter also gets the shared presenter bus, the caller class and the proxy data.
		EventBus localEventBus = new EventBus();
		LocationSelectMenuViewImplMobile viewImpl = new LocationSelectMenuViewImplMobile(localEventBus, getProxy());
		// The view is built first because the presenter takes it. The presenter is not kept in a
		// field here.
		new LocationSelectMenuPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, callerClass);
		
		// Navigation comes only after the presenter is wired, so the view shows up with its
		// presenter attached.
		getProxy().getNavigationViewManager().navigateTo(viewImpl);
	}

	@Override
	public void showReportManagerView(VPorocila porocilaFilterData) {
		// Passes the filter data through unchanged.
		getProxy().getViewShowerMobile().showReportManagerView(getPresenterEventBus(), porocilaFilterData);
	}
}
