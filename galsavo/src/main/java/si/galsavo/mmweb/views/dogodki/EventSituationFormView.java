/*
 * Operations the situation form presenter uses: build the form from an entity and lookup lists,
 * show messages, close, and mark the event and situation fields required.
 */
package si.galsavo.mmweb.views.dogodki;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.EventSituation;
import si.galsavo.mmweb.views.base.BaseView;

public interface EventSituationFormView extends BaseView {

	public void init(EventSituation eventSituation, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void showWarning(String warning);
	
	public void showError(String error);
	
	public void showNotification(String notification);
	
	public void closeView();
	
	public void setEventFieldInputRequired();
	
	public void setSituationFieldInputRequired();
	
}
