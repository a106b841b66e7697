/*
 * Builds the register entry form as a window. Its fields are bound to a PaymentData bean and laid
 * out in a two-column grid. The presenter calls init once, with the bean and the data sources for
 * list fields; that call creates the bound form and the FieldCreator and then builds the layout.
 * The setters below look up fields in that same form by property id, so none of them works before
 * init. The owner and worker lookup buttons put their events on the presenter bus, and
 * showOwnerView and showWorkerSearchView open the matching search windows on that bus.
 */
package si.galsavo.mmweb.views.register;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.WorkerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.worker.WorkerSearchPresenter;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class RegisterFlowFormViewImpl extends BaseViewWindowImpl implements RegisterFlowFormView {

	/**
	 * Form bound to the PaymentData passed to init; every id-based setter reads its fields from
	 * here.
	 */
	private BeanFieldGroup<PaymentData> paymentDataForm;
	/**
	 * Builds components for the form's properties, so each created field is also bound in
	 * paymentDataForm.
	 */
	private FieldCreator<PaymentData> paymentDataFieldCreator;
		
	/**
	 * Assigned only while the layout is built in init, so the owner button setters need init to
	 * have run.
	 */
	private SearchButton ownerSearchButton;
	private SearchButton recipientSearchButton;
	
	/**
	 * The last two arguments go straight to the base window unchanged.
	 */
	public RegisterFlowFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}
	
	/**
	 * Order matters: the layout asks the field creator for components, so the form and creator
	 * must exist first.
	 */
	@Override
	public void init(PaymentData paymentData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(paymentData, dataSourceMap);		
		initLayout();
		
	}
	
	/**
	 * The data source map is passed on to the FieldCreator, which can use it to fill list fields
	 * such as combo boxes.
	 */
	private void initFormsAndFieldCreators(PaymentData paymentData, Map<String, ListDataSource<?>> dataSourceMap) {		
		paymentDataForm = getProxy().getWebUtilityManager().createFormForBean(PaymentData.class, paymentData);
		paymentDataFieldCreator = new FieldCreator<>(PaymentData.class, paymentDataForm, dataSourceMap, getPresenterEventBus(), paymentData, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Fills a 2 x 6 grid row by row: row 0 register; row 1 idCards and date; row 2 idTransdet and
	 * the owner lookup; row 3 the worker lookup and amountInCurrency; row 4 paymentCurrency and
	 * wholeAmountDomestic; row 5 comment.
	 */
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 6, getProxy().getStyleGenerator());
		
		// Advanced after each filled row, so it ends at 5, the last of the grid's six rows; adding
		// a row means enlarging the grid too.
		int row = 0;		
		Component registerField = paymentDataFieldCreator.createComponentByPropertyID("register");
		Component idCardsField = paymentDataFieldCreator.createComponentByPropertyID("idCards");
		Component dateField = paymentDataFieldCreator.createComponentByPropertyID("date");
		Component idTransdetField = paymentDataFieldCreator.createComponentByPropertyID("idTransdet");
		Component amountInCurrencyField = paymentDataFieldCreator.createComponentByPropertyID("amountInCurrency");
		Component paymentCurrencyField = paymentDataFieldCreator.createComponentByPropertyID("paymentCurrency");
		Component wholeAmountDomesticField = paymentDataFieldCreator.createComponentByPropertyID("wholeAmountDomestic");		
		Component commentField = paymentDataFieldCreator.createComponentByPropertyID("comment");
		// Full width so the comment can span both grid columns below.
		commentField.setWidth(100, Unit.PERCENTAGE);
		commentField.setHeight(50, Unit.POINTS);
		
		contentGrid.addComponent(registerField, 0, row);
		row++;
		contentGrid.addComponent(idCardsField, 0, row);
		contentGrid.addComponent(dateField, 1, row);
		row++;
		contentGrid.addComponent(idTransdetField, 0, row);
		contentGrid.addComponent(getOwnerLayout(), 1, row);
		row++;
		contentGrid.addComponent(getRecipientLayout(), 0, row);
		contentGrid.addComponent(amountInCurrencyField, 1, row);
		row++;
		contentGrid.addComponent(paymentCurrencyField, 0, row);
		contentGrid.addComponent(wholeAmountDomesticField, 1, row);
		row++;
		// Spans from column 0 to column 1 of the last row.
		contentGrid.addComponent(commentField, 0, row, 1, row);

		// The common buttons share the presenter bus, so their clicks reach the presenter like
		// every other event of this window.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	/**
	 * Pairs the owner field with a search link that posts ShowOwnerViewEvent; the link is kept in
	 * ownerSearchButton for the later enable and visible setters.
	 */
	private HorizontalLayout getOwnerLayout() {
		Component ownerField = paymentDataFieldCreator.createComponentByPropertyID("owner");
		ownerField.setWidth(111, Unit.POINTS);
		ownerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new OwnerEvents.ShowOwnerViewEvent());
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setSpacing(true);
		ownerLayout.addComponents(ownerField, ownerSearchButton);
		// Bottom alignment keeps the link level with the input box instead of its caption.
		ownerLayout.setComponentAlignment(ownerSearchButton, Alignment.BOTTOM_LEFT);
		return ownerLayout;
	}
	
	/**
	 * Same pattern as the owner layout, for the worker field, with a link that posts
	 * ShowWorkerSearchViewEvent.
	 */
	private HorizontalLayout getRecipientLayout() {
		Component workerField = paymentDataFieldCreator.createComponentByPropertyID("worker");
		workerField.setWidth(111, Unit.POINTS);
		recipientSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new WorkerEvents.ShowWorkerSearchViewEvent());
		HorizontalLayout workerLayout = new HorizontalLayout();
		workerLayout.setSpacing(true);
		workerLayout.addComponents(workerField, recipientSearchButton);
		workerLayout.setComponentAlignment(recipientSearchButton, Alignment.BOTTOM_LEFT);
		return workerLayout;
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
	public void closeView() {
		close();
	}

	/**
	 * The id must name a property bound in paymentDataForm; the lookup result is handed on as is.
	 */
	@Override
	public void setFieldInputRequiredById(String id) {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(paymentDataForm.getField(id));
	}

	/**
	 * Only ids bound in the form can be used; for any other id the field lookup yields nothing to
	 * enable.
	 */
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		Field<?> fieldById = paymentDataForm.getField(id);
		fieldById.setEnabled(enabled);		
	}

	@Override
	public void setOwnerSearchButtonEnabled(boolean enabled) {
		ownerSearchButton.setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		Field<?> fieldById = paymentDataForm.getField(id);
		fieldById.setVisible(visible);
	}

	@Override
	public void setOwnerSearchButtonVisible(boolean visible) {
		ownerSearchButton.setVisible(visible);
	}
	
	/**
	 * Sets the model-typed value through the field's converter; the field for id must be a
	 * TextField or the cast fails.
	 */
	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((TextField) paymentDataForm.getField(id)).setConvertedValue(value);
	}
	
	/**
	 * The field for id must be a BasicComboBox; the item is chosen by its id, not by its caption.
	 */
	@Override
	public void setComboboxFieldValueByid(String id, Object value) {
		BasicComboBox field = (BasicComboBox) paymentDataForm.getField(id);
		field.selectValueById(value);
	}
	
	/**
	 * Writes display text straight into the bound "owner" text field.
	 */
	@Override
	public void setOwnerFieldValue(String value) {
		TextField ownerField = (TextField) paymentDataForm.getField("owner");
		ownerField.setValue(value);
	}
	
	@Override
	public void setWorkerFieldValue(String value) {
		TextField workerField = (TextField) paymentDataForm.getField("worker");
		workerField.setValue(value);
	}

	/**
	 * Opens the owner manager window on this window's presenter bus with the given filter and form
	 * data and returns its presenter.
	 */
	@Override
	public OwnerManagerPresenter showOwnerView(Kupci kupciFilterData, Kupci kupciFormData) {
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, true, false, null, null);
	}
	
	@Override
	public WorkerSearchPresenter showWorkerSearchView(Nndelavc nndelavcFilterData) {
		return getProxy().getViewShower().showWorkerSearchView(getPresenterEventBus(), nndelavcFilterData);
	}
	
}
