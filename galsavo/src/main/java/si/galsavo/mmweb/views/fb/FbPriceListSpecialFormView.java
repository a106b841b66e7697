/*
 * Contract the special pricing form presenter uses to drive its window. init binds the entity and
 * the dropdown sources, and the days selector and required-field calls depend on it.
 */
package si.galsavo.mmweb.views.fb;

import java.util.Map;

import si.galsavo.common.data.DaysInWeekBooleanData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbPriceListSpecial;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbPriceListSpecialFormView extends BaseView {

	void init(FbPriceListSpecial fbPriceListSpecial, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);

	void closeView();

	/**
	 * The data object is shared with the presenter, which reads the selection from it on confirm.
	 */
	void addDaysInWeekSelectComponent(DaysInWeekBooleanData data);
	
	void setFieldInputRequiredById(String id);
	
	void setDaysInWeekSelectLayoutVisible(boolean visible);
	
}
