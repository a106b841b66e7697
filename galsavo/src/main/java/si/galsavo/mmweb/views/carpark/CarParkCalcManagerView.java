/*
 * View contract for the car park manager: the search view plus insert and edit buttons, the entry
 * form and the owner info view.
 */
package si.galsavo.mmweb.views.carpark;

import si.galsavo.mm.entities.CarparkCalc;

public interface CarParkCalcManagerView extends CarParkCalcSearchView {

	void initView();
	void closeView();
	void showQuestion(String senderId, String question);
	void setInsertCarParkCalcButtonEnabled(boolean enabled);
	void setEditCarParkCalcButtonEnabled(boolean enabled);
	CarParkCalcFormPresenter showCarParkCalcFormView(CarparkCalc carParkCalc);
	void showOwnerInfoView(Long idLastnika);
	
}
