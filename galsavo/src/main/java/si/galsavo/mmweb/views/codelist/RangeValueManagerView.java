/*
 * The contract the manager presenter drives: build the insert and edit buttons, enable or disable
 * each one, close the window, and open the form for a given RangeValue.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.RangeValue;

public interface RangeValueManagerView extends RangeValueSearchView { 
	
	void initView();
	
	void closeView();

	void setInsertRangeValueButtonEnabled(boolean enabled);

	void setEditRangeValueButtonEnabled(boolean enabled);

	void showRangeValueFormView(RangeValue rangeValue);

}
