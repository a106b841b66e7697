/*
 * Contract the form presenter drives: build the bound form from a bean and option lists, show
 * messages, mark required fields and close the dialog.
 */
package si.galsavo.mmweb.views.survey;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SurveyServices;
import si.galsavo.mmweb.views.base.BaseView;

public interface SurveyServicesFormView extends BaseView {

	void init(SurveyServices surveyServices, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);
	
	void showNotification(String notification);

	void closeView();

	void setDescriptionFieldInputRequired();

}
