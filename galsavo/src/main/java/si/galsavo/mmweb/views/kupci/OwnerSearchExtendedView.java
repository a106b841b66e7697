/*
 * Contract the extended owner search presenter calls on its window. init binds the filter bean
 * first, addLayout precedes the field adders, and addOwnerTable returns the results table's own
 * presenter.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerSearchExtendedView extends BaseView {

	void init(VKupci kupciFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	void closeView();
	
	void addLayout();
	void addPriimekField();
	void addImeField();
	void addNdrzavaField();
	void addVrstaField();
	void addSearchButtons();
	OwnerTableExtendedPresenter addOwnerTable(ProxyData proxyData, VKupci kupciFilterData);
	
	void setFilterFormDataSource(VKupci kupciFilterData);
	void showResultsOnSearch();
}
