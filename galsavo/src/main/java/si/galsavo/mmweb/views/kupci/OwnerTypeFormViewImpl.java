/*
 * Vaadin window that shows the Nnvrskup form. init binds the entity through a BeanFieldGroup and
 * builds each field with a FieldCreator that draws dropdown choices from the presenter's
 * data-source map. It then lays the fields out two per row in a bordered grid, with the shared
 * button bar below. Warnings, errors and notifications go through the window manager. The
 * required-field markers depend on init having created the form first.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerTypeFormViewImpl extends BaseViewWindowImpl implements OwnerTypeFormView {

	/**
	 * Null until init runs, so the required-field setters must not be called before it.
	 */
	private BeanFieldGroup<Nnvrskup> nnvrskupForm;
	private FieldCreator<Nnvrskup> nnvrskupFieldCreator;
	
	public OwnerTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nnvrskup nnvrskup, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: the layout asks the field creator for components, so the creator must
		// exist first.
		initFormsAndFieldCreators(nnvrskup, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnvrskup nnvrskup, Map<String, ListDataSource<?>> dataSourceMap) {
		nnvrskupForm = getProxy().getWebUtilityManager().createFormForBean(Nnvrskup.class, nnvrskup);
		// The creator gets the same bound form and entity, so the fields it builds edit that
		// entity.
		nnvrskupFieldCreator = new FieldCreator<>(Nnvrskup.class, nnvrskupForm, dataSourceMap, getPresenterEventBus(), nnvrskup, 
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(){
		// Two columns by nine rows. The placement below fills rows 0 to 8 exactly, so adding a row
		// means raising the 9.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 9, getProxy().getStyleGenerator());
		Component sifraField = nnvrskupFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = nnvrskupFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = nnvrskupFieldCreator.createComponentByPropertyID("interniOpis");
		Component vrstaField = nnvrskupFieldCreator.createComponentByPropertyID("vrsta");
		Component barvaField = nnvrskupFieldCreator.createComponentByPropertyID("barva");
		Component colorPriorityField = nnvrskupFieldCreator.createComponentByPropertyID("colorPriority");
		Component hriCodeCounterField = nnvrskupFieldCreator.createComponentByPropertyID("hriCodeCounter");
		Component levelLoyaltyField = nnvrskupFieldCreator.createComponentByPropertyID("levelLoyalty");
		Component locationField = nnvrskupFieldCreator.createComponentByPropertyID("nnlocationId");
		// The location field spans both columns further down, so it takes the full width.
		locationField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component creditLimitIdTypeField = nnvrskupFieldCreator.createComponentByPropertyID("creditLimitIdType");
		Component creditLimitAmountField = nnvrskupFieldCreator.createComponentByPropertyID("creditLimitAmount");
		Component noteField = nnvrskupFieldCreator.createComponentByPropertyID("note");
		noteField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		// The note field also spans both columns and gets a fixed 50-point height.
		noteField.setHeight(50f, Sizeable.Unit.POINTS);
		Component subtypeField = nnvrskupFieldCreator.createComponentByPropertyID("subtype");
		Component blockedField = nnvrskupFieldCreator.createComponentByPropertyID("blocked");
		Component activeField = nnvrskupFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		// row starts at 0 and goes up by one after each filled row, ending at 8 for the active
		// field.
		contentGrid.addComponent(sifraField, 0, row);
		contentGrid.addComponent(vrstaField, 1, row);
		row++;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		row++;
		contentGrid.addComponent(barvaField, 0, row);
		contentGrid.addComponent(colorPriorityField, 1, row);
		row++;
		contentGrid.addComponent(hriCodeCounterField, 0, row);
		contentGrid.addComponent(levelLoyaltyField, 1, row);
		row++;
		// Spans columns 0 to 1 of this row.
		contentGrid.addComponent(locationField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(creditLimitIdTypeField, 0, row);
		contentGrid.addComponent(creditLimitAmountField, 1, row);
		row++;
		contentGrid.addComponent(noteField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(subtypeField, 0, row);
		contentGrid.addComponent(blockedField, 1, row);
		row++;
		// The last row holds only the active field, so column 1 stays empty.
		contentGrid.addComponent(activeField, 0, row);
		
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The grid is added before the button bar, so it sits above it.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		// Warning and error dialogs receive the presenter event bus; notifications are shown
		// without it.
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
	
	@Override
	public void setSifraFieldInputRequired() {
		// Relies on nnvrskupForm, which is null until init; the presenter calls this only after
		// view.init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnvrskupForm.getField("sifra"));
	}
	
	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnvrskupForm.getField("opis"));
	}
}
