/*
 * Operations that the activity manager presenter calls on its view, on top of the search view:
 * building the view, adding the checkbox column and setting its header, toggling buttons, showing
 * notifications, and opening the activity form, SMS form and quick-options windows.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;

import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VKupciActivity;

public interface OwnerActivityManagerView extends OwnerActivitySearchView {

	void initView();
	
	void closeView();
	
	void showNotification(String notification);
	
	/**
	 * Receives the presenter's checked list; the presenter later adds, removes and clears entries
	 * on that same list.
	 */
	void addTableCheckBoxExtraColumn(String columnId, List<VKupciActivity> selectedKupciActivities);
	
	void setTableHeaderCaption(String columnId, String caption);
	
	void setInsertOwnerActivityButtonEnabled(boolean enabled);
	
	void setEditOwnerActivityButtonEnabled(boolean enabled);
	
	void setCompleteSelectedActivitiesButtonEnabled(boolean enabled);
	
	void setSendSmsButtonEnabled(boolean enabled);
	
	void setPrintLabelsButtonEnabled(boolean enabled);
	
	void setInsertOwnerActivityButtonVisible(boolean visible);
	
	void setSendSmsButtonVisible(boolean visible);
	
	void setPrintLabelsButtonVisible(boolean visible);
	
	void showOwnerActivityFormView(Long idKupci, Activity activity);
	
	/**
	 * idKupciList may repeat a customer id when several checked activities belong to one customer.
	 */
	void showSmsFormView(Sms sms, List<Long> idKupciList);
	
	void showOwnerActivityQuickOptionsView(Long idKupci, VKupciActivity activity);
}
