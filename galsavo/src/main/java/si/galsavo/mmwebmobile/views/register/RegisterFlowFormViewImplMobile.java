/*
 * Shows the mobile form for entering a register cash-flow entry bound to a PaymentData bean. init
 * builds the bean form and field creator and then lays out, in a fixed order, the register, card,
 * date, transaction, owner and worker fields, the amounts and currency, and a comment, with an
 * owner-search and a recipient-search button. Each button posts its event on the presenter bus
 * when pressed. The presenter then changes fields through id-based setters, which all look fields
 * up on the bound form. It also opens owner and worker search views and gets back their
 * presenters.
 */
package si.galsavo.mmwebmobile.views.register;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.register.RegisterFlowFormView;
import si.galsavo.mmweb.views.worker.WorkerSearchPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class RegisterFlowFormViewImplMobile extends BaseViewNavigationImplMobile implements RegisterFlowFormView {

	/**
	 * Null until init; each id-based setter below reads a field from it, so they all need init to
	 * have run and the id to be a property the layout created.
	 */
	private BeanFieldGroup<PaymentData> paymentDataForm;
	private FieldCreatorMobile<PaymentData> paymentDataFieldCreator;

	private NormalButton ownerSearchButton;
	private NormalButton recipientSearchButton;

	/**
	 * Created by a field initializer after the base constructor, then placed on the right of the
	 * navigation bar by the constructor body.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());

	public RegisterFlowFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(PaymentData paymentData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Form and creator must exist before initLayout asks the creator for components.
		initFormsAndFieldCreators(paymentData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(PaymentData paymentData, Map<String, ListDataSource<?>> dataSourceMap) {
		paymentDataForm = getProxy().getWebUtilityManager().createFormForBean(PaymentData.class, paymentData);
		paymentDataFieldCreator = new FieldCreatorMobile<>(PaymentData.class, paymentDataForm, dataSourceMap,
				getPresenterEventBus(), paymentData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);

		// Fields are created one by one here but added in a single call below, and that call sets
		// their screen order.
		Component registerField = paymentDataFieldCreator.createComponentByPropertyID("register");
		Component idCardsField = paymentDataFieldCreator.createComponentByPropertyID("idCards");
		Component dateField = paymentDataFieldCreator.createComponentByPropertyID("date");
		Component idTransdetField = paymentDataFieldCreator.createComponentByPropertyID("idTransdet");
		Component ownerField = paymentDataFieldCreator.createComponentByPropertyID("owner");

		// Pressing it posts a ShowOwnerViewEvent on the presenter bus, and the presenter answers
		// by opening the owner search.
		ownerSearchButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_OWNER"),
				new OwnerEvents.ShowOwnerViewEvent());
		ownerSearchButton.setWidth(100, Unit.PERCENTAGE);

		Component workerField = paymentDataFieldCreator.createComponentByPropertyID("worker");

		// Same pattern for the worker: a ShowWorkerSearchViewEvent goes to the presenter.
		recipientSearchButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SEARCH_RECIPIENT"),
				new WorkerEvents.ShowWorkerSearchViewEvent());
		recipientSearchButton.setWidth(100, Unit.PERCENTAGE);

		Component amountInCurrencyField = paymentDataFieldCreator.createComponentByPropertyID("amountInCurrency");
		Component paymentCurrencyField = paymentDataFieldCreator.createComponentByPropertyID("paymentCurrency");
		Component wholeAmountDomesticField = paymentDataFieldCreator.createComponentByPropertyID("wholeAmountDomestic");
		Component commentField = paymentDataFieldCreator.createComponentByPropertyID("comment");
		// The comment field is widened to full width and given a fixed 50-point height so it shows
		// more than one line.
		commentField.setWidth(100, Unit.PERCENTAGE);
		commentField.setHeight(50, Unit.POINTS);

		// Each search button sits right under the field it fills, owner then worker.
		contentGroup.addComponents(registerField, idCardsField, dateField, idTransdetField, ownerField, ownerSearchButton,
				workerField, recipientSearchButton, amountInCurrencyField, paymentCurrencyField, wholeAmountDomesticField,
				commentField);
		getLayout().addComponents(contentGroup);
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
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setFieldInputRequiredById(String id) {
		// Marks the bound field with the given property id as required; the id must be one the
		// form holds.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentDataForm.getField(id));
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		paymentDataForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setOwnerSearchButtonEnabled(boolean enabled) {
		ownerSearchButton.setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		paymentDataForm.getField(id).setVisible(visible);
	}

	@Override
	public void setOwnerSearchButtonVisible(boolean visible) {
		ownerSearchButton.setVisible(visible);
	}

	/**
	 * Casts the field to TextField, so it works only for text fields; a select here would throw
	 * ClassCastException. setConvertedValue lets the field's converter turn the object into its
	 * text.
	 */
	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((TextField) paymentDataForm.getField(id)).setConvertedValue(value);
	}

	/**
	 * Casts to BasicNativeSelect and selects the entry by its id, not by the item object.
	 */
	@Override
	public void setComboboxFieldValueByid(String id, Object value) {
		((BasicNativeSelect) paymentDataForm.getField(id)).selectValueById(value);
	}

	/**
	 * Writes the owner text straight into the "owner" text field, for example after an owner is
	 * picked in the search view.
	 */
	@Override
	public void setOwnerFieldValue(String value) {
		((TextField) paymentDataForm.getField("owner")).setValue(value);
	}

	@Override
	public void setWorkerFieldValue(String value) {
		((TextField) paymentDataForm.getField("worker")).setValue(value);
	}

	/**
	 * Opens the owner manager with filter and form data and returns its presenter so the caller
	 * can follow the choice made there.
	 */
	@Override
	public OwnerManagerPresenter showOwnerView(Kupci kupciFilterData, Kupci kupciFormData) {
		return getProxy().getViewShowerMobile().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData,
				true, false, null, null);
	}

	@Override
	public WorkerSearchPresenter showWorkerSearchView(Nndelavc nndelavcFilterData) {
		// Opens worker search with the given filter and returns its presenter to the caller.
		return getProxy().getViewShowerMobile().showWorkerSearchView(getPresenterEventBus(), nndelavcFilterData);
	}
}
