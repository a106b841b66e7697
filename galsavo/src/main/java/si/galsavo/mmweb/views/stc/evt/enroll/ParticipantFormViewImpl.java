/*
 * Builds the window for editing one event participant and lets a presenter drive it. init binds
 * the participant bean to a form and a field creator, then lays the fields out in a bordered grid
 * with an attendance section and a row of buttons. The presenter then calls setters to enable,
 * show or fill single fields and buttons, and calls methods that open related windows. init must
 * run before any other method, since the setters use the form, the field creator, the buttons and
 * the layouts it creates. addParticipantAttPresenter must run before
 * setAddAttendanceButtonEnabled, because it creates that button.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.ScEventParticipantAtt;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomField;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ParticipantFormViewImpl extends BaseViewWindowImpl implements ParticipantFormView {
	
	private BeanFieldGroup<ScEventParticipant> form;
	private FieldCreator<ScEventParticipant> fieldCreator;
	private CommonButtonsLayout commonButtons;
	/**
	 * Holds the window opened by showOwnerSearchExtendedManagerView so that
	 * closeOwnerSearchExtendedManagerView can close it; it stays null until that window is shown.
	 */
	private Window ownerSearchExtendedManagerView;
	
	/**
	 * Starts with only a caption label; addParticipantAttPresenter appends the attendance table
	 * below it.
	 */
	private VerticalLayout tableLayout;
	/**
	 * Kept as a field so setSendConfirmationEmailFieldVisible can toggle it after layout.
	 */
	private Component sendConfirmationEmailField;
	
	/**
	 * Wraps the payer name text field together with a search button; the presenter enables the
	 * text field and the button separately.
	 */
	private CustomField payerCustomField;
	
	/**
	 * Created only in getParticipantAttButtons, so it is null until addParticipantAttPresenter has
	 * run.
	 */
	private InsertButton addAttendanceButton;
	private MoneyButton prepareServicesButton;
	
	public ParticipantFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);		
	}
	
	@Override
	public void init(ScEventParticipant participant, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before the field creator, which receives it and creates the fields
		// bound to the participant bean.
		form = getProxy().getWebUtilityManager().createFormForBean(ScEventParticipant.class, participant);
		fieldCreator = new FieldCreator<>(ScEventParticipant.class, form, dataSourceMap, getPresenterEventBus(),
				participant, getProxy().getFieldCreatorProxyData());
		// The new flag decides below whether Delete starts enabled.
		initLayout(participant.isNew());
	}
	
	private void initLayout(boolean isNew) {
		// The grid has 2 columns and 6 rows, matching the rows filled below: row 0 participant and
		// row 1 discount each span both columns, rows 2 to 4 hold the three horizontal groups in
		// column 0, and row 5 holds the attendance section across both columns.
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 6, getProxy().getStyleGenerator());
		
		Component participantField = fieldCreator.createComponentByPropertyID("participantName", false);
		Component discountField = fieldCreator.createComponentByPropertyID("discount", true);
		Component statusField = fieldCreator.createComponentByPropertyID("status", true);
		sendConfirmationEmailField = fieldCreator.createComponentByPropertyID("sendConfirmationEmail", true);
		
		// The cast assumes the field creator returns a BasicTextField for payerName, because
		// CustomField needs a text field to wrap.
		BasicTextField payerNameField = (BasicTextField) fieldCreator.createComponentByPropertyID("payerName", false);
		payerCustomField = new CustomField(getPresenterEventBus(), "payer", VKupci.class, payerNameField);
		payerNameField.setWidth(180, Sizeable.Unit.POINTS);
		Component paymentDateField = fieldCreator.createComponentByPropertyID("paymentDate", true);
		
		Component evpricetypeField = fieldCreator.createComponentByPropertyID("scEvPriceType", true);
		Component priceField = fieldCreator.createComponentByPropertyID("price", true);
		Component finalPriceField = fieldCreator.createComponentByPropertyID("finalPrice", false);
		
		HorizontalLayout horizontalLayout1 = new HorizontalLayout();
		horizontalLayout1.setSpacing(true);
		horizontalLayout1.addComponents(statusField, sendConfirmationEmailField);
		// The confirmation e-mail field is aligned bottom-left in the row it shares with the
		// status field.
		horizontalLayout1.setComponentAlignment(sendConfirmationEmailField, Alignment.BOTTOM_LEFT);
		
		HorizontalLayout horizontalLayout2 = new HorizontalLayout();
		horizontalLayout2.setSpacing(true);
		horizontalLayout2.addComponents(payerCustomField, paymentDateField);
		
		HorizontalLayout horizontalLayout3 = new HorizontalLayout();
		horizontalLayout3.setSpacing(true);
		horizontalLayout3.addComponents(evpricetypeField, priceField, finalPriceField);
		
		tableLayout = new VerticalLayout();
		tableLayout.setSpacing(true);
		tableLayout.addComponent(new Label(getProxy().getTranslation("STC_ATTENDANCE")));
		
		int row = 0;
		basicDataGL.addComponent(participantField, 0, row, 1, row);
		row++;
		basicDataGL.addComponent(discountField, 0, row, 1, row);
		row++;
		basicDataGL.addComponent(horizontalLayout1, 0, row);
		row++;
		basicDataGL.addComponent(horizontalLayout2, 0, row);
		row++;
		basicDataGL.addComponent(horizontalLayout3, 0, row);
		row++;
		basicDataGL.addComponent(tableLayout, 0, row, 1, row);

		commonButtons = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), new CommonButtonType[] {
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.APPFORM, CommonButtonType.CONFIRM});
		
		// The button is built with a ParticipantPrepareServicesEvent and placed directly after
		// Delete in the common button row.
		prepareServicesButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("PREPARE_SERVICES"), new STCEvents.ParticipantPrepareServicesEvent());
		commonButtons.addButtonAfterCommonButton(CommonButtonType.DELETE, prepareServicesButton);
		
		getLayout().addComponents(basicDataGL, commonButtons);
		// Delete starts disabled for a participant that reports itself as new;
		// setDeleteButtonEnabled can change this later.
		commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(!isNew);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showNotification(String message) {
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showYesNoQuestionDialog(String question, String senderId) {
		// The senderId travels with the dialog answer, so a presenter can tell which question was
		// answered, as QuestionFormPresenter does with its DELETE_CONFIRMATION id.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, question, true, senderId);
	}
	
	@Override
	public StcApplicationFormPresenter showParticipanAppForm(ScEventParticipant participant, ScEvent event, ScAppForm appForm) {
		return getProxy().getViewShower().showSTCApplicationFormView(getPresenterEventBus(), appForm, event, participant, false);
	}
	
	@Override
	public ParticipantAttTablePresenter addParticipantAttPresenter(ProxyData proxyData, ScEventParticipantAtt participant) {
		// Each attendance table gets its own bus: the table view uses it and the table presenter
		// listens on it, while the presenter also receives this form's bus.
		EventBus localEventBus = new EventBus();
		ParticipantAttTableViewImpl tableView = new ParticipantAttTableViewImpl(localEventBus, getProxy());
		ParticipantAttTablePresenter tablePresenter = new ParticipantAttTablePresenter(getPresenterEventBus(), localEventBus, proxyData, tableView, participant);
		// The insert button sits in the table's page navigation bar, before the navigation
		// controls.
		tableView.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(getParticipantAttButtons());
		
		// Each call appends another table to the attendance section and replaces the
		// addAttendanceButton reference.
		tableLayout.addComponent(tableView.getLazyCustomTable());
		return tablePresenter;
	}
	
	/**
	 * Creates a new insert button on every call and overwrites the field, so only the last one is
	 * reachable through setAddAttendanceButtonEnabled.
	 */
	private HorizontalLayout getParticipantAttButtons() {
		addAttendanceButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_V"));
		
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponents(addAttendanceButton);
		return buttonsLayout;
	}
	
	@Override
	public void showParticipantAttForm(ScEventParticipantAtt att) {
		getProxy().getViewShower().showParticipantAttFormView(getPresenterEventBus(), att);
	}
	
	@Override
	public void setSendConfirmationEmailFieldVisible(boolean visible) {
		sendConfirmationEmailField.setVisible(visible);
	}
	
	@Override
	public void setDiscountFieldEnabled(boolean enabled) {
		// Fields are looked up by the same property ids used in initLayout; the other setters
		// below follow the same pattern.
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
	public void setPriceTypeFieldEnabled(boolean enabled) {
		form.getField("scEvPriceType").setEnabled(enabled);
	}
	
	@Override
	public void setPriceFieldEnabled(boolean enabled) {
		form.getField("price").setEnabled(enabled);
	}
	
	@Override
	public void setFinalPriceFieldEnabled(boolean enabled) {
		form.getField("finalPrice").setEnabled(enabled);
	}
	
	@Override
	public void setPriceFieldRequired() {
		fieldCreator.setInputRequiredForField(form.getField("price"));
	}
	
	@Override
	public void showOwnerSearchExtendedManagerView(VKupci kupciFilterData, boolean returnSelection) {
		// The returned window is stored so it can be closed later.
		ownerSearchExtendedManagerView = getProxy().getViewShower().showOwnerManagerExtendedView(getPresenterEventBus(), kupciFilterData, returnSelection);
	}
	
	@Override
	public void closeOwnerSearchExtendedManagerView() {
		// The null check covers a close request made before any search window was shown. The
		// reference is not cleared afterwards.
		if(ownerSearchExtendedManagerView != null) {
			ownerSearchExtendedManagerView.close();
		}
	}
	
	@Override
	public void setPayerNameValue(String payerName) {
		payerCustomField.getTextField().setValue(payerName);
	}
	
	/**
	 * setConvertedValue passes the BigDecimal through the field's converter to produce the shown
	 * text; the cast assumes the price field is a TextField.
	 */
	@Override
	public void setPriceValue(BigDecimal price) {
		((TextField) form.getField("price")).setConvertedValue(price);
	}
	
	/**
	 * Same conversion as setPriceValue, applied to the final price field.
	 */
	@Override
	public void setFinalPriceValue(BigDecimal finalPrice) {
		((TextField) form.getField("finalPrice")).setConvertedValue(finalPrice);
	}
	
	@Override
	public void setAddAttendanceButtonEnabled(boolean enabled) {
		// addAttendanceButton exists only after addParticipantAttPresenter has created it.
		addAttendanceButton.setEnabled(enabled);
	}

	@Override
	public void setPrepareServicesButtonEnabled(boolean enabled) {
		prepareServicesButton.setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtons.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
	
	@Override
	public void setConfirmButtonEnabled(boolean enabled) {
		commonButtons.getButtonBasedOnType(CommonButtonType.CONFIRM).setEnabled(enabled);
	}
}
