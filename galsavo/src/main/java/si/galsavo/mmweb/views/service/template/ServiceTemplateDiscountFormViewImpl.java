/*
 * Window implementation of the discount form. Call init before any other method: it creates the
 * field group bound to the entity and the field creator that builds each input. The field creator
 * gets the data source map, so a property with an entry in the map is given that list of choices.
 * The layout puts six property fields in a two-column grid and adds the common buttons layout,
 * which is given the presenter event bus. Messages go through the proxy's window manager, and
 * closing closes the window itself.
 */
package si.galsavo.mmweb.views.service.template;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ServiceTemplateDiscount;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ServiceTemplateDiscountFormViewImpl extends BaseViewWindowImpl implements ServiceTemplateDiscountFormView {
	
	/**
	 * Binds the edited entity's properties to fields. It is created in init and is used afterwards
	 * to look up fields by property id.
	 */
	private BeanFieldGroup<ServiceTemplateDiscount> serviceTemplateDiscountForm;
	private FieldCreator<ServiceTemplateDiscount> serviceTemplateDiscountFieldCreator;
	
	public ServiceTemplateDiscountFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(ServiceTemplateDiscount serviceTemplateDiscount, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(serviceTemplateDiscount, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(ServiceTemplateDiscount serviceTemplateDiscount, 
			Map<String, ListDataSource<?>> dataSourceMap) {
		serviceTemplateDiscountForm = getProxy().getWebUtilityManager().createFormForBean(ServiceTemplateDiscount.class, serviceTemplateDiscount);	
		serviceTemplateDiscountFieldCreator = new FieldCreator<>(ServiceTemplateDiscount.class, serviceTemplateDiscountForm, 
				dataSourceMap, getPresenterEventBus(), serviceTemplateDiscount, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid has 2 columns and 4 rows. The rows filled below use exactly this size.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		
		Component buildTypeField = serviceTemplateDiscountFieldCreator.createComponentByPropertyID("idServiceTemplateBuild");
		// The two full-row selectors get a fixed width of 260 points. The four value fields keep
		// their default width.
		buildTypeField.setWidth(260, Sizeable.Unit.POINTS);
		Component vrstaKupcaField = serviceTemplateDiscountFieldCreator.createComponentByPropertyID("ownerType");
		vrstaKupcaField.setWidth(260, Sizeable.Unit.POINTS);
		Component valueFromField = serviceTemplateDiscountFieldCreator.createComponentByPropertyID("fromValue");
		Component valueToField = serviceTemplateDiscountFieldCreator.createComponentByPropertyID("toValue");
		Component discountField = serviceTemplateDiscountFieldCreator.createComponentByPropertyID("discount");
		Component amountField = serviceTemplateDiscountFieldCreator.createComponentByPropertyID("amount");
		
		// row counts grid rows. Build type (row 0) and owner type (row 1) each span columns 0 to
		// 1. fromValue and toValue share row 2, and discount and amount share row 3.
		int row = 0;
		contentGrid.addComponent(buildTypeField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(vrstaKupcaField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(valueFromField, 0, row);
		contentGrid.addComponent(valueToField, 1, row);
		row++;
		contentGrid.addComponent(discountField, 0, row);
		contentGrid.addComponent(amountField, 1, row);
		
		// The buttons go below the grid, in the window's own layout.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public void showWarning(String caption) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), caption);
	}

	@Override
	public void showError(String caption) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), caption);
	}

	@Override
	public void showNotification(String caption) {		
		 getProxy().getWindowManager().showNotification(caption);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setDescriptionFieldInputRequired() {
		// Marks the bound idServiceTemplateBuild field as required. It relies on the form that
		// init created, so it must not run before init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(serviceTemplateDiscountForm.getField("idServiceTemplateBuild"));
	}

}
