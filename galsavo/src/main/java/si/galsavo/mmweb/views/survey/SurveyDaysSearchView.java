/*
 * Contract for the survey-days filter screen: bind a filter bean to form fields, create and attach
 * the result table with its presenter, clear filters, read the dayFrom filter, and show messages.
 */
package si.galsavo.mmweb.views.survey;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSurveyDays;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SurveyDaysSearchView extends BaseView {
	
	void init(VSurveyDays surveyDaysFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	SurveyDaysTablePresenter addSurveyDaysTable(ProxyData proxy, VSurveyDays surveyDaysFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
	
	void showError(String error);
	
	Long getDayFromFieldValue();
	
	void showInfo(String message);
	
	void showNotification(String notification);

}
