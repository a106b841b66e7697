/*
 * Contract for the translation-data search window: a presenter fills the filter form, attaches a
 * result table and gets its presenter back, and clears filters.
 */
package si.galsavo.mmweb.views.translation;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface PrevodDataSearchView extends BaseView {
	
	void init(VPrevodData vPrevodData, Map<String, ListDataSource<?>> listDataSources);
	
	PrevodDataTablePresenter addPrevodDataTable(ProxyData proxy, VPrevodData vPrevodData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
}
