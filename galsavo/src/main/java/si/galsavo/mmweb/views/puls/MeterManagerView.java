/*
 * What MeterManagerPresenter needs from the meter list screen beyond searching: set up and toggle
 * the action buttons, show messages, and open the form.
 */
package si.galsavo.mmweb.views.puls;

import si.galsavo.mm.entities.PlsMeter;

public interface MeterManagerView extends MeterSearchView{

	void initView();

	void closeView();

	void setInsertMeterButtonEnabled(boolean enable);
	
	void setEditMeterButtonEnabled(boolean enable);

	void showError(String string);

	void showMeterFormView(PlsMeter meter);

	void setRefreshMeterButtonEnabled(boolean enable);

	void showInfo(String string);

}
