/*
 * Adds to the search view what the manager presenter needs: its own buttons with enable and
 * visibility switches, a checkbox column with a header caption, opening the form window, and
 * closing.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.List;

import si.galsavo.mm.entities.NndepartureReason;

public interface DepartureReasonManagerView extends DepartureReasonSearchView {

	void initView();

	void closeView();

	void addTableCheckBoxExtraColumn(String propertyId, List<NndepartureReason> departureReasonList);

	void setTableHeaderCaption(String propertyId, String caption);

	void setConfirmSelectionButtonEnabled(boolean enabled);

	void setInsertDepartureReasonButtonEnabled(boolean enabled);

	void setEditDepartureReasonButtonEnabled(boolean enabled);

	void setConfirmSelectionButtonVisible(boolean visible);

	void showDepartureReasonFormView(NndepartureReason departureReason);
	
}
