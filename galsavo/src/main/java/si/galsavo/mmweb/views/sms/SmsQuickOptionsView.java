/*
 * Operations the quick options presenter calls on its window: closing it, notifying, toggling each
 * of the four option buttons, and opening the SMS form, a text view or owner information.
 */
package si.galsavo.mmweb.views.sms;

import si.galsavo.mm.entities.Sms;
import si.galsavo.mmweb.views.base.BaseView;

public interface SmsQuickOptionsView extends BaseView {
	
	void closeView();
	
	void showNotification(String notification);

	void setShowSmsButtonVisible(boolean visible);
	
	void setShowSmsStatusButtonVisible(boolean visible);
	
	void setShowOwnerInfoButtonVisible(boolean visible);
	
	void setDeleteSmsButtonVisible(boolean visible);
	
	void showSmsFormView(Sms sms);
	
	void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, 
			Integer fieldHeight, boolean enabled);
	
	void showOwnerInfoView(Long idKupca);
}
