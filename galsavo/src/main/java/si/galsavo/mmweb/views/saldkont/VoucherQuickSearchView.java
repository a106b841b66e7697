/*
 * Declares the operations the quick voucher search presenter uses on its dialog: initialization,
 * focusing, showing warnings, toggling fields, filling amounts, delayed events and closing.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mmweb.views.base.BaseView;

public interface VoucherQuickSearchView extends BaseView {

	void init(VVoucher voucherFilterData, VVoucher voucherResultData, String uniqueNumberCaption);

	void closeView();

	/**
	 * Puts large buttons for touch screens in place of the common buttons.
	 */
	void addTouchDeviceButtons();

	void showWarning(String message);

	void sendEventWithDelay(Object event, int milis);

	void focusUniqueNumberField();

	void setVoucherFieldVisibleById(String fieldId, boolean visible);

	void setNoResultsLabelVisible(boolean visible);

	void setConfirmButtonVisible(boolean visible);

	void setVoucherTextFieldConvertedValueById(String fieldId, Object value);

}
