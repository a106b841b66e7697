/*
 * Lets a presenter set the text and the foreground colour of each of five legend entries
 * separately: arrival, departure, temporary exit, return and movement.
 */
package si.galsavo.mmweb.views.marina;

import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.enums.CommonStyleType;

public interface MonitorLegendView extends BaseView {
	
	void setArrivalFieldValue(String value);
	void setDepartureFieldValue(String value);
	void setTempExitFieldValue(String value);
	void setReturnFieldValue(String value);
	void setMovementFieldValue(String value);
	
	void setArrivalFieldForegroudColor(CommonStyleType foregroundColor);
	void setDepartureFieldForegroudColor(CommonStyleType foregroundColor);
	void setTempExitFieldForegroudColor(CommonStyleType foregroundColor);
	void setReturnFieldForegroudColor(CommonStyleType foregroundColor);
	void setMovementFieldForegroundColor(CommonStyleType foregroundColor);
	
}
