/*
 * Window that edits a Teclist record. It binds the record to a BeanFieldGroup, builds the datum
 * and ntecaj fields through a FieldCreator, and places them in a grid. Below the grid are the
 * common buttons, which post their clicks on the presenter event bus.
 */
package si.galsavo.mmweb.views.currency;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Teclist;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CurrencyListFormViewImpl extends BaseViewWindowImpl implements CurrencyListFormView {

	private BeanFieldGroup<Teclist> recordForm;
	private FieldCreator<Teclist> recordFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public CurrencyListFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Teclist record, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(record, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Teclist record, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form has to exist before the FieldCreator, which receives it and binds the fields it
		// creates to it.
		recordForm = getProxy().getWebUtilityManager().createFormForBean(Teclist.class, record);
		recordFieldCreator = new FieldCreator<>(Teclist.class, recordForm, dataSourceMap, getPresenterEventBus(), 
				record, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// A 2x2 grid is created, but only column 0 of its two rows is filled.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		Component datumField = recordFieldCreator.createComponentByPropertyID("datum");
		Component ntecajField = recordFieldCreator.createComponentByPropertyID("ntecaj");
		
		int row = 0;
		contentGrid.addComponent(datumField, 0, row);
		row++;
		contentGrid.addComponent(ntecajField, 0, row);
		
		// These buttons post on the presenter bus; the presenter's confirm and cancel handlers
		// receive those events.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String infoText) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), infoText);
	}
	
	@Override
	public void showError(String infoText) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), infoText);
	}
	
	@Override
	public void showNotification(String infoText) {
		getProxy().getWindowManager().showNotification(infoText);
	}	

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setDatumFieldInputRequired() {
		// getField finds the field only after init has created it, so the presenter calls this
		// after view.init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(recordForm.getField("datum"));
	}

	@Override
	public void setNtecajFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(recordForm.getField("ntecaj"));
	}	
}
