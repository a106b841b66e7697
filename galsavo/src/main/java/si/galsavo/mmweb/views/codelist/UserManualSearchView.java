/*
 * Defines the search view: init binds the filter bean to fields and must come before the field
 * setters. addUserManualTable returns a table presenter sharing that bean, and clearAllFormFields
 * and showResultsOnSearch back the Clear and Search actions.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.UserManual;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface UserManualSearchView extends BaseView {

	void init(UserManual userManualFilterData, Map<String, ListDataSource<?>> dataSourceListMap);

	UserManualTablePresenter addUserManualTable(ProxyData proxy, UserManual userManualFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void setNnlocationIdFieldEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);

	void setActiveFieldVisible(boolean visible);

}
