/*
 * Extends the owner-type search view with what the visibility presenter needs: building the extra
 * table, closing the window, showing notices and refilling the event's visibility records.
 */
package si.galsavo.mmweb.views.stc.evt;

import java.util.List;

import si.galsavo.mm.entities.ScEventOwnerTypeVisibility;
import si.galsavo.mmweb.views.kupci.OwnerTypeSearchView;

public interface EventOwnerTypeVisibilityView extends OwnerTypeSearchView {

	void initView();


	void closeView();

	void showNotification(String operationCompleted);

	void updateEventOwnerTypeVisibilityTable(List<ScEventOwnerTypeVisibility> eventOwnerTypeVisibilities);

}
