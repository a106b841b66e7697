/*
 * Manager screen contract: the search view plus insert/edit button toggles, opening the edit form
 * for an entity, and closing.
 */
package si.galsavo.mmweb.views.survey;

import si.galsavo.mm.entities.SurveyDays;

public interface SurveyDaysManagerView extends SurveyDaysSearchView {

	@Override
	void showNotification(String notification);
	
	void showActQuickOptionsView(SurveyDays survayDaysSelected);
	
	void initView();
	
	void closeView();
	
	void setInsertSurveyDaysButtonEnabled(boolean enabled);
	
	void setEditSurveyDaysButtonEnabled(boolean enabled);
	
	void showSurveyDaysFormView(SurveyDays surveyDays);
	
}
