/*
 * Builds the DatotekeKupcev form window. init binds the entity to a bean field group and creates a
 * field creator over it with the presenter's lookup map. It then lays the fields out in a bordered
 * grid, with the shared button layout below. The field-level methods look fields up in that field
 * group by property id, so they work only after init has run. Messages go through the window
 * manager; warnings and errors also pass the presenter event bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerFileFormViewImpl extends BaseViewWindowImpl implements OwnerFileFormView {

	private BeanFieldGroup<DatotekeKupcev> datotekeKupcevForm;
	private FieldCreator<DatotekeKupcev> datotekeKupcevFieldCreator;
	
	public OwnerFileFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(DatotekeKupcev datotekeKupcev, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(datotekeKupcev, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(DatotekeKupcev datotekeKupcev, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group is built first because the field creator below needs it.
		datotekeKupcevForm = getProxy().getWebUtilityManager().createFormForBean(DatotekeKupcev.class, datotekeKupcev);
		datotekeKupcevFieldCreator = new FieldCreator<>(DatotekeKupcev.class, datotekeKupcevForm, dataSourceMap, getPresenterEventBus(), datotekeKupcev, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The layout below uses column indexes 0 to 2 and row indexes 0 to 3, which fits this 3 by
		// 4 grid.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 4, getProxy().getStyleGenerator());
		
		Component nnlocationIdField = datotekeKupcevFieldCreator.createComponentByPropertyID("nnlocationId");
		Component imeDatotekeField = datotekeKupcevFieldCreator.createComponentByPropertyID("imeDatoteke");
		Component vrstaField = datotekeKupcevFieldCreator.createComponentByPropertyID("vrsta");
		Component issueDateField = datotekeKupcevFieldCreator.createComponentByPropertyID("issueDate");
		
		// The comment field gets full width and a fixed 70-point height because it spans the whole
		// grid row.
		Component komentarField = datotekeKupcevFieldCreator.createComponentByPropertyID("komentar");
		komentarField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		komentarField.setHeight(70, Sizeable.Unit.POINTS);
		
		Component validField = datotekeKupcevFieldCreator.createComponentByPropertyID("valid");
		
		// The rows fill in order: location on row 0; name, type and issue date on row 1; the
		// comment on row 2; validity on row 3.
		int row = 0;
		mainContentGrid.addComponent(nnlocationIdField, 0, row);
		row++;
		mainContentGrid.addComponent(imeDatotekeField, 0, row);
		mainContentGrid.addComponent(vrstaField, 1, row);
		mainContentGrid.addComponent(issueDateField, 2, row);
		row++;
		// The four-coordinate addComponent spans columns 0 through 2 on row 2, so the comment
		// fills the row.
		mainContentGrid.addComponent(komentarField, 0, row, 2, row);
		row++;
		mainContentGrid.addComponent(validField, 0, row);
		
		getLayout().addComponents(mainContentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeWindow() {
		this.close();
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void setImeDatotekeFieldInputRequired() {
		datotekeKupcevFieldCreator.setInputRequiredForField(datotekeKupcevForm.getField("imeDatoteke"));
	}

	@Override
	public void setVrstaFieldInputRequired() {
		datotekeKupcevFieldCreator.setInputRequiredForField(datotekeKupcevForm.getField("vrsta"));
	}

	@Override
	public void setFieldEnabledById(String fieldId, boolean enabled) {
		// Vaadin's getField returns null for an id with no bound field, so the id must be a bound
		// property such as nnlocationId.
		datotekeKupcevForm.getField(fieldId).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String fieldId, boolean visible) {
		datotekeKupcevForm.getField(fieldId).setVisible(visible);
	}

	@Override
	public void setImeDatotekeFieldValue(String imeDatoteke) {
		((TextField) datotekeKupcevForm.getField("imeDatoteke")).setValue(imeDatoteke);
	}
}
