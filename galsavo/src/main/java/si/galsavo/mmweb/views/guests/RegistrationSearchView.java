/*
 * Lists what the registration search presenter asks of its window. init builds the filter form
 * over the shared filter bean, and addRegistrationTable creates and returns the table presenter.
 * The other methods update fields, show results or open the person picker.
 */
package si.galsavo.mmweb.views.guests;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VOsebe;
import si.galsavo.mm.entities.VPrijave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface RegistrationSearchView extends BaseView {

	void init(VPrijave regFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	RegistrationTablePresenter addRegistrationTable(ProxyData proxyData, VPrijave regFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
	void showPersonManagerView(VOsebe osebaData);
	void setPersonNameFieldValue(String selectedPersonName);
	RegistrationTableViewImpl getRegistrationTableView();
	
}
