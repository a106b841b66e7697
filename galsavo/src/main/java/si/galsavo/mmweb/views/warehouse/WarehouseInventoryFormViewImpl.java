/*
 * Renders the SInventura dialog as a two-cell grid of datum and status fields above the common
 * button row. init builds a BeanFieldGroup for the bean, then a FieldCreator over it and the
 * supplied data sources, and then the layout. The required and enabled setters look their fields
 * up in that form, so init must have run before they are called.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SInventura;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WarehouseInventoryFormViewImpl extends BaseViewWindowImpl implements WarehouseInventoryFormView {
	
	private BeanFieldGroup<SInventura> sInventuraForm;	
	private FieldCreator<SInventura> sInventuraFieldCreator;
	
	public WarehouseInventoryFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(SInventura sInventura, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sInventura, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SInventura sInventura, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before the FieldCreator, which receives it with dataSourceMap; the
		// presenter's map carries the options for "status".
		sInventuraForm = getProxy().getWebUtilityManager().createFormForBean(SInventura.class, sInventura);
		sInventuraFieldCreator = new FieldCreator<>(SInventura.class, sInventuraForm, dataSourceMap, getPresenterEventBus(), 
				sInventura, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 1, getProxy().getStyleGenerator());
		
		Component datumField = sInventuraFieldCreator.createComponentByPropertyID("datum");
		Component statusField = sInventuraFieldCreator.createComponentByPropertyID("status");
		
		// Both fields sit in row 0, with datum at column 0 and status at column 1. The row++
		// leaves row at 1, but nothing further is placed.
		int row = 0;
		contentGrid.addComponent(datumField, 0, row);
		contentGrid.addComponent(statusField, 1, row++);
		
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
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
		this.close();
	}

	@Override
	public void setDatumFieldInputRequired() {
		// Uses the "datum" property id; before init sInventuraForm is null and this call throws.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sInventuraForm.getField("datum"));
	}

	@Override
	public void setStatusFieldEnabled(boolean enabled) {
		// The presenter calls this with false, so status stays read-only.
		sInventuraForm.getField("status").setEnabled(enabled);
	}
	
}
