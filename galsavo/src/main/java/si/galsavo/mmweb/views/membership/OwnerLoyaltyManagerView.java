/*
 * View calls used by the manager presenter: messages, a question whose reply comes back tagged
 * with its sender id, control of the table header and refresh, closing, and opening the shortcut,
 * context-menu and owner-detail views.
 */
package si.galsavo.mmweb.views.membership;

import si.galsavo.mm.entities.UserShortcut;

public interface OwnerLoyaltyManagerView extends OwnerLoyaltySearchView {

	public void initView();
	public void showWarning(String warning);
	public void showNotification(String notification);
	public void showInfo(String info);
	public void showQuestion(String senderId, String question);
	public void closeView();
	public void setTableHeaderCaption(String propertyId, String caption);
	public void refreshTable();
	public void showContextClickOptionsView();
	public void showUserShortcutFormView(UserShortcut userShortcut);
	public void showOwnerInfoView(Long idLastnika);

}
