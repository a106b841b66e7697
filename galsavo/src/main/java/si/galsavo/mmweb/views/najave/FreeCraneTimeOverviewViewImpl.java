/*
 * Window that holds one lazily loaded table of free crane time. addFreeCraneTimeTable creates a
 * new event bus that only the table view and its presenter share. The window's own presenter bus
 * becomes the table presenter's global bus, so the table talks to the window's presenter over that
 * bus. The table component is added to the window layout, and the presenter that is returned is
 * what runs the searches.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.enums.Config;
import si.galsavo.mm.utils.data.FreeCraneTimeFilterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class FreeCraneTimeOverviewViewImpl extends BaseViewWindowImpl implements FreeCraneTimeOverviewView {

	/**
	 * Stays null until addFreeCraneTimeTable runs, and is replaced if that method is called again.
	 */
	private FreeCraneTimeTableViewImpl freeCraneTimeTableViewImpl;

	public FreeCraneTimeOverviewViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public FreeCraneTimeTablePresenter addFreeCraneTimeTable(ProxyData proxy,
			FreeCraneTimeFilterData freeTimeCraneFilterData) {
		EventBus localEventBus = new EventBus();
		freeCraneTimeTableViewImpl = new FreeCraneTimeTableViewImpl(localEventBus, getProxy());
		FreeCraneTimeTablePresenter freeCraneTimeTablePresenter = new FreeCraneTimeTablePresenter(getPresenterEventBus(),
				localEventBus, proxy, freeCraneTimeTableViewImpl, freeTimeCraneFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		getLayout().addComponent(freeCraneTimeTableViewImpl.getLazyCustomTable());
		return freeCraneTimeTablePresenter;
	}

	public FreeCraneTimeTableViewImpl getFreeCraneTimeTable() {
		return freeCraneTimeTableViewImpl;
	}
}
