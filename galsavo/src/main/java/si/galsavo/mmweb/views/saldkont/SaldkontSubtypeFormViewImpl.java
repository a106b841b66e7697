/*
 * Vaadin window for the subtype form. init first builds a BeanFieldGroup bound to the given entity
 * and a FieldCreator over it. It then creates one component per entity property, places them in a
 * bordered grid and adds common buttons below. The required and enabled setters look fields up by
 * property ID in the field group, so they work only after init has run. Warnings, errors and
 * notifications go through the proxy's window manager.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NsaldkontSubtype;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class SaldkontSubtypeFormViewImpl extends BaseViewWindowImpl implements SaldkontSubtypeFormView {
	
	private BeanFieldGroup<NsaldkontSubtype> saldkontSubtypeForm;
	private FieldCreator<NsaldkontSubtype> saldkontSubtypeFieldCreator;
	
	public SaldkontSubtypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(NsaldkontSubtype saldkontSubtype, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(saldkontSubtype, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NsaldkontSubtype saldkontSubtype, Map<String, ListDataSource<?>> dataSourceMap) {
		// Kept in a field because the setters below find their target fields in this group by
		// property ID.
		saldkontSubtypeForm = getProxy().getWebUtilityManager().createFormForBean(NsaldkontSubtype.class, saldkontSubtype);
		// Holds the form, the presenter's data source map, the presenter bus and the entity, which
		// every createComponentByPropertyID call below relies on.
		saldkontSubtypeFieldCreator = new FieldCreator(NsaldkontSubtype.class, saldkontSubtypeForm, dataSourceMap, getPresenterEventBus(), 
				saldkontSubtype, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The placements below use columns 0 and 1 and rows 0 to 4, which fits this 2 by 5 grid.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 5, getProxy().getStyleGenerator());
		
		Component codeField = saldkontSubtypeFieldCreator.createComponentByPropertyID("code");
		Component descriptionField = saldkontSubtypeFieldCreator.createComponentByPropertyID("description");
		Component internalDescriptionField = saldkontSubtypeFieldCreator.createComponentByPropertyID("internalDescription");
		Component saldkontField = saldkontSubtypeFieldCreator.createComponentByPropertyID("saldkont");
		Component counterField = saldkontSubtypeFieldCreator.createComponentByPropertyID("counter");
		Component optionsField = saldkontSubtypeFieldCreator.createComponentByPropertyID("options");
		Component foodAndBeverageField = saldkontSubtypeFieldCreator.createComponentByPropertyID("foodAndBeverage");
		Component defaultSubtypeField = saldkontSubtypeFieldCreator.createComponentByPropertyID("defaultSubtype");
		Component activeField = saldkontSubtypeFieldCreator.createComponentByPropertyID("active");
		// row is advanced after each line. Code sits alone on row 0. Then come description and
		// internal description on row 1, saldkont and counter on row 2, options and
		// food-and-beverage on row 3, and default subtype and active on row 4.
		int row = 0;

		contentGrid.addComponent(codeField, 0, row);
		row++;
		contentGrid.addComponent(descriptionField, 0, row); 
		contentGrid.addComponent(internalDescriptionField, 1, row); 
		row++;
		contentGrid.addComponent(saldkontField, 0, row); 
		contentGrid.addComponent(counterField, 1, row); 
		row++;
		contentGrid.addComponent(optionsField, 0, row); 
		contentGrid.addComponent(foodAndBeverageField, 1, row); 
		row++;
		contentGrid.addComponent(defaultSubtypeField, 0, row); 
		contentGrid.addComponent(activeField, 1, row); 
		
		// Only these two right-column fields are pinned to the bottom-left of their cells.
		contentGrid.setComponentAlignment(foodAndBeverageField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		// Added after the grid, so the buttons appear below the fields. They get the presenter bus
		// and the locale.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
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
		this.close();
	}
	
	@Override
	public void setCodeFieldInputRequired() {
		// getField needs the group built by init; called earlier, saldkontSubtypeForm is still
		// null.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(saldkontSubtypeForm.getField("code"));
	}
	
	@Override
	public void setDescriptionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(saldkontSubtypeForm.getField("description"));
	}
	
	@Override
	public void setInternalDescriptionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(saldkontSubtypeForm.getField("internalDescription"));
	}
	
	@Override
	public void setCodeFieldEnabled(boolean enabled) {
		// The presenter passes false when editing, so an existing code cannot be changed in the
		// form.
		saldkontSubtypeForm.getField("code").setEnabled(enabled);		
	}
}
