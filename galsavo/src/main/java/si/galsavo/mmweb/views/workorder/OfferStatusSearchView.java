/*
 * Window contract for the offer-status search presenter. The presenter calls init first, then
 * addOfferStatusTable, and uses the last two methods when clear and search are clicked.
 */
package si.galsavo.mmweb.views.workorder;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OfferStatusSearchView extends BaseView {

	void init(Nnstatpon nnstatponFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	OfferStatusTablePresenter addOfferStatusTable(ProxyData proxy, Nnstatpon nnstatponFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

}
