/*
 * Contract the berth search presenter drives: init must come before any field setter, and
 * setLocationFieldValue and setLocationFieldEnabled apply only after addLocationField.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthSearchView extends BaseView {

	void init(Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Returns the table's presenter so the search presenter can rerun its search on demand.
	 */
	BerthTablePresenter addBerthTable(ProxyData proxy, Nnprivez nnprivezFilterData, Nnpomol nnpomolFilterData, String tablePropertyId);

	void showResultsOnSearch();

	void setKategorijaFieldValue(String value);
	
	void setObjektFieldValue(String value);
	
	void setNPrivezaFieldValue(String value);

	void setLocationFieldValue(Long value);

	void addLocationField();

	/**
	 * Lets callers skip location calls when the locations module left the field out.
	 */
	boolean isLocationFieldInitialized();

	void setLocationFieldEnabled(boolean enabled);

	void updateKategorijaList(List<Nnpomol> nnpomolList);
	
}
