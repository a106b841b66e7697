/*
 * Shows the register-closure screen for mobile. The presenter calls init first, which binds an
 * Exchange bean to a form and lays out, from top to bottom, a group with the closeDate and
 * NBlagajne fields, a table of MoneySumData rows and a bold extra-large total label. After init,
 * the presenter drives the screen through the update and setter methods, which reach those
 * components through the fields init filled. Messages, questions, navigation back and the flow and
 * number sub-views go through the proxy's mobile managers. Several interface methods are left
 * empty here.
 */
package si.galsavo.mmwebmobile.views.register;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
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
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.MoneySumDataCellStyleGenerator;
import si.galsavo.mmweb.views.register.RegisterClosureFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class RegisterClosureFormViewImplMobile extends BaseViewNavigationImplMobile implements RegisterClosureFormView {

	/**
	 * Bean form holding the Exchange being closed; it stays null until init, so every field lookup
	 * by property id ("closeDate", "NBlagajne") must come after init.
	 */
	private BeanFieldGroup<Exchange> registerParamDataForm;
	private FieldCreatorMobile<Exchange> registerParamDataFieldCreator;

	private CustomTable<MoneySumData> moneySumDataTable;
	private Label totalMoneySumLabel;

	/**
	 * Built by a field initializer, which runs after the base constructor and before the
	 * constructor body puts it on the right side of the navigation bar.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());

	public RegisterClosureFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Exchange registerParamData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for components, so the form and creator
		// must exist first.
		initFormsAndFieldCreators(registerParamData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Exchange registerParamData, Map<String, ListDataSource<?>> dataSourceMap) {
		registerParamDataForm = getProxy().getWebUtilityManager().createFormForBean(Exchange.class, registerParamData);
		// The creator gets this same form, and the later getField calls by property id look fields
		// up on that form.
		registerParamDataFieldCreator = new FieldCreatorMobile<>(Exchange.class, registerParamDataForm, dataSourceMap,
				getPresenterEventBus(), registerParamData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup formGroup = new VerticalComponentGroup();
		formGroup.setWidth(100, Unit.PERCENTAGE);

		// The group goes into the layout first and then receives its two fields, so the form sits
		// above the money table and the total label.
		getLayout().addComponent(formGroup);

		Component closeDateField = registerParamDataFieldCreator.createComponentByPropertyID("closeDate");
		Component nBlagajneField = registerParamDataFieldCreator.createComponentByPropertyID("NBlagajne");

		formGroup.addComponents(closeDateField, nBlagajneField);
		getLayout().addComponent(getMoneySumDataTableLayout());
		// Starts empty and shows text only once the presenter calls setTotalMoneySumLabelValue.
		totalMoneySumLabel = new Label("");
		getProxy().getStyleGenerator().addStyle(totalMoneySumLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_X_LARGE);
		getLayout().addComponent(totalMoneySumLabel);
	}

	private VerticalLayout getMoneySumDataTableLayout() {
		VerticalLayout moneySumDataTableLayout = new VerticalLayout();
		moneySumDataTableLayout.setWidth(100, Unit.PERCENTAGE);
		moneySumDataTableLayout.setSpacing(true);
		// Rows are MoneySumData beans keyed by their "id" property, and
		// MoneySumDataCellStyleGenerator styles each cell.
		moneySumDataTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), MoneySumData.class, "id");
		moneySumDataTable.setCellStyleGenerator(new MoneySumDataCellStyleGenerator());
		// Caption cleared so the table shows no header text above it inside the full-width layout.
		moneySumDataTable.setCaption(null);
		moneySumDataTable.setWidth(100, Unit.PERCENTAGE);
		moneySumDataTableLayout.addComponents(moneySumDataTable);
		return moneySumDataTableLayout;
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void updateMoneySumDataTable(List<MoneySumData> moneySumDataList) {
		// Swaps the table contents for the given list through the table's helper; init must have
		// run, or the table field is still null.
		moneySumDataTable.getTcHelper().updateData(moneySumDataList);
	}
	
	@Override
	public void setCloseDateFieldInputRequired() {
		// Looks up the bound closeDate field and hands it to the utility manager to be marked as
		// required.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(registerParamDataForm.getField("closeDate"));
	}

	@Override
	public void setNBlagajneFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(registerParamDataForm.getField("NBlagajne"));
	}

	@Override
	public void setNBlagajneFieldEnabled(boolean enabled) {
		// Enables or disables the register-number field so the user can or cannot change it.
		registerParamDataForm.getField("NBlagajne").setEnabled(enabled);
	}

	@Override
	public void setTotalMoneySumLabelValue(String value) {
		totalMoneySumLabel.setValue(value);
	}
	
	/**
	 * Intentionally empty in this mobile view, like the other methods marked "Do nothing", so
	 * these presenter calls have no visible effect here.
	 */
	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) { /*Do nothing*/ }

	@Override
	public void showRegisterFlowFormView(PaymentData paymentData) {
		// Opens the register-flow form as a new mobile view on the same presenter bus, passing the
		// payment data to fill it.
		getProxy().getViewShowerMobile().showRegisterFlowFormView(getPresenterEventBus(), paymentData);		
	}

	@Override
	public void showBanknoteRegisterClosureView(ZakljucekBlagajne zakljucekBlagajne) { /*Do nothing*/ }

	@Override
	public void setInsertBanknoteButtonVisible(boolean visible) { /*Do nothing*/ }

	@Override
	public void showReportSelectionView(Porocila porocilaFilterData) { /*Do nothing*/ }

	@Override
	public void showRegisterTransactionManagerView(VMoney moneyFilterData) { /*Do nothing*/ }

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) { /*Do nothing*/ }

	@Override
	public void showSimpleNumberFormView(String id, String viewCaption, String inputCaption, BigDecimal number) {
		// Opens a single-number input view; the id lets the presenter tell which request a later
		// result belongs to.
		getProxy().getViewShowerMobile().showSimpleNumberFormView(getPresenterEventBus(), id, viewCaption, inputCaption, number);		
	}
	
	@Override
	public void showContextClickOptionsView() { /*Do nothing*/ }
}
