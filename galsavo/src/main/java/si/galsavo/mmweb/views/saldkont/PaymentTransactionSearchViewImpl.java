/*
 * Builds a search window for payment transactions. init binds the filter bean to a form, then lays
 * out date-from, date-to and status fields followed by search buttons. addPaymentTransactionTable
 * then appends a lazily loaded results table driven by its own presenter, which talks to the table
 * view over a private event bus. init must run before clearAllFormFields, because that method
 * reads fields bound during init.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class PaymentTransactionSearchViewImpl extends BaseViewWindowImpl implements PaymentTransactionSearchView {

	/**
	 * Bound to the filter bean passed to init; clearAllFormFields reaches its fields through their
	 * property IDs.
	 */
	private BeanFieldGroup<VPaymentTransaction> paymentTransactionFilterForm;
	private FieldCreator<VPaymentTransaction> paymentTransactionFilterFieldCreator;

	/**
	 * Set only by addPaymentTransactionTable, so it is null until that method runs.
	 */
	private PaymentTransactionTableViewImpl paymentTransactionTableViewImpl;
	private SearchButtonsLayout searchButtonsLayout;

	public PaymentTransactionSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void init(VPaymentTransaction paymentTransactionFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because initLayout asks the
		// creator for each filter component.
		initFormsAndFieldCreators(paymentTransactionFilterData, dataSourceMap);
		initLayout();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void initFormsAndFieldCreators(VPaymentTransaction paymentTransactionFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		paymentTransactionFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPaymentTransaction.class, paymentTransactionFilterData);
		// The field creator gets the same form and filter bean, plus the data-source map, the
		// presenter bus and the field-creator proxy data.
		paymentTransactionFilterFieldCreator = new FieldCreator(VPaymentTransaction.class, paymentTransactionFilterForm,
				dataSourceMap, getPresenterEventBus(), paymentTransactionFilterData, getProxy().getFieldCreatorProxyData());
	}

	//------------------------------------INIT-LAYOUT----------------------------------------
	private void initLayout() {
		// The grid has four columns and one row; the three filter fields fill the first three
		// cells in order, leaving the last cell empty.
		GridLayout contentGrid = new GridLayout(4, 1);
		contentGrid.setSpacing(true);
		
		Component transactionDateFromField = paymentTransactionFilterFieldCreator.createComponentByPropertyID("transactionDateFrom");
		Component transactionDateToField = paymentTransactionFilterFieldCreator.createComponentByPropertyID("transactionDateTo");
		Component statusField = paymentTransactionFilterFieldCreator.createComponentByPropertyID("status");
		contentGrid.addComponents(transactionDateFromField, transactionDateToField, statusField);

		// The grid is wrapped at full size, aligned middle-left, and added before the buttons and
		// any later table.
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));

		// Built with the presenter bus and locale, and added after the filter grid.
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public PaymentTransactionTablePresenter addPaymentTransactionTable(ProxyData proxyData, VPaymentTransaction paymentTransactionFilterData) {
		// A fresh bus for each table carries events only between this table view and its
		// presenter, which also gets this view's presenter bus as its global bus.
		EventBus localEventBus = new EventBus();
		paymentTransactionTableViewImpl = new PaymentTransactionTableViewImpl(localEventBus, getProxy());
		PaymentTransactionTablePresenter paymentTransactionTablePresenter = new PaymentTransactionTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, paymentTransactionTableViewImpl, paymentTransactionFilterData, true);
		// Added after the presenter constructor has configured the view. Calling this method again
		// adds a second table and replaces the stored reference.
		getLayout().addComponent(paymentTransactionTableViewImpl.getLazyCustomTable());
		return paymentTransactionTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Each getField call relies on the field having been bound to the form during init;
		// setting null empties that filter value.
		paymentTransactionFilterForm.getField("transactionDateFrom").setValue(null);
		paymentTransactionFilterForm.getField("transactionDateTo").setValue(null);

		paymentTransactionFilterForm.getField("status").setValue(null);
	}
	
	/**
	 * Nothing happens here; results show in the table added by addPaymentTransactionTable.
	 */
	@Override
	public void showResultsOnSearch() {}

	public PaymentTransactionTableViewImpl getPaymentTransactionTableView() {
		return paymentTransactionTableViewImpl;
	}

	public SearchButtonsLayout getSearchButtonsLayout() {
		return searchButtonsLayout;
	}
}
