/*
 * The contract the attendance form presenter uses to run its window. It covers building the form
 * for a record, closing it, messages, a yes/no dialog tagged with a sender ID, per-field enable
 * switches, the payer search window, and pushing computed values into fields. init must run before
 * any field setter.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import java.math.BigDecimal;

import si.galsavo.mm.entities.ScEventParticipantAtt;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.views.base.BaseView;

public interface ParticipantAttFormView extends BaseView {
	
	void init(ScEventParticipantAtt participantAtt);
	void closeView();
	void showNotification(String message);
	void showError(String message);
	void showYesNoQuestionDialog(String message, String senderID);
	
	void setDeleteParticipantAttButtonEnabled(boolean enabled);
	void setAttendanceDateFieldEnabled(boolean enabled);
	void setDiscountFieldEnabled(boolean enabled);
	void setPayerNameTextFieldEnabled(boolean enabled);
	void setPayerSearchButtonEnabled(boolean enabled);
	void setPaymentDateFieldEnabled(boolean enabled);
	void setPriceAttendanceFieldEnabled(boolean enabled);
	void setFinalPriceFieldEnabled(boolean enabled);
	
	void setPriceAttendancePriceRequired();
	
	void showOwnerSearchExtendedManagerView(VKupci kupciFilterData, boolean returnSelection);
	void closeOwnerSearchExtendedManagerView();
	
	void setPayerNameValue(String value);
	void setFinalPriceValue(BigDecimal value);

}
