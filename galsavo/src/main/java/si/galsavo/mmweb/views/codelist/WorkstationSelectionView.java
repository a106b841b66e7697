/*
 * Declares what the workstation selection presenter drives on its window: building the table,
 * showing messages, touch-mode table changes, loading and selecting rows by id, and sending an
 * event on a given bus after a delay.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.Workstation;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkstationSelectionView extends BaseView {
	
	void init();
	
	void showWarning(String warnText);
	void showError(String errText);
	void showNotification(String notificationText);
	void closeView();
	
	void increaseWorkstationTableFontSize();
	void setWorkstationTablePageLength(int pageLength);
	void sendEventWithDelay(EventBus eventBus, Object eventData, int delay);
	void updateWorkstations(List<Workstation> workstations);
	void selectWorkstation(Long idWorkstation);
	void addTouchNavigationButtons();
	
}
