/*
 * Operations the waitlist type presenter needs from its dialog: building the form from a bean,
 * showing messages, closing, and marking description as required.
 */
package si.galsavo.mmweb.views.rezervac;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mmweb.views.base.BaseView;

public interface WaitlistTypeFormView extends BaseView {
	
	public void init(WaitlistType waitlistType, Map<String, ListDataSource<?>> listDataSourceMap);
	
	public void showWarning(String message);
	
	public void showError(String message);
	
	public void showNotification(String message);
	
	public void closeView();
	
	void setDescriptionFieldInputRequired();

}
