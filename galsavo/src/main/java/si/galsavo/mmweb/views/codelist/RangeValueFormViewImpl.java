/*
 * A window for editing one RangeValue through a Vaadin form bound to the bean. The presenter calls
 * init, which binds the bean into a BeanFieldGroup and builds a FieldCreator on that same group.
 * It then lays out a grid from the components the creator makes for each property. The
 * required-field setters look fields up in that group, so they only work after init. Warnings and
 * errors go through the proxy's window manager with the presenter event bus, and notifications go
 * through it without the bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.RangeValue;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class RangeValueFormViewImpl extends BaseViewWindowImpl implements RangeValueFormView { 

	/**
	 * Holds the bound RangeValue. It is created in init and later queried by property id to mark
	 * fields as required.
	 */
	private BeanFieldGroup<RangeValue> rangeValueForm;
	private FieldCreator<RangeValue> rangeValueFieldCreator;
	
	public RangeValueFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(RangeValue rangeValue, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: initLayout asks the field creator for components, so the form and the
		// creator must exist first.
		initFormsAndFieldCreators(rangeValue, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(RangeValue rangeValue, Map<String, ListDataSource<?>> dataSourceMap) {
		rangeValueForm = getProxy().getWebUtilityManager().createFormForBean(RangeValue.class, rangeValue);
		rangeValueFieldCreator = new FieldCreator<>(RangeValue.class, rangeValueForm, dataSourceMap, getPresenterEventBus(), rangeValue, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The code below fills columns 0-1 and rows 0-4. Reference spans both columns on row 0,
		// then come the pairs rangeFrom/rangeTo, includeFrom/includeTo and value/sort, and act
		// sits alone on the last row.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 5, getProxy().getStyleGenerator());
		Component referenceField = rangeValueFieldCreator.createComponentByPropertyID("reference");
		// Full width, so the reference field fills the two-column span it gets on row 0.
		referenceField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component rangeFromField = rangeValueFieldCreator.createComponentByPropertyID("rangeFrom");
		Component rangeToField = rangeValueFieldCreator.createComponentByPropertyID("rangeTo");
		Component includeFromField = rangeValueFieldCreator.createComponentByPropertyID("includeFrom");
		Component includeToField = rangeValueFieldCreator.createComponentByPropertyID("includeTo");
		Component valueField = rangeValueFieldCreator.createComponentByPropertyID("value");
		Component sortField = rangeValueFieldCreator.createComponentByPropertyID("sort");
		Component actField = rangeValueFieldCreator.createComponentByPropertyID("act");
		int row = 0;
		// This addComponent overload takes a start column and row and an end column and row, so
		// here it covers columns 0 to 1 on one row.
		contentGrid.addComponent(referenceField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(rangeFromField, 0, row);
		contentGrid.addComponent(rangeToField, 1, row);
		row++;
		contentGrid.addComponent(includeFromField, 0, row);
		contentGrid.addComponent(includeToField, 1, row);
		row++;
		contentGrid.addComponent(valueField, 0, row);
		contentGrid.addComponent(sortField, 1, row);
		row++;
		contentGrid.addComponent(actField, 0, row);
		
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// The grid goes first and the common buttons below it, in the window's own layout.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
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

	@Override
	public void setReferenceFieldInputRequired() {
		// Needs init to have run first; before that rangeValueForm is null and this call throws a
		// NullPointerException.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(rangeValueForm.getField("reference"));
	}
	
	@Override
	public void setValueFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(rangeValueForm.getField("value"));
	}
}
