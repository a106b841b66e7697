/*
 * Extends the service income search view with a read-only income summary. The parent's init must
 * run before initView: initView appends its group to getFilterFormLayout(), which stays null until
 * the parent builds the filter tab. initView binds a second VStoritveIncome bean to its own field
 * group and adds a bold large label and three disabled sum fields under the filter form. The
 * presenter then pushes values through the setters, and the two berth-income methods do nothing
 * here.
 */
package si.galsavo.mmwebmobile.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;

import si.galsavo.mm.entities.MStorBerthIncome;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.service.ServiceIncomeManagerView;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

/**
 * Inherits the tabbed search layout and result table from the search view and adds only the
 * summary part.
 */
public class ServiceIncomeManagerViewImplMobile extends ServiceIncomeSearchViewImplMobile implements ServiceIncomeManagerView {

	private BeanFieldGroup<VStoritveIncome> storitveIncomeForm;
	private FieldCreatorMobile<VStoritveIncome> serviceTemplateFieldCreator;
	private Label incomeLabel;
	
	public ServiceIncomeManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView(VStoritveIncome filterData) {
		// The field creator must exist before initLayout asks it for the sum components.
		initFormsAndFieldCreators(filterData);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VStoritveIncome filterData) {
		this.storitveIncomeForm = getProxy().getWebUtilityManager().createFormForBean(VStoritveIncome.class, filterData);
		// No data source map is passed; this creator only builds the three sum fields.
		this.serviceTemplateFieldCreator = new FieldCreatorMobile<>(VStoritveIncome.class, storitveIncomeForm, null,
				getPresenterEventBus(), filterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// The label starts empty and gets its text only through setIncomeLabelValue.
		incomeLabel = new Label("");
		getProxy().getStyleGenerator().addStyle(incomeLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FONT_SIZE_LARGE);
		
		// Disabled components cannot be edited, so the sums change only through the setters below.
		// Each field is looked up later in storitveIncomeForm by the same property id.
		Component contractIncomeSum = serviceTemplateFieldCreator.createDisabledComponentByPropertyID("contractIncomeSum");
		Component transitIncomeSum = serviceTemplateFieldCreator.createDisabledComponentByPropertyID("transitIncomeSum");
		Component potentialBerthIncomeSum = serviceTemplateFieldCreator.createDisabledComponentByPropertyID("potentialBerthIncomeSum");
		
		contentGroup.addComponents(incomeLabel, contractIncomeSum, transitIncomeSum, potentialBerthIncomeSum);
		// The group lands in the parent's filter tab, below the search buttons.
		getFilterFormLayout().addComponent(contentGroup);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void showNotification(String text) {
		getProxy().getWindowManagerMobile().showNotification(text);
	}
	
	@Override
	public void showServiceBerthIncomeManagerView(MStorBerthIncome storBerthIncomeFilterData) {
		//intentionally blank
		//not needed for this implementation
	}

	@Override
	public void setRefreshBerthIncomeButtonVisible(boolean isVisible) {
		//intentionally blank
		//not needed for this implementation
	}

	/**
	 * Hides or shows the bound field looked up by property id; it requires initView to have run.
	 */
	@Override
	public void setPotentialBerthIncomeSumFieldVisible(boolean isVisible) {
		storitveIncomeForm.getField("potentialBerthIncomeSum").setVisible(isVisible);
	}

	@Override
	public void setIncomeLabelValue(String text) {
		incomeLabel.setValue(text);
	}

	/**
	 * setConvertedValue passes the BigDecimal through the field's converter to produce its text.
	 * The cast requires the field to be a TextField.
	 */
	@Override
	public void setContractIncomeSumValue(BigDecimal value) {
		((TextField) storitveIncomeForm.getField("contractIncomeSum")).setConvertedValue(value);
	}

	/**
	 * Same conversion as the contract sum, applied to the transit sum field.
	 */
	@Override
	public void setTransitIncomeSumValue(BigDecimal value) {
		((TextField) storitveIncomeForm.getField("transitIncomeSum")).setConvertedValue(value);
	}

	/**
	 * Same conversion as the contract sum, applied to the potential berth sum field.
	 */
	@Override
	public void setPotentialBerthIncomeSumValue(BigDecimal value) {
		((TextField) storitveIncomeForm.getField("potentialBerthIncomeSum")).setConvertedValue(value);
	}

	@Override
	public void showVesselOwnerInfoView(Long vesselOwnerId) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), vesselOwnerId);
	}

}
