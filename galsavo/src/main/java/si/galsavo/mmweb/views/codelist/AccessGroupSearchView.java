/*
 * Contract of the search window: bind the filter bean, create the result table and return its
 * presenter, and set a filter field's state or text by property id.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AccessGroupSearchView extends BaseView {
	void init(AccessGroup accessGroupFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	AccessGroupTablePresenter addAccessGroupTable( ProxyData proxy, AccessGroup accessGroupFilterData);
	void showResultsOnSearch();
	void setFieldEnabledById(String id, boolean enabled);
	void setFieldVisibleById(String id, boolean visible);
	/**
	 * Meant for text fields; the implementation casts the field to TextField.
	 */
	void setTextFieldValueById(String id, String value);
}
