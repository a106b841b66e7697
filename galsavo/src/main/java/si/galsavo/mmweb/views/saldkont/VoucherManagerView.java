/*
 * Declares what the voucher list presenter needs from its window: building Insert and Edit
 * buttons, switching them, and opening voucher form, options and shortcut views.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.Voucher;

public interface VoucherManagerView extends VoucherSearchView {

	void initView();

	@Override
	void closeView();

	void setInsertVoucherButtonEnabled(boolean enabled);

	void setEditVoucherButtonEnabled(boolean enabled);

	void setInsertVoucherButtonVisible(boolean visible);

	void setEditVoucherButtonVisible(boolean visible);

	void showContextClickOptionsView();

	void showUserShortcutFormView(UserShortcut userShortcut);

	void showVoucherFormView(Voucher voucher);

	void showVoucherClickOptionsView(VVoucher voucher);

}
