/*
 * Builds an editing window for one NnvrskupAtributi bean. init binds the bean to a BeanFieldGroup,
 * builds one component per property with a FieldCreator, and lays them out in a grid above a
 * shared buttons row. After init, a presenter drives the window through the setter methods, which
 * look fields up by property ID in the same field group, so init must run before any of them.
 * Warnings and errors go through the window manager together with the presenter bus; notifications
 * go without it.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnvrskupAtributi;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerTypeAttributeFormViewImpl extends BaseViewWindowImpl implements OwnerTypeAttributeFormView {
	
	/**
	 * Created in init and bound to the bean given there; every setter below looks its field up
	 * here by property ID.
	 */
	private BeanFieldGroup<NnvrskupAtributi> nnvrskupAtributiForm;
	private FieldCreator<NnvrskupAtributi> nnvrskupAtributiFieldCreator;
	
	public OwnerTypeAttributeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(NnvrskupAtributi nnvrskupAtributi, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnvrskupAtributi, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The field creator receives the field group, the bean and the data sources, so the form has
	 * to exist before it is built.
	 */
	private void initFormsAndFieldCreators(NnvrskupAtributi nnvrskupAtributi, Map<String, ListDataSource<?>> dataSourceMap) {
		nnvrskupAtributiForm = getProxy().getWebUtilityManager().createFormForBean(NnvrskupAtributi.class, nnvrskupAtributi);
		nnvrskupAtributiFieldCreator = new FieldCreator<>(NnvrskupAtributi.class, nnvrskupAtributiForm, dataSourceMap, 
				getPresenterEventBus(), nnvrskupAtributi, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Grid of 2 columns and 8 rows, of which the placement below fills rows 0 to 5: two fields
		// per row, except row 2, which holds only dvrednost in column 0, and row 4, where the
		// location field spans both columns.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 8, getProxy().getStyleGenerator());
		Component sifraVrskupField = nnvrskupAtributiFieldCreator.createComponentByPropertyID("sifraVrskup");
		Component validFromField = nnvrskupAtributiFieldCreator.createComponentByPropertyID("validFrom");
		Component cvrednostField = nnvrskupAtributiFieldCreator.createComponentByPropertyID("cvrednost");
		Component nvrednostField = nnvrskupAtributiFieldCreator.createComponentByPropertyID("nvrednost");
		Component dvrednostField = nnvrskupAtributiFieldCreator.createComponentByPropertyID("dvrednost");
		Component typeCompareField = nnvrskupAtributiFieldCreator.createComponentByPropertyID("typeCompare");
		Component compareIdField = nnvrskupAtributiFieldCreator.createComponentByPropertyID("compareId");
		Component mandatoryField = nnvrskupAtributiFieldCreator.createComponentByPropertyID("mandatory");
		Component activeField = nnvrskupAtributiFieldCreator.createComponentByPropertyID("active");		
		Component locationField = nnvrskupAtributiFieldCreator.createComponentByPropertyID("nnlocationId");
		// Full width, so the location component stretches across the two grid cells it spans at
		// row 4.
		locationField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		int row = 0;
		contentGrid.addComponent(sifraVrskupField, 0, row);
		contentGrid.addComponent(validFromField, 1, row);
		row++;
		contentGrid.addComponent(cvrednostField, 0, row);
		contentGrid.addComponent(nvrednostField, 1, row);
		row++;
		contentGrid.addComponent(dvrednostField, 0, row);
		row++;
		contentGrid.addComponent(typeCompareField, 0, row);
		contentGrid.addComponent(compareIdField, 1, row);
		row++;
		contentGrid.addComponent(locationField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(mandatoryField, 0, row);
		contentGrid.addComponent(activeField, 1, row);
		
		// Built with the presenter bus and added after the grid, so it follows the grid in the
		// window layout.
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
		close();
	}

	@Override
	public void setSifraVrskupFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnvrskupAtributiForm.getField("sifraVrskup"));
	}

	@Override
	public void setValidFromFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnvrskupAtributiForm.getField("validFrom"));
	}

	/**
	 * Changes only whether compareId can be edited; its current value is left in place.
	 */
	@Override
	public void setCompareIdFieldEnabled(boolean enabled) {
		nnvrskupAtributiForm.getField("compareId").setEnabled(enabled);		
	}

	/**
	 * The cast assumes the field creator built cvrednost as a TextField; any other field type
	 * would throw ClassCastException here.
	 */
	@Override
	public void setCvrednostFieldValue(String value) {
		((TextField)nnvrskupAtributiForm.getField("cvrednost")).setValue(value);		
	}

	/**
	 * setConvertedValue passes the BigDecimal through the text field's converter to get the text
	 * it shows, whereas cvrednost takes a plain string directly.
	 */
	@Override
	public void setNvrednostFieldValue(BigDecimal value) {
		((TextField)nnvrskupAtributiForm.getField("nvrednost")).setConvertedValue(value);		
	}

	/**
	 * As with nvrednost, the LocalDate goes through the date field's converter instead of being
	 * set as the field's own value type.
	 */
	@Override
	public void setDvrednostFieldValue(LocalDate value) {
		((DateField)nnvrskupAtributiForm.getField("dvrednost")).setConvertedValue(value);		
	}

	@Override
	public void setCompareIdFieldValue(String value) {
		((TextField)nnvrskupAtributiForm.getField("compareId")).setValue(value);		
	}
}
