/*
 * Table view contract plus an insert button and two ways to open the detail form, one for insert
 * and one for editing.
 */
package si.galsavo.mmweb.views.stc.evt;

public interface EventDetailTableCRUDView extends EventDetailTableView {

	void addInsertEventDetailButton();
	
	void setInsertEventDetailButtonVisible(boolean visible);
	
	void setInsertEventDetailButtonEnabled(boolean enabled);
	
	void showEventDetailFormView(Long idScEvent);
	
	void showEventDetailFormView(Long idScEvent, Long idScEventDetail, boolean confirmOperationEnabled, boolean deleteOperationEnabled);
	
}
