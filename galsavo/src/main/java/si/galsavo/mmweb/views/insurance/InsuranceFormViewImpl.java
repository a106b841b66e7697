/*
 * Vaadin window that renders the insurance form for InsuranceFormPresenter. init binds the bean to
 * a BeanFieldGroup, builds each field through a FieldCreator, lays the fields out in a bordered
 * grid, and adds common confirm and cancel buttons. The field setters look up fields in the bound
 * group by property id, so they work only after init. The type button and the common buttons post
 * events onto the presenter event bus.
 */
package si.galsavo.mmweb.views.insurance;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Insurance;
import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InsuranceEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class InsuranceFormViewImpl extends BaseViewWindowImpl implements InsuranceFormView {

	/**
	 * Created in init; until then every method that reads fields from it would fail with a null
	 * reference.
	 */
	private BeanFieldGroup<Insurance> insuranceForm;
	/**
	 * Builds each field component by property id, using the data source map for fields that need
	 * items, such as idType.
	 */
	private FieldCreator<Insurance> insuranceFieldCreator;
	
	private TableButton typeTableButton;
	private CommonButtonsLayout commonButtonsLayout;
	
	public InsuranceFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(Insurance insurance, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before the layout asks it for components.
		initFormsAndFieldCreators(insurance, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Insurance insurance, Map<String, ListDataSource<?>> dataSourceMap) {
		insuranceForm = getProxy().getWebUtilityManager().createFormForBean(Insurance.class, insurance);
		insuranceFieldCreator = new FieldCreator<Insurance>(Insurance.class, insuranceForm, dataSourceMap, getPresenterEventBus(),
				insurance, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid has 2 columns and 6 rows. Rows run from 0 to 5: type selector, policy number
		// and company, dates, amount, comment, and active.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 6, getProxy().getStyleGenerator());
		
		Component policyNumberField = insuranceFieldCreator.createComponentByPropertyID("policyNumber");
		Component companyField = insuranceFieldCreator.createComponentByPropertyID("company");
		Component dateFromField = insuranceFieldCreator.createComponentByPropertyID("dateFrom");
		Component expiryDateField = insuranceFieldCreator.createComponentByPropertyID("expiryDate");
		Component amountField = insuranceFieldCreator.createComponentByPropertyID("amount");
		
		Component commentField = insuranceFieldCreator.createComponentByPropertyID("comment");
		commentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		commentField.setHeight(70, Sizeable.Unit.POINTS);
		Component activeField = insuranceFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		// The type selector and its button span both columns of row 0.
		contentGrid.addComponent(getTypeLayout(), 0, row, 1, row);
		
		row++;
		contentGrid.addComponent(policyNumberField, 0, row);
		contentGrid.addComponent(companyField, 1, row);
		
		row++;
		contentGrid.addComponent(dateFromField, 0, row);
		contentGrid.addComponent(expiryDateField, 1, row);
		
		row++;
		contentGrid.addComponent(amountField, 0, row);
		
		row++;
		// The comment field spans both columns, and the 100% width set above fills that span.
		contentGrid.addComponent(commentField, 0, row, 1, row);
		
		row++;
		contentGrid.addComponent(activeField, 0, row);
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		// Gets the presenter event bus so that its confirm and cancel clicks can reach the
		// presenter's handlers.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	private HorizontalLayout getTypeLayout() {
		HorizontalLayout typeLayout = new HorizontalLayout();
		typeLayout.setSpacing(true);
		Component idTypeField = insuranceFieldCreator.createComponentByPropertyID("idType");
		// A fixed width leaves room for the type button beside the combo box in the same row.
		idTypeField.setWidth(245, Sizeable.Unit.POINTS);
		typeLayout.addComponent(idTypeField);
		
		// Clicking posts ShowInsuranceTypeManagerViewEvent, which the form presenter answers by
		// opening the type manager.
		typeTableButton = getProxy().getWebUtilityManager().createTableButtonLink(getPresenterEventBus(), new InsuranceEvents.ShowInsuranceTypeManagerViewEvent());
		typeLayout.addComponent(typeTableButton);
		typeLayout.setComponentAlignment(typeTableButton, Alignment.BOTTOM_LEFT);
		return typeLayout;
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
	public void closeView() {
		close();
	}
	
	@Override
	public void setFieldInputRequiredById(String propertyId) {
		// Looks the field up in the bound group, so the property id must be one the layout
		// created.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(insuranceForm.getField(propertyId));
	}
	
	@Override
	public void setFieldEnabledById(String propertyId, boolean enabled) {
		insuranceForm.getField(propertyId).setEnabled(enabled);
	}
	
	@Override
	public void setTypeTableButtonEnabled(boolean enabled) {
		typeTableButton.setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String propertyId, boolean visible) {
		insuranceForm.getField(propertyId).setVisible(visible);
	}
	
	/**
	 * Assumes the idType field was built as a BasicComboBox; its container is refilled with the
	 * types, keyed by Long ids.
	 */
	@Override
	public void updateIdTypeFieldData(List<InsuranceType> types) {
		((BasicComboBox) insuranceForm.getField("idType")).updateBeanContainer(types, InsuranceType.class, Long.class);
	}
	
	@Override
	public void showInsuranceTypeManagerView(InsuranceType insuranceTypeFilterData) {
		// Passes this window's presenter bus, so events raised by the type manager can come back
		// to the form presenter.
		getProxy().getViewShower().showInsuranceTypeManagerView(getPresenterEventBus(), insuranceTypeFilterData);
	}
}
