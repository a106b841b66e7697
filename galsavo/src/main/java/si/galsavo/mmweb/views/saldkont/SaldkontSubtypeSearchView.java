package si.galsavo.mmweb.views.saldkont;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

/**
 * The search view also builds the table and hands back its presenter.
 */
public interface SaldkontSubtypeSearchView extends BaseView{

	void init(NsaldkontSubtype nsaldkontSubtypeFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * The returned presenter searches with the given filter bean, which stays in use after this
	 * call.
	 */
	SaldkontSubtypeTablePresenter addSaldkontSubtypeTable(ProxyData proxy, NsaldkontSubtype nsaldkontSubtypeFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
	
}
