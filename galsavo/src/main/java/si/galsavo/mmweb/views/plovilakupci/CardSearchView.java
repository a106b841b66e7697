/*
 * Declares what a search view over VNcard filter data must offer: setup from the filter entity and
 * per-property list sources, adding a result table that returns its presenter, clearing fields,
 * showing results, and switching single fields on or off.
 */
package si.galsavo.mmweb.views.plovilakupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CardSearchView extends BaseView {

	/**
	 * dataSourceMap maps property ids to the lists used in their selection fields.
	 */
	void init(VNcard cardFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	CardTablePresenter addCardTable(ProxyData proxyData, VNcard cardFilterData);

	void clearAllFormFields();
	
	void showResultsOnSearch();
	
	void setNnlocationIdFieldEnabled(boolean enabled);
	
	void setNnlocationIdFieldVisible(boolean visible);
	
	void setKupciPriimekFieldVisible(boolean visible);
	
	void setKupciImeFieldVisible(boolean visible);
}
