/*
 * View contract for the survey-send manager: the search view plus insert, edit and delete buttons,
 * opening the edit form, confirmation questions and closing.
 */
package si.galsavo.mmweb.views.survey;

import si.galsavo.mm.entities.SurveySend;

public interface SurveySendManagerView extends SurveySendSearchView {

	@Override
	void showNotification(String notification);
	
	void showActQuickOptionsView(SurveySend survaySendSelected);

	void initView();

	void closeView();

	void setInsertSurveySendButtonEnabled(boolean enabled);

	void setEditSurveySendButtonEnabled(boolean enabled);

	void setDeleteSurveySendButtonEnabled(boolean enabled);

	void showSurveySendFormView(SurveySend surveySend);

	void showQuestion(String senderId, String question);
}
