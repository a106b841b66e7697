/*
 * Mobile form for cancelling a contract. init binds the given ContractCancelData to a form and
 * builds a cancellation-date field and a create-credit field in one group. It places the common
 * buttons in the navigation bar's right slot. Warnings, errors and questions go to the mobile
 * window manager along with the presenter bus; plain notifications go without it. closeView
 * returns to the previous screen. setCreateCreditFieldVisible lets the presenter hide or show the
 * credit option.
 */
package si.galsavo.mmwebmobile.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.ContractCancelData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.contract.ContractCancelFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class ContractCancelFormViewImplMobile extends BaseViewNavigationImplMobile implements ContractCancelFormView {

	/**
	 * Set only in init; setCreateCreditFieldVisible reads it, so calling that method before init
	 * throws a NullPointerException.
	 */
	private BeanFieldGroup<ContractCancelData> contractCancelDataForm;
	private FieldCreatorMobile<ContractCancelData> contractCancelDataFieldCreator;
	
	public ContractCancelFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ContractCancelData contractCancelData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(contractCancelData, dataSourceMap);
		// The form and field creator must exist before initLayout, which builds both fields
		// through the creator.
		initLayout();
	}

	private void initFormsAndFieldCreators(ContractCancelData contractCancelData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is built for the bean passed in, and the field creator below receives both that
		// form and the bean.
		contractCancelDataForm = getProxy().getWebUtilityManager().createFormForBean(ContractCancelData.class, contractCancelData);
		contractCancelDataFieldCreator = new FieldCreatorMobile<ContractCancelData>(ContractCancelData.class, contractCancelDataForm, 
				dataSourceMap, getPresenterEventBus(), contractCancelData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The group is added to the view before it is filled; the two fields below appear in the
		// order they are added.
		getLayout().addComponent(contentGroup);
		
		Component cancellationDateField = contractCancelDataFieldCreator.createComponentByPropertyID("cancellationDate");
		Component createCreditField = contractCancelDataFieldCreator.createComponentByPropertyID("createCredit");
		contentGroup.addComponents(cancellationDateField, createCreditField);
		
		// The common buttons go to the navigation bar's right slot rather than into the content
		// group.
		CommonButtonsLayoutMobile commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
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
		// senderId is passed unchanged to the window manager together with the presenter bus.
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setCreateCreditFieldVisible(boolean visible) {
		// Uses the same "createCredit" property id as the field built in initLayout; the looked-up
		// field is used without a null check.
		contractCancelDataForm.getField("createCredit").setVisible(visible);
	}
}
