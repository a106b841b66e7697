/*
 * Extends the camera search window contract with what a camera manager screen adds: edit-button
 * state, info and error messages, and opening the camera form and camera access log views.
 */
package si.galsavo.mmweb.views.hikvision;

import si.galsavo.mm.entities.HikEvent;
import si.galsavo.mm.entities.NcardCamera;

public interface NcardCameraManagerView extends NcardCameraSearchView {

	void initView();

	void closeView();

	void setEditButtonEnabled(boolean enable);

	void showInfo(String info);

	void showError(String error);

	void showCardCameraFormView(NcardCamera ncardCamera);

	void showCameraAccessLogManagerView(HikEvent hikEventFilterData);
}
