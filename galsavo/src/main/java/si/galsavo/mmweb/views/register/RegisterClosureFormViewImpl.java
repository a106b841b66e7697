/*
 * Builds the register closure form window. At the top is a row of Exchange fields: close date,
 * NBlagajne and a float amount that cannot be edited. Below it sits a table of MoneySumData rows,
 * and at the bottom a bar with a bold total label, an insert-banknotes button and the common
 * buttons. The presenter calls init once with the bean and its data sources, then sets state
 * through the setters and update methods, all of which use components made in init. Buttons and
 * opened windows are all given this view's presenter event bus.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VMoney;
import si.galsavo.mm.entities.ZakljucekBlagajne;
import si.galsavo.mm.utils.data.MoneySumData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.RegisterEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.MoneySumDataCellStyleGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class RegisterClosureFormViewImpl extends BaseViewWindowImpl implements RegisterClosureFormView {

	/**
	 * This and the other component fields stay null until init runs, so every setter and update
	 * method below must be called after init.
	 */
	private BeanFieldGroup<Exchange> registerParamDataForm;
	private FieldCreator<Exchange> registerParamDataFieldCreator;

	/**
	 * Row contents change only through updateMoneySumDataTable; the presenter supplies the list.
	 */
	private CustomTable<MoneySumData> moneySumDataTable;
	private Label totalMoneySumLabel;
	private ControlButton addBanknotesButton;

	public RegisterClosureFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		// Only this window and the manager window register a context click listener here; the
		// plain search window does not.
		addContextClickListener();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Exchange registerParamData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before initLayout, which asks it for the three form
		// components.
		initFormsAndFieldCreators(registerParamData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Exchange registerParamData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and the field creator are built over the same Exchange instance, so components
		// made by the creator are bound to this form.
		registerParamDataForm = getProxy().getWebUtilityManager().createFormForBean(Exchange.class, registerParamData);
		registerParamDataFieldCreator = new FieldCreator<>(Exchange.class, registerParamDataForm, dataSourceMap, getPresenterEventBus(),
				registerParamData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout contentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		contentLayout.setWidth(100, Unit.PERCENTAGE);

		HorizontalLayout formLayout = new HorizontalLayout();
		formLayout.setSpacing(true);

		// These property IDs must match Exchange bean properties, and the same strings are used by
		// getField in the required and enable setters below.
		Component closeDateField = registerParamDataFieldCreator.createComponentByPropertyID("closeDate");
		Component nBlagajneField = registerParamDataFieldCreator.createComponentByPropertyID("NBlagajne");
		Component floatAmountField = registerParamDataFieldCreator.createComponentByPropertyID("floatAmount");
		// Float amount is shown to the user but cannot be edited; it only displays the bound bean
		// value.
		floatAmountField.setEnabled(false);

		formLayout.addComponents(closeDateField, nBlagajneField, floatAmountField);
		contentLayout.addComponent(formLayout);

		// The table sits below the fields inside the bordered content, and the buttons bar is
		// added after the content so it lies underneath, outside the border.
		contentLayout.addComponent(getMoneySumDataTableLayout());

		getLayout().addComponents(contentLayout, getButtonsLayout());
	}

	private VerticalLayout getMoneySumDataTableLayout() {
		VerticalLayout moneySumDataTableLayout = new VerticalLayout();
		moneySumDataTableLayout.setWidth(100, Unit.PERCENTAGE);
		moneySumDataTableLayout.setSpacing(true);

		// The table gets the presenter event bus like the other controls; "id" names the
		// MoneySumData property used as row key.
		moneySumDataTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), MoneySumData.class, "id");
		moneySumDataTable.setCellStyleGenerator(new MoneySumDataCellStyleGenerator());
		// A null caption leaves no heading above the table.
		moneySumDataTable.setCaption(null);
		moneySumDataTable.setWidth(100, Unit.PERCENTAGE);
		moneySumDataTableLayout.addComponents(moneySumDataTable);
		return moneySumDataTableLayout;
	}

	private HorizontalLayout getButtonsLayout() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setWidth(100, Unit.PERCENTAGE);

		HorizontalLayout leftNavigationLayout = new HorizontalLayout();
		leftNavigationLayout.setSpacing(true);
		buttonsLayout.addComponent(leftNavigationLayout);
		buttonsLayout.setComponentAlignment(leftNavigationLayout, Alignment.BOTTOM_LEFT);

		// Starts empty and is filled only by setTotalMoneySumLabelValue.
		totalMoneySumLabel = new Label("");
		getProxy().getStyleGenerator().addStyle(totalMoneySumLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_MEDIUM);
		leftNavigationLayout.addComponent(totalMoneySumLabel);
		leftNavigationLayout.setComponentAlignment(totalMoneySumLabel, Alignment.BOTTOM_LEFT);

		// A click posts a new InsertBanknotesEvent on the presenter bus, and the caption comes
		// from the INSERT_BANKNOTES translation; setInsertBanknoteButtonVisible shows or hides the
		// button later.
		addBanknotesButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_BANKNOTES"), new RegisterEvents.InsertBanknotesEvent());
		buttonsLayout.addComponent(addBanknotesButton);
		buttonsLayout.setComponentAlignment(addBanknotesButton, Alignment.BOTTOM_LEFT);

		CommonButtonsLayout commonButtonLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Undefined size lets the common buttons take only their own width, so BOTTOM_RIGHT
		// alignment places them at the right edge of the full-width row.
		commonButtonLayout.getWrapperLayout().setSizeUndefined();
		buttonsLayout.addComponent(commonButtonLayout);
		buttonsLayout.setComponentAlignment(commonButtonLayout, Alignment.BOTTOM_RIGHT);
		return buttonsLayout;
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void updateMoneySumDataTable(List<MoneySumData> moneySumDataList) {
		moneySumDataTable.getTcHelper().updateData(moneySumDataList);
	}

	@Override
	public void setCloseDateFieldInputRequired() {
		// Looks the field up by the same property ID used in initLayout; a different string would
		// find no bound field.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(registerParamDataForm.getField("closeDate"));
	}
	
	@Override
	public void setNBlagajneFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(registerParamDataForm.getField("NBlagajne"));
	}

	@Override
	public void setNBlagajneFieldEnabled(boolean enabled) {
		// Enables or disables NBlagajne at runtime, unlike floatAmount, which is disabled once in
		// initLayout.
		registerParamDataForm.getField("NBlagajne").setEnabled(enabled);
	}

	@Override
	public void setInsertBanknoteButtonVisible(boolean visible) {
		addBanknotesButton.setVisible(visible);
	}

	@Override
	public void setTotalMoneySumLabelValue(String value) {
		totalMoneySumLabel.setValue(value);
	}

	// -------------------- OPEN VIEWS --------------------

	@Override
	public void showContextClickOptionsView() {
		// Each method in this section hands the presenter bus and its argument to the view shower,
		// which opens the window.
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}

	@Override
	public void showSimpleNumberFormView(String id, String viewCaption, String inputCaption, BigDecimal number) {
		// The id is passed through unchanged with both captions and the starting number.
		getProxy().getViewShower().showSimpleNumberFormView(getPresenterEventBus(), id, viewCaption, inputCaption, number);
	}

	@Override
	public void showRegisterFlowFormView(PaymentData paymentData) {
		getProxy().getViewShower().showRegisterFlowFormView(getPresenterEventBus(), paymentData);
	}

	@Override
	public void showReportSelectionView(Porocila porocilaFilterData) {
		getProxy().getViewShower().showReportSelectionView(getPresenterEventBus(), porocilaFilterData);
	}

	@Override
	public void showRegisterTransactionManagerView(VMoney moneyFilterData) {
		getProxy().getViewShower().showRegisterTransactionManagerView(getPresenterEventBus(), moneyFilterData);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}

	@Override
	public void showBanknoteRegisterClosureView(ZakljucekBlagajne zakljucekBlagajne) {
		// The banknote closure view receives the ZakljucekBlagajne entity, not the Exchange bean
		// bound to this form.
		getProxy().getViewShower().showBanknoteRegisterClosureView(getPresenterEventBus(), zakljucekBlagajne);
	}

}
