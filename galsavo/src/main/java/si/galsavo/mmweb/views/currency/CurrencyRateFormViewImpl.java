/*
 * Builds the Tecaj edit window from a bean field group bound to the record and a field creator
 * that also receives the presenter's lookup lists. The layout is a two-column grid. sifra, nvaluta
 * and ntecaj each span both columns on rows 0 to 2, and row 3 puts enota beside tecaj, followed by
 * the common button row. All field helpers look fields up by property ID in the field group, so
 * init must run before any of them.
 */
package si.galsavo.mmweb.views.currency;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Tecaj;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CurrencyRateFormViewImpl extends BaseViewWindowImpl implements CurrencyRateFormView {
	
	/**
	 * Created in init. getField returns null for a property with no bound field, so each helper
	 * needs one of the five IDs built in initLayout.
	 */
	private BeanFieldGroup<Tecaj> recordForm;
	private FieldCreator<Tecaj> recordFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;

	public CurrencyRateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Tecaj record, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(record, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Tecaj record, Map<String, ListDataSource<?>> dataSourceMap) {
		recordForm = getProxy().getWebUtilityManager().createFormForBean(Tecaj.class, record);
		// The field creator receives the record, the form, the presenter's lookup lists for sifra
		// and ntecaj, and the presenter bus.
		recordFieldCreator = new FieldCreator<>(Tecaj.class, recordForm, dataSourceMap, getPresenterEventBus(), record, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Two columns by four rows, one row for each placement below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		
		Component sifraField = recordFieldCreator.createComponentByPropertyID("sifra");
		// Full width, so sifra fills both of its spanned columns.
		sifraField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		
		Component valutaField = recordFieldCreator.createComponentByPropertyID("nvaluta");
		Component ntecajField = recordFieldCreator.createComponentByPropertyID("ntecaj");
		Component enotaField = recordFieldCreator.createComponentByPropertyID("enota");
		Component tecajField = recordFieldCreator.createComponentByPropertyID("tecaj");
		
		int row = 0;
		// The four-coordinate form spans columns 0 to 1 within a single row.
		contentGrid.addComponent(sifraField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(valutaField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(ntecajField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(enotaField, 0, row);
		contentGrid.addComponent(tecajField, 1, row);
		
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
	public void setFieldFocus(String id) {
		// Throws NullPointerException if id names no field bound in the form.
		recordForm.getField(id).focus();
	}

	@Override
	public void setNvalutaFieldEnabled(boolean enabled) {
		// Called by the presenter with false, which keeps nvaluta display-only.
		recordForm.getField("nvaluta").setEnabled(enabled);
	}

	@Override
	public void setSifraFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(recordForm.getField("sifra"));
	}

	@Override
	public void setEnotaFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(recordForm.getField("enota"));
	}

	@Override
	public void setTecajFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(recordForm.getField("tecaj"));
	}

	/**
	 * The cast assumes nvaluta was built as a TextField. setConvertedValue passes the value
	 * through the field's converter, as if it came from the bound property.
	 */
	@Override
	public void setNvalutaFieldValue(String value) {
		((TextField)recordForm.getField("nvaluta")).setConvertedValue(value);
	}

	/**
	 * The cast assumes the field creator built ntecaj as a BasicComboBox; the option is chosen by
	 * ID.
	 */
	@Override
	public void setNtecajFieldValue(String value) {
		((BasicComboBox)recordForm.getField("ntecaj")).selectValueById(value);
	}

	/**
	 * The field's converter turns the BigDecimal into the text shown in enota.
	 */
	@Override
	public void setEnotaFieldValue(BigDecimal value) {
		((TextField)recordForm.getField("enota")).setConvertedValue(value);
	}
	
}
