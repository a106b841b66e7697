/*
 * Declares the window operations the merge presenter drives: it fills two read-only vessel name
 * fields, reads them back for the confirmation question, and opens or closes the owner vessel
 * picker used to re-pick either side.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.views.base.BaseView;

/**
 * Contract for the merge window; init must come before the field setters and getters.
 */
public interface VesselMergeFormView extends BaseView {
	
	/**
	 * The presenter passes two empty vessels and a null map, then fills the names through the
	 * field setters.
	 */
	void init(Plovila vesselFrom, Plovila vesselTo, Map<String, ListDataSource<?>> plovilaDataSourceMap);

	void showInfo(String info);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String text);
			
	/**
	 * senderId returns on the dialog button event, where the presenter matches it to act only on
	 * its own question.
	 */
	void showQuestion(String senderId, String question);
	
	void closeView();

	void setVesselFromNameFieldInputRequired();

	void setVesselToNameFieldInputRequired();

	void setVesselFromNameFieldEnabled(boolean enabled);

	void setVesselToNameFieldEnabled(boolean enabled);

	void setVesselFromNameFieldValue(String value);

	void setVesselToNameFieldValue(String value);

	String getVesselFromNameFieldValue();

	String getVesselToNameFieldValue();

	/**
	 * Opens the owner vessel picker; callerClass identifies the requesting presenter.
	 */
	void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass, boolean returnEventOnSelection);

	void closeVesselOwnerManagerView();
}
