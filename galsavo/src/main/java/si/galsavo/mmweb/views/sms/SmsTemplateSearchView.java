/*
 * Describes the search form: init takes the filter bean and data sources keyed by field id,
 * addSmsTemplateTable returns the table's presenter, and fields are enabled or shown by their id.
 */
package si.galsavo.mmweb.views.sms;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSmsTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SmsTemplateSearchView extends BaseView {

	void init(VSmsTemplate smsTemplateFilterData, Map<String, ListDataSource<?>> dataSourcesMap);

	SmsTemplateTablePresenter addSmsTemplateTable(ProxyData proxy, VSmsTemplate smsTemplateFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void setFieldEnabledById(String fieldId, boolean enabled);

	void setFieldVisibleById(String fieldId, boolean visible);

}
