/*
 * Contract the search presenter uses to build the filter form, attach the results table, and react
 * to the clear and search buttons.
 */
package si.galsavo.mmweb.views.event;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface MarinaEventSearchView extends BaseView {
	
	public void init(MarinaEvent marinaEventFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Builds the table with its own presenter, which shares the given filter bean, and returns
	 * that presenter.
	 */
	public MarinaEventTablePresenter addMarinaEventTable(ProxyData proxy, MarinaEvent marinaEventFilterData);

	public void clearAllFormFields();

	public void showResultsOnSearch();

}
