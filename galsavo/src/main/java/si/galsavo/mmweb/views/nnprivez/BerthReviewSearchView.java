/*
 * Operations the berth-review search presenter needs from its form: binding the filter and its
 * dropdown sources, hosting the results table, clearing fields, and setting the location, dock,
 * area and berth fields.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthReviewSearchView extends BaseView{

	void init(VPreglediPrivez preglediPrivezFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the table's presenter so the search presenter can trigger searches on it.
	 */
	BerthReviewTablePresenter addBerthReviewTable(ProxyData proxy, VPreglediPrivez preglediPrivezFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void setNnlocationIdFieldEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);

	void setKategorijaFieldValue(String value);

	void updateKategorijaList(List<Nnpomol> nnpomolList);

	void setObjektFieldValue(String value);

	void setNPrivezaFieldValue(String value);

}
