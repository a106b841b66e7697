/*
 * Builds the edit window for an SLokacije location record. init wraps the bean in a
 * BeanFieldGroup, creates one component per property through a FieldCreator, and lays them out in
 * a two-column grid above the common button row. The remaining methods let a presenter mark fields
 * required, enable, hide or preset them, and pass messages to the window manager. Every field
 * setter looks its field up in sLokacijeForm, so init must run first; before it the form is null
 * and the setters throw NullPointerException.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WarehouseFormViewImpl extends BaseViewWindowImpl implements WarehouseFormView {
	
	/**
	 * Created in init and read by every field setter; it stays null until init has run.
	 */
	private BeanFieldGroup<SLokacije> sLokacijeForm;	
	private FieldCreator<SLokacije> sLokacijeFieldCreator;
	
	public WarehouseFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(SLokacije sLokacije, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sLokacije, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SLokacije sLokacije, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is built before the FieldCreator because the creator receives it together with
		// the per-property data sources from dataSourceMap.
		sLokacijeForm = getProxy().getWebUtilityManager().createFormForBean(SLokacije.class, sLokacije);
		sLokacijeFieldCreator = new FieldCreator<>(SLokacije.class, sLokacijeForm, dataSourceMap, getPresenterEventBus(), 
				sLokacije, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {		
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		
		// Property ids are plain strings that must match SLokacije properties; the setters below
		// look up the same ids with sLokacijeForm.getField.
		Component nnlocationIdField = sLokacijeFieldCreator.createComponentByPropertyID("nnlocationId");
		Component idLokacijaField = sLokacijeFieldCreator.createComponentByPropertyID("idLokacija");
		Component nazivField = sLokacijeFieldCreator.createComponentByPropertyID("naziv");
		Component interniOpisField = sLokacijeFieldCreator.createComponentByPropertyID("interniOpis");
		Component centralField = sLokacijeFieldCreator.createComponentByPropertyID("central");
		Component idCentralField = sLokacijeFieldCreator.createComponentByPropertyID("idCentral");
		Component selectableField = sLokacijeFieldCreator.createComponentByPropertyID("selectable");
		
		
		// Cells are filled two per row: row is used and then incremented after each column-1
		// placement. The first six fields therefore land in rows 0 to 2 in pairs, and selectable
		// sits alone at column 0, row 3, leaving column 1 of that row empty.
		int row = 0;
		contentGrid.addComponent(nnlocationIdField, 0, row);
		contentGrid.addComponent(idLokacijaField, 1, row++);
		contentGrid.addComponent(nazivField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row++);
		contentGrid.addComponent(centralField, 0, row);
		contentGrid.addComponent(idCentralField, 1, row++);
		contentGrid.addComponent(selectableField, 0, row);
		
		// Only central and selectable are aligned to the bottom-left of their cells; the other
		// components keep the grid's default alignment.
		contentGrid.setComponentAlignment(centralField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(selectableField, Alignment.BOTTOM_LEFT);
		
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// The grid goes above the button row because addComponents adds the components in argument
		// order.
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
	public void setIdLokacijaFieldInputRequired() {
		// The property id must match the one used in initLayout; the form lookup fails if init has
		// not run.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sLokacijeForm.getField("idLokacija"));
	}
	
	@Override
	public void setNazivFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sLokacijeForm.getField("naziv"));
	}
	
	@Override
	public void setIdCentralFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sLokacijeForm.getField("idCentral"));
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		sLokacijeForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setIdLokacijaFieldEnabled(boolean enabled) {
		sLokacijeForm.getField("idLokacija").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		sLokacijeForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void setIdCentralFieldVisible(boolean visible) {
		sLokacijeForm.getField("idCentral").setVisible(visible);
	}

	/**
	 * The cast requires the idCentral field to be a BasicComboBox; any other field type throws
	 * ClassCastException.
	 */
	@Override
	public void setIdCentralFieldValue(String value) {
		((BasicComboBox)sLokacijeForm.getField("idCentral")).selectValueById(value);
	}

}
