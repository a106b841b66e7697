/*
 * Operations for binding and refreshing the numpad's number field and for focusing it or selecting
 * its text.
 */
package si.galsavo.mmweb.views.utils;

import si.galsavo.common.data.NumberData;
import si.galsavo.mmweb.views.base.BaseView;

public interface NumpadView extends BaseView {

	void init(NumberData numberData);

	void setFormDataSource(NumberData numberData);
	
	void focusNumberField();
	
	void selectAllTextInNumberField();
}
