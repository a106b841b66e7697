/*
 * Contract the registration form presenter uses on its window: bind a Prijave with list sources,
 * show messages, close, toggle per-field enabled and required state, focus a field by property id,
 * and send an event back after a delay.
 */
package si.galsavo.mmweb.views.guests;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Prijave;
import si.galsavo.mmweb.views.base.BaseView;

public interface RegistrationFormView extends BaseView {

	public void init(Prijave registration, Map<String, ListDataSource<?>> dataSourceMap);

	public void showError(String message);

	public void showWarning(String message);

	public void showNotification(String message);

	public void closeView();
	
	public void setSurnameFieldInputEnabled(boolean b);

	public void setNameFieldInputEnabled(boolean b);

	public void setDateOfBirthFieldInputEnabled(boolean b);

	public void setCityOfBirthFieldInputEnabled(boolean b);

	public void setCitizenshipFieldInputEnabled(boolean b);

	public void setVhsLicenseFieldInputEnabled(boolean b);

	public void setSkipperLicenseFieldInputEnabled(boolean b);
	
	public void setGuestStatusFieldInputEnabled(boolean b);
	
	public void setDateFromFieldInputEnabled(boolean b);
	
	public void setGuestStatusFieldInputRequired();
	
	public void setDateFromFieldInputRequired();
	
	public void setDateToFieldInputRequired();
	
	/**
	 * propId must be a property bound in the form.
	 */
	public void focusByPropertyId(String propId);
	
	/**
	 * The event is delivered on the presenter bus after the given delay.
	 */
	public void sendEventWithDelay(Object eventObj, int time);
}
