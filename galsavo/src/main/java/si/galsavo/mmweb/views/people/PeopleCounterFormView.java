/*
 * Declares what PeopleCounterFormPresenter needs from its form: binding the entity, messages,
 * closing, date and boat-name field state, and opening and closing the vessel-owner search window;
 * init must run before the field setters.
 */
package si.galsavo.mmweb.views.people;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PeopleCounter;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.views.base.BaseView;

public interface PeopleCounterFormView extends BaseView {

	void init(PeopleCounter peopleCounter, Map<String, ListDataSource<?>> listDataSourceMap);
	
	void showWarning(String message);
	void showError(String message);
	void showNotification(String notification);
	
	void closeView();
	
	void setOnDateFieldInputRequired();
	void setBoatNameFieldEnabled(boolean enabled);
	
	void setBoatNameFieldValue(String value);
	void showVesselOwnerSearchView(VKupciPlovila vKupciPlovilaFilterData);
	void closeVesselOwnerSearchView();
		
}
