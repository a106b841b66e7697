/*
 * Vaadin window implementing the tax-rate form. init binds the given entity to a BeanFieldGroup
 * and lets a FieldCreator build the idDavek and stopnja components from that group and the
 * presenter's data sources. It lays them out in a bordered grid above common buttons. The field
 * creator and the buttons get the presenter bus, where the form presenter receives field-change
 * and button events. The setters below look fields up in the same group, so they work only after
 * init.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomarDavek;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class TaxRateServiceFormViewImpl extends BaseViewWindowImpl implements TaxRateServiceFormView {
	
	/**
	 * Created in init; every later field lookup goes through it, so a call before init fails with
	 * a NullPointerException.
	 */
	private BeanFieldGroup<MNnstomarDavek> sDavekForm;
	
	private FieldCreator<MNnstomarDavek> sDavekFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;

	public TaxRateServiceFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(MNnstomarDavek sDavek, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sDavek, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(MNnstomarDavek sDavek, Map<String, ListDataSource<?>> dataSourceMap) {
		sDavekForm = getProxy().getWebUtilityManager().createFormForBean(MNnstomarDavek.class, sDavek);
		
		// The data-source map supplies the choices for properties such as idDavek; the creator
		// also gets the presenter bus to post field changes on.
		sDavekFieldCreator = new FieldCreator<>(MNnstomarDavek.class, sDavekForm, dataSourceMap, 
				getPresenterEventBus(), sDavek, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two-by-two grid: idDavek spans both columns of row 0 and stopnja sits in column 0 of row
		// 1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		
		// These property ids must match the ones the presenter uses in its data-source map and
		// change handler, and the ones the setters below look up.
		Component davekField = sDavekFieldCreator.createComponentByPropertyID("idDavek");
		Component stopnjaField = sDavekFieldCreator.createComponentByPropertyID("stopnja");
		
		int row = 0;
		contentGrid.addComponent(davekField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(stopnjaField, 0, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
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
	public void setStopnjaFieldValue(BigDecimal value) {
		((TextField)sDavekForm.getField("stopnja")).setConvertedValue(value);
	}

	@Override
	public void setDavekFieldInputRequired() {
		// getField returns the bound field for the property, or null if that property is not bound
		// in this group.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sDavekForm.getField("idDavek"));
	}

	@Override
	public void setStopnjaFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sDavekForm.getField("stopnja"));
	}
}
