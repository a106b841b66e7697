/*
 * Operations VesselReviewSearchPresenter calls on its screen. init binds the filter bean and
 * lookup lists, addReviewTable builds the results table and returns its presenter, and the
 * remaining methods show, enable, set or reload single fields.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselReviewSearchView extends BaseView{
	
	void init(VPregledi preglediFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * The returned presenter is kept by the caller and used to run searches.
	 */
	VesselReviewTablePresenter addReviewTable(ProxyData proxyData, VPregledi preglediFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
	
	void setNnlocationIdFieldEnabled(boolean enabled);
	
	void setNnlocationIdFieldVisible(boolean visible);

	void setKategorijaFieldValue(String value);

	void setObjektFieldValue(String value);

	void setNPrivezaFieldValue(String value);

	void updateKategorijaList(List<Nnpomol> nnpomolList);

}
