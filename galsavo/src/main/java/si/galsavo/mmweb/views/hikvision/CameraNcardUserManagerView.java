/*
 * Adds to the search view the window calls the manager presenter needs: enabling insert and edit,
 * and opening the camera-user form, the owner file list and the camera access log with prepared
 * filters.
 */
package si.galsavo.mmweb.views.hikvision;

import si.galsavo.mm.entities.HikEvent;
import si.galsavo.mm.entities.NcardCameraUser;
import si.galsavo.mm.entities.VDatotekeKupcev;

public interface CameraNcardUserManagerView extends CameraNcardUserSearchView {

	void initView();

	void closeView();

	void setInsertButtonEnabled(boolean value);

	void setEditButtonEnabled(boolean value);

	void showInfo(String message);

	void showError(String message);

	void showCameraUserFormView(NcardCameraUser selected);

	void showOwnerFileManagerView(VDatotekeKupcev filterData);

	void showCameraAccessLogManagerView(HikEvent filterData);

}
