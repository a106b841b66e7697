/*
 * Declares the survey search form contract: setup from a filter bean and named list sources,
 * adding the lazy table and returning its presenter, clearing fields, toggling controls and
 * showing messages.
 */
package si.galsavo.mmweb.views.qualtrics;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSurveyEvents;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface QualtricsSearchView extends BaseView {

	void init(VSurveyEvents surveyEventsFilterData, Map<String, ListDataSource<?>> dataSource);

	QualtricsTablePresenter addQualtricsTable(ProxyData proxy, VSurveyEvents surveyEventsFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	void showError(String message);

	void showInfo(String message);

	void setProcessSurveysButtonButtonVisible(boolean visible);

	void setOwnerFieldEnabled(boolean enabled);

	void showNotification(String notification);
}
