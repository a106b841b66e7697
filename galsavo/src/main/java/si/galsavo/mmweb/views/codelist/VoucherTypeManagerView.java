/*
 * Window contract for the voucher type manager: the search view plus control of the insert and
 * edit buttons and opening the form.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.VoucherType;

public interface VoucherTypeManagerView extends VoucherTypeSearchView {

	void initView();

	void closeView();

	void setInsertVoucherTypeButtonEnabled(boolean isEnabled);

	void setEditVoucherTypeButtonEnabled(boolean isEnabled);

	void showVoucherTypeFormView(VoucherType voucherType);
}
