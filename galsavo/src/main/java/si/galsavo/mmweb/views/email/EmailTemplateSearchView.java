/*
 * Contract for the search screen: form setup with filter data and lookup sources, adding the
 * results table and returning its presenter, clearing, showing results, and enabling or showing
 * fields by id.
 */
package si.galsavo.mmweb.views.email;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VEmailTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface EmailTemplateSearchView  extends BaseView {

	void init(VEmailTemplate emailTemplateFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	EmailTemplateTablePresenter addEmailTemplateTable(ProxyData proxy, VEmailTemplate emailTemplateFilterData);
	void clearAllFormFields();
	void showResultsOnSearch();
	void setFieldEnabledById(String fieldId, boolean enabled);
	void setFieldVisibleById(String fieldId, boolean visible);
	
}
