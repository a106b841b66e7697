/*
 * Contract for the survey-send search view: it binds the filter bean and dropdown sources, creates
 * the table presenter for that filter, clears fields, shows results and messages, and exposes the
 * survey-days id field value.
 */
package si.galsavo.mmweb.views.survey;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SurveySend;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SurveySendSearchView extends BaseView {
	
	void init(SurveySend surveySend, Map<String, ListDataSource<?>> dataSourceMap);
	
	SurveySendTablePresenter addSurveySendTable(ProxyData proxy, SurveySend surveySendFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();
	
	void showError(String error);
	
	//Filter fields getters

	Long getSurveyDaysIdFieldValue();

	void showInfo(String info);

	void showNotification(String notification);
	
}
