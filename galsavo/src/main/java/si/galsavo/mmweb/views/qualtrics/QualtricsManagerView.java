/*
 * Adds tray notifications and the quick-options popup to the survey search view contract.
 */
package si.galsavo.mmweb.views.qualtrics;

import si.galsavo.mm.entities.VSurveyEvents;

public interface QualtricsManagerView extends QualtricsSearchView {

	void showNotification(String notification);

	void showQualtricsQuickOptionsView(VSurveyEvents surveyEventsSelected);


}
