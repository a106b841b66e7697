/*
 * Contract the note search presenter uses: bind the VPrivezibelezke filter, add a table and return
 * its presenter, clear the form, show results, and set or remove a search-button shortcut.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPrivezibelezke;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthNoteSearchView extends BaseView {
	
	void init(VPrivezibelezke priveziBelezkeFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	BerthNoteTablePresenter addBerthNoteTable(ProxyData proxy, VPrivezibelezke priveziBelezkeFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
	
	void setSearchButtonEnterKeyClickShortcut();
	
	void removeSearchButtonClickShortcut();
}
