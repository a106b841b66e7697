/*
 * Contract for the contact search view: building the filter form, adding the results table and
 * returning its presenter, clearing the form, and toggling the location field.
 */
package si.galsavo.mmweb.views.contact;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Contact;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ContactSearchView extends BaseView {
	
	void init(Contact contactFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	ContactTablePresenter addContactTable(ProxyData proxyData, Contact contactFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
	
	void setNnlocationIdFieldEnabled(boolean enabled);
	
	void setNnlocationIdFieldVisible(boolean visible);
}
