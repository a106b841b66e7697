/*
 * Contract the form presenter uses to drive the SurveyDays edit dialog: bind an entity, show
 * messages, close, and mark the description field as required.
 */
package si.galsavo.mmweb.views.survey;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SurveyDays;
import si.galsavo.mmweb.views.base.BaseView;

public interface SurveyDaysFormView extends BaseView {

	void init(SurveyDays survayDaysSelected, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setDescriptionFieldInputRequired();
	
}
