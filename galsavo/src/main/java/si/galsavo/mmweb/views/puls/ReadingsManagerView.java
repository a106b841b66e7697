/*
 * Declares the operations ReadingsManagerPresenter calls on the manager window: creating the meter
 * buttons, enabling them and setting their captions, showing messages, opening the meter, attach
 * and detach forms, and replacing table data.
 */
package si.galsavo.mmweb.views.puls;

import java.util.List;

import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mm.entities.PlsReading;
import si.galsavo.mm.entities.VPlsReading;

public interface ReadingsManagerView extends ReadingsSearchView {

	/**
	 * Creates the buttons, so it must run before any of the setters below.
	 */
	void initView();
	
	void closeView();

	void setEditMeterButtonEnabled(boolean enabled);
	
	void setAttachMeterButtonEnabled(boolean enabled);
	
	void setDetachMeterButtonEnabled(boolean enabled);
	
	void setRefreshMeterButtonEnabled(boolean enabled);
	
	void setToggleLockButtonEnabled(boolean enabled);
	
	void setToggleLockButtonCaption(String caption);

	void showError(String errorMsg);

	void showInfo(String infoMsg);

	void showMeterFormView(PlsMeter plsMeter);

	void updateTableUI(List<VPlsReading> filteredItems);

	void showAttachFormView(PlsReading reading);

	void showDetachFormView(PlsReading reading);
}
