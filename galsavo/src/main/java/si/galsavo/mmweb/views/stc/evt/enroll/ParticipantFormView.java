/*
 * Declares what ParticipantFormPresenter calls on the participant edit form: loading the
 * participant with its choice lists, opening dialogs and child forms, and setting field values,
 * enabled states and visibility. The presenter keeps a reference and calls these from its
 * constructor and bus handlers.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.ScEventParticipantAtt;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ParticipantFormView extends BaseView {
	
	void init(ScEventParticipant participant, Map<String, ListDataSource<?>> dataSourceMap);
	
	void closeView();
	
	void showNotification(String message);
	
	void showError(String message);
	
	/**
	 * senderID comes back on DialogButtonClickedEvent; the presenter compares it trimmed against
	 * its own constants to pick the action.
	 */
	void showYesNoQuestionDialog(String message, String senderID);

	public StcApplicationFormPresenter showParticipanAppForm(ScEventParticipant participant, ScEvent scEvent, ScAppForm appForm);

	/**
	 * The caller keeps the returned table presenter and reloads it from page one after attendance
	 * changes; filterData restricts rows to its participant.
	 */
	ParticipantAttTablePresenter addParticipantAttPresenter(ProxyData proxy, ScEventParticipantAtt filterData);

	void showParticipantAttForm(ScEventParticipantAtt selectedScEventParAtt);

	void setSendConfirmationEmailFieldVisible(boolean isVisible);

	void setDiscountFieldEnabled(boolean isEnabled);

	void setPayerNameTextFieldEnabled(boolean isEnabled);

	void setPayerSearchButtonEnabled(boolean isEnabled);

	void setPaymentDateFieldEnabled(boolean isEnabled);

	void setPriceTypeFieldEnabled(boolean isEnabled);

	void setPriceFieldEnabled(boolean isEnabled);

	void setFinalPriceFieldEnabled(boolean isEnabled);

	void setPriceFieldRequired();

	/**
	 * The presenter passes an empty VKupci filter and true, handles the picked row from a
	 * TableLeftClickEvent, then closes this view with closeOwnerSearchExtendedManagerView.
	 */
	void showOwnerSearchExtendedManagerView(VKupci kupciEntity, boolean selectOnClick);

	void closeOwnerSearchExtendedManagerView();

	void setPayerNameValue(String payerName);

	void setPriceValue(BigDecimal price);

	void setFinalPriceValue(BigDecimal finalPrice);

	void setAddAttendanceButtonEnabled(boolean isEnabled);

	void setPrepareServicesButtonEnabled(boolean isEnabled);

	void setDeleteButtonEnabled(boolean isEnabled);

	void setConfirmButtonEnabled(boolean isEnabled);
	
}
