/*
 * Vaadin window for the SArtikliDavek form. init binds the entity to a BeanFieldGroup and a
 * FieldCreator with the idDavek choice list, then lays out the tax choice, stopnja and vrsta in a
 * grid above the common buttons. The presenter writes stopnja and vrsta through setters that look
 * fields up in the bound group. Those setters and the required-field setters therefore work only
 * after init.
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
import si.galsavo.mm.entities.SArtikliDavek;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class TaxRateMaterialFormViewImpl extends BaseViewWindowImpl implements TaxRateMaterialFormView {

	private BeanFieldGroup<SArtikliDavek> sDavekForm;
	private FieldCreator<SArtikliDavek> sDavekFieldCreator;

	private CommonButtonsLayout commonButtonsLayout;
	
	public TaxRateMaterialFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SArtikliDavek sDavek, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sDavek, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SArtikliDavek sDavek, Map<String, ListDataSource<?>> dataSourceMap) {
		sDavekForm = getProxy().getWebUtilityManager().createFormForBean(SArtikliDavek.class, sDavek);
		// The creator receives dataSourceMap, whose "idDavek" entry supplies the tax choices shown
		// in the first row.
		sDavekFieldCreator = new FieldCreator<>(SArtikliDavek.class, sDavekForm, dataSourceMap, getPresenterEventBus(), sDavek, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		
		Component davekField = sDavekFieldCreator.createComponentByPropertyID("idDavek");
		Component stopnjaField = sDavekFieldCreator.createComponentByPropertyID("stopnja");
		Component vrstaField = sDavekFieldCreator.createComponentByPropertyID("vrsta");
		
		int row = 0;
		// The tax choice spans columns 0 through 1 of row 0 through GridLayout's area form of
		// addComponent; stopnja and vrsta each sit in column 0 of the next rows.
		contentGrid.addComponent(davekField, 0, row, 1, row);
		
		row++;
		contentGrid.addComponent(stopnjaField, 0, row);
		
		row++;
		contentGrid.addComponent(vrstaField, 0, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// The grid is added before the buttons, so the buttons appear below the fields.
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
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		close();
	}
	
	/**
	 * Casts the bound stopnja field to TextField, so the creator must have built it as one;
	 * setConvertedValue runs the BigDecimal through the field's converter to produce its text.
	 */
	@Override
	public void setStopnjaFieldValue(BigDecimal stopnjaValue) {
		((TextField) sDavekForm.getField("stopnja")).setConvertedValue(stopnjaValue);
	}
	
	/**
	 * Same pattern for vrsta: the field must be a TextField, and the String value passes through
	 * its converter.
	 */
	@Override
	public void setTypeFieldValue(String vrstaValue) {
		((TextField) sDavekForm.getField("vrsta")).setConvertedValue(vrstaValue);
	}

	@Override
	public void setDavekFieldInputRequired() {
		// Needs init to have run; before that sDavekForm is null and this call throws a
		// NullPointerException.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sDavekForm.getField("idDavek"));
	}
	
	@Override
	public void setStopnjaFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sDavekForm.getField("stopnja"));
	}

}
