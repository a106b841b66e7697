/*
 * A Vaadin window that lays out the attendance form and carries out the presenter's commands. init
 * binds a BeanFieldGroup to the given record, and a FieldCreator over it builds each field. The
 * fields go into a one-column, four-row bordered grid, with cancel, delete and confirm buttons
 * below. The setters look fields up through the form by property ID, so they work only after init.
 * User actions reach the presenter as events on the presenter bus, which is handed to the fields,
 * buttons, dialogs and search window.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Window;

import java.math.BigDecimal;

import si.galsavo.mm.entities.ScEventParticipantAtt;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomField;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ParticipantAttFormViewImpl extends BaseViewWindowImpl implements ParticipantAttFormView {
	
	/**
	 * Both are null until init; every setter that touches a field depends on them.
	 */
	private BeanFieldGroup<ScEventParticipantAtt> form;
	private FieldCreator<ScEventParticipantAtt> fc;
	
	/**
	 * The last opened payer search window, kept so it can be closed after a selection. It is null
	 * until a search window is first opened.
	 */
	private Window ownerSearchExtendedManagerView;
	
	private CommonButtonsLayout commonButtons;
	/**
	 * Wraps the payer name text field together with a search button. The property ID "payer" given
	 * below matches the ID the presenter checks on search events.
	 */
	private CustomField payerCustomField;

	public ParticipantAttFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ScEventParticipantAtt participantAtt) {
		form = getProxy().getWebUtilityManager().createFormForBean(ScEventParticipantAtt.class, participantAtt);
		fc = new FieldCreator<>(ScEventParticipantAtt.class, form, null, getPresenterEventBus(), participantAtt, getProxy().getFieldCreatorProxyData());
		initLayout();
	}
	
	private void initLayout(){
		// The grid is one column by four rows, filled below in order: attendance date, discount,
		// payment, price.
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 4, getProxy().getStyleGenerator());
		Component attDateField = fc.createComponentByPropertyID("attDate", true);
		attDateField.setWidth(100, Sizeable.Unit.POINTS);
		Component discountField = fc.createComponentByPropertyID("discount", true);
		discountField.setWidth(100, Sizeable.Unit.POINTS);
		// Cast because CustomField takes a BasicTextField as the field it wraps.
		BasicTextField txtPayerName = (BasicTextField) fc.createComponentByPropertyID("payerName", false);
		payerCustomField = new CustomField(getPresenterEventBus(), "payer", VKupci.class, txtPayerName, false);
		txtPayerName.setWidth(200, Sizeable.Unit.POINTS);
		Component paymentDateField = fc.createComponentByPropertyID("paymentDate", true);
		paymentDateField.setWidth(100, Sizeable.Unit.POINTS);
		Component priceField = fc.createComponentByPropertyID("priceAttendance", true);
		priceField.setWidth(100, Sizeable.Unit.POINTS);
		Component finalPriceField = fc.createComponentByPropertyID("finalPrice", false);
		finalPriceField.setWidth(95, Sizeable.Unit.POINTS);
		HorizontalLayout paymentSectionHL = new HorizontalLayout();
		paymentSectionHL.setSpacing(true);
		paymentSectionHL.addComponents(payerCustomField, paymentDateField);
		HorizontalLayout priceSectionHL = new HorizontalLayout();
		priceSectionHL.setSpacing(true);
		priceSectionHL.addComponents(priceField, finalPriceField);
		
		// gl is the row index. It is pre-incremented, so the sections land in rows 0 to 3. A fifth
		// row would also need a taller grid above.
		int gl = 0;
		basicDataGL.addComponent(attDateField, 0, gl);
		basicDataGL.addComponent(discountField, 0, ++gl);
		basicDataGL.addComponent(paymentSectionHL, 0, ++gl);
		basicDataGL.addComponent(priceSectionHL, 0, ++gl);
		
		// The buttons post their clicks on the presenter bus, where the presenter handles cancel,
		// delete and confirm.
		commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),  
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		
		getLayout().addComponents(basicDataGL, commonButtons);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showNotification(String text) {
		// A tray notification, unlike showError, which goes through the window manager.
		Notification.show(text, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showError(String text) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), text);
	}
	
	@Override
	public void showYesNoQuestionDialog(String text, String senderID) {
		// senderID travels with the dialog, so the answer event can be matched to its question.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, text, true, senderID);
	}
	
	@Override
	public void setDeleteParticipantAttButtonEnabled(boolean enabled) {
		commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);		
	}
	
	@Override
	public void setAttendanceDateFieldEnabled(boolean enabled) {
		// Property IDs in these setters must match those built in initLayout.
		form.getField("attDate").setEnabled(enabled);
	}
	
	@Override
	public void setDiscountFieldEnabled(boolean enabled) {
		form.getField("discount").setEnabled(enabled);
	}
	
	@Override
	public void setPayerNameTextFieldEnabled(boolean enabled) {
		payerCustomField.getTextField().setEnabled(enabled);
	}
	
	@Override
	public void setPayerSearchButtonEnabled(boolean enabled) {
		payerCustomField.getSearchButton().setEnabled(enabled);
	}
	
	@Override
	public void setPaymentDateFieldEnabled(boolean enabled) {
		form.getField("paymentDate").setEnabled(enabled);
		
	}
	
	@Override
	public void setPriceAttendanceFieldEnabled(boolean enabled) {
		form.getField("priceAttendance").setEnabled(enabled);
	}
	
	@Override
	public void setFinalPriceFieldEnabled(boolean enabled) {
		form.getField("finalPrice").setEnabled(enabled);
	}
	
	@Override
	public void setPriceAttendancePriceRequired() {
		// The field is marked required through FieldCreator, not on the field directly.
		fc.setInputRequiredForField(form.getField("priceAttendance"));
	}
	
	@Override
	public void showOwnerSearchExtendedManagerView(VKupci kupciFilterData, boolean returnSelection) {
		// The returned window is kept for closeOwnerSearchExtendedManagerView; a second call
		// replaces the reference.
		ownerSearchExtendedManagerView = getProxy().getViewShower().showOwnerManagerExtendedView(getPresenterEventBus(), kupciFilterData, returnSelection);
	}
	
	@Override
	public void closeOwnerSearchExtendedManagerView() {
		// Guards the case where no search window has been opened.
		if(ownerSearchExtendedManagerView != null){
			ownerSearchExtendedManagerView.close();
		}
	}
	
	@Override
	public void setPayerNameValue(String value) {
		// Sets the text directly on the wrapped payer name field.
		payerCustomField.getTextField().setValue(value);
	}
	
	@Override
	public void setFinalPriceValue(BigDecimal value) {
		// Assumes the finalPrice field is a TextField. setConvertedValue runs the BigDecimal
		// through that field's converter, so the shown text follows the converter's format.
		TextField finalPriceField = (TextField) form.getField("finalPrice");
		finalPriceField.setConvertedValue(value);
	}

}
