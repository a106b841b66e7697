/*
 * The search view plus the extra operations the manager presenter calls: set up insert and edit
 * buttons, toggle them, close, and open the situation form.
 */
package si.galsavo.mmweb.views.dogodki;

import si.galsavo.mm.entities.EventSituation;

public interface EventSituationManagerView extends EventSituationSearchView {

	public void initView();

	public void closeView();

	public void setInsertEventSituationButtonEnabled(boolean enabled);

	public void setEditEventSituationButtonEnabled(boolean enabled);

	public void showEventSituationFormView(EventSituation eventSituation);

}
