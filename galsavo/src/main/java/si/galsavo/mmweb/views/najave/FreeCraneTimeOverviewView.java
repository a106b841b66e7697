/*
 * Window view that can add a free crane time table built for a given filter and returns that
 * table's presenter.
 */
package si.galsavo.mmweb.views.najave;

import si.galsavo.mm.utils.data.FreeCraneTimeFilterData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FreeCraneTimeOverviewView extends BaseView {

	FreeCraneTimeTablePresenter addFreeCraneTimeTable(ProxyData proxy, FreeCraneTimeFilterData freeTimeCraneFilterData);
}
