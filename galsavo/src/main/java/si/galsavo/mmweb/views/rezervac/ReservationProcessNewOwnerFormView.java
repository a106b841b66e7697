/*
 * View contract for the new-owner form, which the presenter drives: it binds the owner, marks
 * required fields, shows messages and questions, and opens the verification-code and
 * existing-owner views.
 */
package si.galsavo.mmweb.views.rezervac;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VerificationCode;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.utils.VerificationCodePresenter;

public interface ReservationProcessNewOwnerFormView extends BaseView {
	
	public void init(Kupci owner, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void closeView();
	
	public void showWarning(String message);
	
	public void showNotification(String message);
	
	/**
	 * The sender id comes back in the dialog button event so the presenter can tell which question
	 * was answered.
	 */
	public void showQuestion(String senderId, String message);
	
	public void setFieldInputRequiredById(String graddingID);
	
	/**
	 * Adds the code entry area and returns the presenter that sends and checks codes.
	 */
	public VerificationCodePresenter addVerfificationCodeView(ProxyData proxy, VerificationCode verificationCode);
	
	public void showReservationProcessExistingOwnerView(Kupci ownerData);
}
