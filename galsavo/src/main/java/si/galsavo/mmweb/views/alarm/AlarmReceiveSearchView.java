/*
 * Declares what a presenter can ask of the alarm-receive search window. It can build the filter
 * form from a filter bean and lookup lists, attach a result table that has its own presenter, and
 * set single filter fields by property id.
 */
package si.galsavo.mmweb.views.alarm;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AlarmReceiveSearchView extends BaseView {

	/**
	 * In the implementation the form is built here, so this must run before any field setter
	 * below.
	 */
	void init(VAlarmReceive alarmReceiveFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the presenter made for the new table so the caller can drive loading and sorting.
	 */
	AlarmReceiveTablePresenter addAlarmReceiveTable(ProxyData proxyData, VAlarmReceive alarmReceiveFilterData);

	void showResultsOnSearch();

	/**
	 * Each setter finds the field bound to the given property id.
	 */
	void setFieldEnabledById(String propertyId, boolean enabled);
	void setDateFieldValueById(String propertyId, Object value);
	void setComboboxFieldValueById(String propertyId, Object value);
	void setOptionGroupFieldValueById(String propertyId, Object value);
	void setTextFieldValueById(String propertyId, String value);
	void setTextFieldConvertedValueById(String propertyId, Object value);
	void setTextAreaFieldValueById(String propertyId, String value);
	void setCheckBoxFieldValueById(String propertyId, Boolean value);
}
