/*
 * Builds the Vaadin window for cancelling a contract. init creates a BeanFieldGroup and a
 * FieldCreator for the given ContractCancelData. It then lays out the cancellation date and credit
 * fields in a grid, followed by the common button bar. Warnings, errors and questions go to the
 * window manager together with the presenter bus; plain notifications go without it. Because
 * setCreateCreditFieldVisible uses a field that init creates, init has to run first.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.ContractCancelData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ContractCancelFormViewImpl extends BaseViewWindowImpl implements ContractCancelFormView {
	
	/**
	 * Form for the data object passed to init, shared with the field creator below.
	 */
	private BeanFieldGroup<ContractCancelData> contractCancelDataForm;
	
	private FieldCreator<ContractCancelData> contractCancelDataFieldCreator;
	
	/**
	 * Kept in a field so setCreateCreditFieldVisible can reach it after layout; null until init
	 * has run.
	 */
	private Component createCreditField;
	
	public ContractCancelFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(ContractCancelData contractCancelData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(contractCancelData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(ContractCancelData contractCancelData, 
			Map<String, ListDataSource<?>> dataSourceMap) {
		contractCancelDataForm = getProxy().getWebUtilityManager().createFormForBean(ContractCancelData.class, contractCancelData);
		
		// The presenter passes null for the data source map, so the creator receives no list
		// sources here.
		contractCancelDataFieldCreator = new FieldCreator<>(ContractCancelData.class, contractCancelDataForm, dataSourceMap, getPresenterEventBus(), contractCancelData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 2, getProxy().getStyleGenerator());
		getLayout().addComponent(mainContentGrid);
		
		// The ids match the cancellationDate and createCredit properties the presenter fills with
		// defaults.
		Component cancellationDateField = contractCancelDataFieldCreator.createComponentByPropertyID("cancellationDate");
		createCreditField = contractCancelDataFieldCreator.createComponentByPropertyID("createCredit");
		
		// Both fields sit in column 0, the date in row 0 and the credit field in row 1.
		int row = 0;
		mainContentGrid.addComponent(cancellationDateField, 0, row);
		row++;
		mainContentGrid.addComponent(createCreditField, 0, row);
		
		// The button bar gets the presenter bus and locale and is added to the layout after the
		// grid.
		getLayout().addComponent(new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}
	
	@Override
	public void showQuestion(String questionId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), questionId, question);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setCreateCreditFieldVisible(boolean visible) {
		// Calling this before init throws a NullPointerException because the field is not yet
		// created.
		createCreditField.setVisible(visible);
	}

}
