/*
 * View contract for the SMS manager screen: the search view plus insert-button control, context
 * and shortcut views, the SMS form and per-row quick options.
 */
package si.galsavo.mmweb.views.sms;

import java.util.List;

import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VSms;

public interface SmsManagerView extends SmsSearchView {

	void initView();

	void closeView();

	void setInsertSmsButtonEnabled(boolean enableOrDisable);

	void showContextClickOptionsView();

	void showUserShortcutFormView(UserShortcut userShortcut);

	void showSmsFormView(Sms sms, List<Long> idKupciList);

	void showSmsQuickOptionsView(VSms sms);

}
