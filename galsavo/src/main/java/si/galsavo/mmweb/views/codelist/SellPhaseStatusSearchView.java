/*
 * Contract for the sell phase status search window: building the filter form, adding the results
 * table and returning its presenter, clearing filters and closing.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SellPhaseStatusSearchView extends BaseView {

	void init(NnsellPhaseStatus sellPhaseStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();

	SellPhaseStatusTablePresenter addSellPhaseStatusTable(ProxyData proxy, NnsellPhaseStatus sellPhaseStatusFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

}
