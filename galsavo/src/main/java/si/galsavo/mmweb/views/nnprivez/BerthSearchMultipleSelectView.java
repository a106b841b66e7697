/*
 * View operations for the multiple-select berth search: adding the checkbox column, setting a
 * column header caption, adding the confirm button and showing warnings.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.List;

import si.galsavo.mm.entities.Nnprivez;

public interface BerthSearchMultipleSelectView extends BerthSearchView {

	void addTableCheckBoxExtraColumn(String propertyId, List<Nnprivez> selectedBerths);
	
	void setTableHeaderCaption(String propertyId, String caption);
	
	void addConfirmButton();
	
	void showWarning(String warning);
	
}
