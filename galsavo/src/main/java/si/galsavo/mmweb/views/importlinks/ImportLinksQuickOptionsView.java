/*
 * Lists what the quick-options presenter needs from its screen: closing it, showing messages,
 * toggling each action button, attaching the download payload, and opening owner or vessel-owner
 * info views by id.
 */
package si.galsavo.mmweb.views.importlinks;

import si.galsavo.mmweb.views.base.BaseView;

public interface ImportLinksQuickOptionsView extends BaseView {

	void closeView();

	void showWarning(String warning);

	void showError(String message);

	void setResendButtonVisible(boolean visible);

	void setConfirmButtonVisible(boolean visible);

	void setSetOkButtonVisible(boolean visible);

	void setDataExchangeButtonVisible(boolean visible);

	void setSendDataButtonVisible(boolean visible);

	void setDownloadDataButtonVisible(boolean visible);

	void setDownloadDataResource(byte[] fileData, String filename);

	void showNotification(String notification);

	void showVesselOwnerInfoView(Long idPlovila);

	void showOwnerInfoView(Long idLastnika);

}
