/*
 * Declares what the quick-options presenter needs from its window: closing, three message styles,
 * two button visibility toggles, and navigation to owner, vessel or web page views.
 */
package si.galsavo.mmweb.views.qualtrics;

import si.galsavo.mmweb.views.base.BaseView;

public interface QualtricsQuickOptionsView extends BaseView {

	void closeView();

	void showWarning(String notification);

	void showError(String message);

	void showNotification(String notification);

	void setProcessSurveysButtonVisible(boolean visible);

	void setOpenSurveyButtonVisible(boolean visible);

	void showVesselOwnerInfoView(Long idPlovila);

	void showOwnerInfoView(Long idLastnika);

	void showPageInNewTab(String url);

}
