/*
 * Window contract for a Sifkont search. init builds the filter form, addAccountPlanTable attaches
 * a table and returns its presenter, and the clear methods empty single filter fields.
 */
package si.galsavo.mmweb.views.bookkeeping;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Sifkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AccountPlanSearchView extends BaseView {

	void init(Sifkont sifkontFilterData, Map<String, ListDataSource<?>> listDSMap);

	AccountPlanTablePresenter addAccountPlanTable(ProxyData proxyData, Sifkont sifkontFilterData);

	void showResultsOnSearch();

	void clearOznakaFieldValue();

	void clearNazivFieldValue();

}
