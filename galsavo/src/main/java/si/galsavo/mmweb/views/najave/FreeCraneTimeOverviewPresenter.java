/*
 * Sets up the free crane time window when it is built. It sets the window caption from a
 * translation key, has the view create the table and its presenter with the given filter, and then
 * at once searches from the first page, so results show as soon as the window opens.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.utils.data.FreeCraneTimeFilterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class FreeCraneTimeOverviewPresenter extends BasePresenter {

	public FreeCraneTimeOverviewPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FreeCraneTimeOverviewView view, FreeCraneTimeFilterData freeTimeCraneFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);

		view.setViewCaption(proxy.getTranslation("CRANE_NP"));

		FreeCraneTimeTablePresenter freeCraneTimeTablePresenter = view.addFreeCraneTimeTable(getProxy(),
				freeTimeCraneFilterData);
		freeCraneTimeTablePresenter.goToFirstPageAndSearch();
	}
}
