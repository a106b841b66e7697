/*
 * Mobile filter view for berth income. init binds a VStoritveIncome filter bean to a form, then
 * lays out two groups. The first holds the date range, income type, only-income flag and a
 * full-width refresh button, and the second holds disabled fields for the three income totals. The
 * presenter writes dates and totals back through the setters, which look up fields by property id
 * in that form, so init must run before any setter.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.views.nnprivez.BerthIncomeFilterFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.RefreshButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class BerthIncomeFilterFormViewImplMobile extends BaseViewNavigationImplMobile implements BerthIncomeFilterFormView{
	
	/**
	 * Fields in both groups are bound to this form, including the read-only totals.
	 */
	private BeanFieldGroup<VStoritveIncome> storitveIncomeFilterForm;
	private FieldCreatorMobile<VStoritveIncome> storitveIncomeFilterFieldCreator;
	
	private RefreshButton refreshBerthIncomeButton;
	
	public BerthIncomeFilterFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VStoritveIncome storitveIncomeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(storitveIncomeFilterData, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The form is created first because the field creator is built around it, the same filter bean
	 * and the named data sources.
	 */
	private void initFormsAndFieldCreators(VStoritveIncome storitveIncomeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		storitveIncomeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VStoritveIncome.class, storitveIncomeFilterData);
		storitveIncomeFilterFieldCreator = new FieldCreatorMobile<VStoritveIncome>(VStoritveIncome.class, storitveIncomeFilterForm, dataSourceMap,
				getPresenterEventBus(), storitveIncomeFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(){
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		Component dateFromFilterField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		
		Component incomeTypeField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("incomeType");
		// The caption is cleared so the income type component shows without a label.
		incomeTypeField.setCaption(null);

		Component onlyIncomeField = storitveIncomeFilterFieldCreator.createComponentByPropertyID("onlyIncome");
		// The button gets the presenter bus, a translated caption and a RefreshBerthIncomeEvent
		// instance, and it is stretched to the group's full width.
		refreshBerthIncomeButton = new RefreshButton(getPresenterEventBus(), 
				getProxy().getTranslation("REFRESH_V"), false, new BerthIncomeEvents.RefreshBerthIncomeEvent());
		refreshBerthIncomeButton.setWidth(100, Unit.PERCENTAGE);
		
		contentGroup.addComponents(dateFromFilterField, dateToFilterField, incomeTypeField, onlyIncomeField, refreshBerthIncomeButton);
		getLayout().addComponents(contentGroup, createIncomeSumComponentGroup());
	}
	
	/**
	 * The totals are created disabled, so the user can read but not edit them; the three sum
	 * setters fill them in.
	 */
	private VerticalComponentGroup createIncomeSumComponentGroup(){
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		Component incomeSumField = storitveIncomeFilterFieldCreator.createDisabledComponentByPropertyID("incomeSum");
		Component contractIncomeSum = storitveIncomeFilterFieldCreator.createDisabledComponentByPropertyID("contractIncomeSum");
		Component transitIncomeSum = storitveIncomeFilterFieldCreator.createDisabledComponentByPropertyID("transitIncomeSum");
		
		contentGroup.addComponents(incomeSumField, contractIncomeSum, transitIncomeSum);
		return contentGroup;
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		// Goes through the mobile window manager without the event bus, while showWarning passes
		// the bus.
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	/**
	 * setConvertedValue passes the LocalDate through the field's converter to its presentation
	 * type. The cast throws ClassCastException if the bound field is not a DateField.
	 */
	@Override
	public void setDateFromFilterFieldValue(LocalDate value) {
		((DateField) storitveIncomeFilterForm.getField("dateFromFilter")).setConvertedValue(value);
	}

	/**
	 * Same path as the from-date setter, applied to the end of the range.
	 */
	@Override
	public void setDateToFilterFieldValue(LocalDate value) {
		((DateField) storitveIncomeFilterForm.getField("dateToFilter")).setConvertedValue(value);
	}

	/**
	 * The text field's converter turns the BigDecimal into display text. A non-TextField bound
	 * under this id would fail at the cast.
	 */
	@Override
	public void setIncomeSumFieldValue(BigDecimal value) {
		((TextField) storitveIncomeFilterForm.getField("incomeSum")).setConvertedValue(value);
	}
	
	/**
	 * Same conversion path as the income sum, for the contract total.
	 */
	@Override
	public void setContractIncomeSumFieldValue(BigDecimal value) {
		((TextField) storitveIncomeFilterForm.getField("contractIncomeSum")).setConvertedValue(value);
	}
	
	/**
	 * Same conversion path as the income sum, for the transit total.
	 */
	@Override
	public void setTransitIncomeSumFieldValue(BigDecimal value) {
		((TextField) storitveIncomeFilterForm.getField("transitIncomeSum")).setConvertedValue(value);
	}
	
}
