/*
 * Lets the existing-owner login presenter bind the form, mark fields as required or visible, warn,
 * attach a verification code panel and open a forgot-password view.
 */
package si.galsavo.mmweb.views.rezervac;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VerificationCode;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerForgotPasswordPresenter;
import si.galsavo.mmweb.views.utils.VerificationCodePresenter;

public interface ReservationProcessExistingOwnerFormView extends BaseView {

	/**
	 * dataSourceMap maps field ids to the list choices of combo boxes, as with "loginType".
	 */
	void init(Kupci ownerData, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();

	void showWarning(String message);

	void showNotification(String message);

	void setFieldInputRequiredById(String fieldID);

	void setFieldVisibleById(String fieldID, boolean visible);

	void setTextFieldValueById(String fieldID, String value);

	/**
	 * Returns the presenter of the added code panel; the caller keeps it and asks it to check the
	 * code on later confirms.
	 */
	VerificationCodePresenter addVerfificationCodeView(ProxyData proxy, VerificationCode verificationCode);

	/**
	 * Returns the presenter of the opened view so the caller can adjust that view's captions.
	 */
	OwnerForgotPasswordPresenter showOwnerForgotPasswordView(String email);

}
