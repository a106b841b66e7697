/*
 * Contract that the search presenter uses to build and control the waitlist-type search window.
 */
package si.galsavo.mmweb.views.rezervac;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WaitlistTypeSearchView extends BaseView {

	/**
	 * The map may be null; the presenter passes null.
	 */
	void init(WaitlistType waitlistTypeFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	WaitlistTypeTablePresenter addWaitlistTypeTable(ProxyData proxyData, WaitlistType waitlistTypeFilterData);

	void showResultsOnSearch();

	void clearFieldValueById(String id);

}
