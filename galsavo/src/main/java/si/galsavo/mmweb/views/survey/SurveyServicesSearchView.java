/*
 * Declares what a survey-services search window offers its presenter. It builds the filter form,
 * attaches a results table and hands back that table's presenter, clears and reads filter fields,
 * and shows messages.
 */
package si.galsavo.mmweb.views.survey;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SurveyServices;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SurveyServicesSearchView extends BaseView {

	void init(SurveyServices survayServicesFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	SurveyServicesTablePresenter addSurveyServicesTable(ProxyData proxy, SurveyServices survayServicesFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void showError(String error);

	/**
	 * Gives the survey-days filter as a Long, or null when the field is empty.
	 */
	Long getSurveyDaysIdFieldValue();

	void showInfo(String message);

	void showNotification(String notification);
}
