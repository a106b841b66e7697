/*
 * Vaadin window for editing one SGrupe. init binds the bean to a BeanFieldGroup and builds one
 * component per property through a FieldCreator fed with the presenter's data sources. It lays the
 * components out on a two-column grid and adds cancel, delete and confirm buttons that post their
 * click events on the presenter bus. Later setters look up fields in the bound form by property id
 * and buttons by type, so they all depend on init having run first. Messages go through the window
 * manager taken from the proxy.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WarehouseMaterialGroupFormViewImpl extends BaseViewWindowImpl implements WarehouseMaterialGroupFormView {
	
	/**
	 * Field group bound to the SGrupe bean. Setters find fields here by the same property ids used
	 * to create them.
	 */
	private BeanFieldGroup<SGrupe> sGrupeForm;
	/**
	 * Creates components for SGrupe properties against sGrupeForm, taking select choices from the
	 * data source map under the matching property id.
	 */
	private FieldCreator<SGrupe> sGrupeFieldCreator;

	/**
	 * Holds the cancel, delete and confirm buttons. It is null until initLayout runs.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public WarehouseMaterialGroupFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(SGrupe sGrupe, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sGrupe, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The form must exist before the field creator, which receives it in its constructor, and both
	 * must exist before initLayout asks for components.
	 */
	private void initFormsAndFieldCreators(SGrupe sGrupe, Map<String, ListDataSource<?>> dataSourceMap) {
		sGrupeForm = getProxy().getWebUtilityManager().createFormForBean(SGrupe.class, sGrupe);
		sGrupeFieldCreator = new FieldCreator<>(SGrupe.class, sGrupeForm, dataSourceMap, getPresenterEventBus(), sGrupe, getProxy().getFieldCreatorProxyData());
	}
	
	@SuppressWarnings("unchecked")
	private void initLayout() {
		// Two columns by nine rows. The rows 0 to 8 used below fill exactly the nine rows.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 9, getProxy().getStyleGenerator());
		
		Component nnlocationIdField = sGrupeFieldCreator.createComponentByPropertyID("nnlocationId");
		Component idGrupaField = sGrupeFieldCreator.createComponentByPropertyID("idGrupa");
		Component idLokacijeField = sGrupeFieldCreator.createComponentByPropertyID("idLokacije");
		// naziv and interniOpis span both columns below, so they are widened to fill the merged
		// cell.
		Component nazivField = sGrupeFieldCreator.createComponentByPropertyID("naziv");
		nazivField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component interniOpisField = sGrupeFieldCreator.createComponentByPropertyID("interniOpis");
		interniOpisField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component roundingField = sGrupeFieldCreator.createComponentByPropertyID("rounding");
		Component sortField = sGrupeFieldCreator.createComponentByPropertyID("sort");
		Component serviceField = sGrupeFieldCreator.createComponentByPropertyID("service");
		Component commissionPercentageField = sGrupeFieldCreator.createComponentByPropertyID("commissionPercentage");
		Component ownerTypeField = sGrupeFieldCreator.createComponentByPropertyID("ownerType");
		Component idCategoryField = sGrupeFieldCreator.createComponentByPropertyID("idCategory");
		Component groupNumberField = sGrupeFieldCreator.createComponentByPropertyID("groupNumber");
		Component idFbLocationPrepareField = sGrupeFieldCreator.createComponentByPropertyID("idFbLocationPrepare");
		Component quickSelectionField = sGrupeFieldCreator.createComponentByPropertyID("quickSelection");

		// row counts up from 0 to 8. The rows hold, in order: location alone; id and warehouse;
		// name; internal description; rounding and sort; service and commission; owner type and
		// category; group number and FB location; and quick selection.
		int row = 0;
		mainContentGrid.addComponent(nnlocationIdField, 0, row);
		row++;
		mainContentGrid.addComponent(idGrupaField, 0, row);
		mainContentGrid.addComponent(idLokacijeField, 1, row);
		row++;
		// The four-argument form spans columns 0 to 1 of the same row.
		mainContentGrid.addComponent(nazivField, 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(interniOpisField, 0, row, 1, row);
		row++;
		mainContentGrid.addComponent(roundingField, 0, row);
		mainContentGrid.addComponent(sortField, 1, row);
		row++;
		mainContentGrid.addComponent(serviceField, 0, row);
		mainContentGrid.addComponent(commissionPercentageField, 1, row);
		row++;
		mainContentGrid.addComponent(ownerTypeField, 0, row);
		mainContentGrid.addComponent(idCategoryField, 1, row);
		row++;
		mainContentGrid.addComponent(groupNumberField, 0, row);
		mainContentGrid.addComponent(idFbLocationPrepareField, 1, row);
		row++;
		mainContentGrid.addComponent(quickSelectionField, 0, row);
		mainContentGrid.setComponentAlignment(quickSelectionField, Alignment.BOTTOM_LEFT);
		
		getLayout().addComponent(mainContentGrid);
		
		// The buttons post their click events on the presenter bus, where the form presenter
		// handles cancel, delete and confirm. The bar is added after the grid, so it sits below
		// the fields.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		getLayout().addComponent(commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors are shown through the window manager together with the presenter
		// bus, while notifications need no bus.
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
		// Closes the window itself. The presenter does this after cancel, delete or a successful
		// save.
		close();
	}

	@Override
	public void setIdGrupaFieldInputRequired() {
		// Reads the field from sGrupeForm, so init must have run and created the idGrupa component
		// first.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sGrupeForm.getField("idGrupa"));
	}
	
	@Override
	public void setNazivFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sGrupeForm.getField("naziv"));
	}

	/**
	 * These setters assume init has run; before that, sGrupeForm and commonButtonsLayout are null.
	 */
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		sGrupeForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setIdGrupaFieldEnabled(boolean enabled) {
		sGrupeForm.getField("idGrupa").setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// The button is found by its type in the bar created in initLayout.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		sGrupeForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void setIdFbLocationPrepareFieldVisible(boolean visible) {
		sGrupeForm.getField("idFbLocationPrepare").setVisible(visible);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

}
