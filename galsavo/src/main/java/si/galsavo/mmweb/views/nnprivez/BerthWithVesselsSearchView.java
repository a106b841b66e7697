/*
 * Operations the berth-with-vessels search presenter calls on its window: initialising it with the
 * filter bean and lookup lists, creating the results table, the setters used by the clear action,
 * and managing the optional location field and the "kategorija" list. addLocationField must be
 * called before isLocationFieldInitialized returns true and before the location field's value or
 * enabled state is set.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthWithVesselsSearchView extends BaseView {

	void init(Nnprivez nnprivezFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Creates the results table and returns its presenter, which the caller keeps so that it can
	 * run later searches.
	 */
	BerthWithVesselsTablePresenter addBerthWithVesselsTable(ProxyData proxy, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData);

	void showResultsOnSearch();

	void setShowResultsOnViewOpen(boolean execSearchOnViewOpen);

	void setKategorijaFieldValue(String id);

	void setObjektFieldValue(String id);

	void setNPrivezaFieldValue(String nPriveza);

	void setFreeFieldValue(Boolean freeFlag);

	void setLocationFieldValue(Long idLocation);

	void addLocationField();
	
	boolean isLocationFieldInitialized();
	
	void setLocationFieldEnabled(boolean enabled);

	void updateKategorijaList(List<Nnpomol> nnpomolList);

}
