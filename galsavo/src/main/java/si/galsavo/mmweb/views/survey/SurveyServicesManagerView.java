/*
 * Manager screen contract: the services search view plus control of the insert and edit buttons,
 * opening the form dialog for a bean, and closing the window.
 */
package si.galsavo.mmweb.views.survey;

import si.galsavo.mm.entities.SurveyServices;

public interface SurveyServicesManagerView extends SurveyServicesSearchView {

	@Override
	void showNotification(String notification);

	void showActQuickOptionsView(SurveyServices survayServices);
	
	void initView();

	void closeView();

	void setInsertSurveyServicesButtonEnabled(boolean enabled);
	
	void setEditSurveyServicesButtonEnabled(boolean enabled);

	void showSurveyServicesFormView(SurveyServices surveyServices);
}
