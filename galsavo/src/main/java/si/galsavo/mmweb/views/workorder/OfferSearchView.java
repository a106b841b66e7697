/*
 * Describes what the offer search presenter needs from its window: bind the filter form, build
 * status tabs keyed by id, embed the table and return its presenter, clear the filter fields and
 * toggle the owner checkbox.
 */
package si.galsavo.mmweb.views.workorder;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OfferSearchView extends BaseView{

	void init(VMDeNa mDeNaFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();
	
	void addTab(String id, String caption, int counter);
	
	/**
	 * Embeds the table in the window and returns the presenter that runs its paged searches over
	 * the given filter bean.
	 */
	OfferTablePresenter addOfferTable(ProxyData proxyData, VMDeNa mDeNaFilterData);

	void clearAllFormFields();
	
	void setDoNotFilterByOwnerFieldVisible(boolean visible);
	
	void selectTabById(String id);
}
