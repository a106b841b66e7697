/*
 * Contract for the range value form window: init binds the bean together with its choice lists. It
 * also covers messages, closing, and marking the reference and value fields as required.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.RangeValue;
import si.galsavo.mmweb.views.base.BaseView;

public interface RangeValueFormView extends BaseView {
	
	void init(RangeValue rangeValue, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setReferenceFieldInputRequired();
	
	void setValueFieldInputRequired();

}
