/*
 * Contract through which MotorTypeManagerPresenter builds its window: a paged table returning its
 * presenter, insert and edit buttons with their enabled states, and opening the form.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.NntipMotorja;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface MotorTypeManagerView extends BaseView {

	MotorTypeTablePresenter addMotorTypeTable(ProxyData proxyData, NntipMotorja nntipMotorjaFilterData);
	void addButtons();
	
	void closeView();
	
	void setInsertMotorTypeButtonEnabled(boolean enabled);
	void setEditMotorTypeButtonEnabled(boolean enabled);
	
	void showMotorTypeFormView(NntipMotorja nntipMotorja);
	
}
