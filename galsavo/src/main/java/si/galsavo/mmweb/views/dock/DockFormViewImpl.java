/*
 * Builds a Vaadin window with a form for editing one Nnpomol record and exposes setters the
 * presenter uses to shape it. init binds the given bean to a BeanFieldGroup, creates each bound
 * field through a FieldCreator, and lays them out in a two-column bordered grid above a shared
 * buttons layout. Most other methods look up fields in nnpomolForm, svgNameCustomField or
 * nnpomolContentGrid, so they must run only after init. Otherwise those fields are still null.
 * Messages, file picking and closing are handed to the proxy's window manager, view shower and the
 * base window.
 */
package si.galsavo.mmweb.views.dock;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomField;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class DockFormViewImpl extends BaseViewWindowImpl implements DockFormView {
	
	/**
	 * Bound to the edited bean. The setters below fetch its fields by property id, such as "sifra"
	 * or "nnlocationId".
	 */
	private BeanFieldGroup<Nnpomol> nnpomolForm;
	private FieldCreator<Nnpomol> nnpomolFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	private GridLayout nnpomolContentGrid;
	/**
	 * Kept as a field so the presenter can later enable or fill the svgName text box and its
	 * search and remove buttons.
	 */
	private CustomField svgNameCustomField;
	
	public DockFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String usageText) {
		setCaption(usageText);
	}

	@Override
	public void init(Nnpomol nnpomol, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist first, because initLayout draws every component
		// from nnpomolFieldCreator.
		initFormsAndFieldCreators(nnpomol, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnpomol nnpomol, Map<String, ListDataSource<?>> dataSourceMap) {
		// The data source map is handed to the field creator together with the form. The caller
		// fills it; for example, the search presenter supplies the location list under
		// "nnlocationId".
		nnpomolForm = getProxy().getWebUtilityManager().createFormForBean(Nnpomol.class, nnpomol);
		nnpomolFieldCreator = new FieldCreator<>(Nnpomol.class, nnpomolForm, dataSourceMap, getPresenterEventBus(), nnpomol,
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The rows filled below run from 0 to 10, eleven in all, across columns 0 and 1. That
		// matches the 2 and 11 passed here.
		nnpomolContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 11, getProxy().getStyleGenerator());

		Component nnlocationIdField = nnpomolFieldCreator.createComponentByPropertyID("nnlocationId");
		// Widened to full width because it spans both columns on the first row.
		nnlocationIdField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component sifraField = nnpomolFieldCreator.createComponentByPropertyID("sifra");
		Component nazivField = nnpomolFieldCreator.createComponentByPropertyID("naziv");
		Component interniOpisField = nnpomolFieldCreator.createComponentByPropertyID("interniOpis");
		Component nnpomolTypeField = nnpomolFieldCreator.createComponentByPropertyID("nnpomolType");
		Component dolzinaField = nnpomolFieldCreator.createComponentByPropertyID("dolzina");
		Component sirinaField = nnpomolFieldCreator.createComponentByPropertyID("sirina");
		Component visinaField = nnpomolFieldCreator.createComponentByPropertyID("visina");
		Component barvaField = nnpomolFieldCreator.createComponentByPropertyID("barva");
		Component accessCodeField = nnpomolFieldCreator.createComponentByPropertyID("accessCode");
		Component sortField = nnpomolFieldCreator.createComponentByPropertyID("sort");
		Component hotspotField = nnpomolFieldCreator.createComponentByPropertyID("hotspot");
		Component hotspotZoomField = nnpomolFieldCreator.createComponentByPropertyID("hotspotZoom");
		
		// The cast assumes the field creator returns a BasicTextField for "svgName". Any other
		// type throws ClassCastException here.
		BasicTextField svgNameField = (BasicTextField)nnpomolFieldCreator.createDisabledComponentByPropertyID("svgName");
		// The disabled text box is wrapped in a CustomField together with FileData, and the
		// getters below use its search and remove buttons.
		svgNameCustomField = new CustomField(getPresenterEventBus(), "svgName", FileData.class, svgNameField, true);
		svgNameField.setWidth(225, Sizeable.Unit.POINTS);
		
		Component svgOblikaTopTextArea = nnpomolFieldCreator.createComponentByPropertyID("svgOblikaTop");
		// Both SVG text areas fill the width of their two-column row and get a fixed height of 50
		// points.
		svgOblikaTopTextArea.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		svgOblikaTopTextArea.setHeight(50, Sizeable.Unit.POINTS);
		Component svgOblikaFrontTextArea = nnpomolFieldCreator.createComponentByPropertyID("svgOblikaFront");
		svgOblikaFrontTextArea.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		svgOblikaFrontTextArea.setHeight(50, Sizeable.Unit.POINTS);
		Component dockwalkField = nnpomolFieldCreator.createComponentByPropertyID("dockwalk");
		Component transparentnostField = nnpomolFieldCreator.createComponentByPropertyID("transparentnost");
		
		// Each pair of fields shares a row, and spanning fields take columns 0 to 1. Tracing the
		// increments, svgName lands on row 7 and dockwalk on row 10.
		int row = 0;
		nnpomolContentGrid.addComponent(nnlocationIdField, 0, row, 1, row);
		row++;
		nnpomolContentGrid.addComponent(sifraField, 0, row);
		nnpomolContentGrid.addComponent(nazivField, 1, row);
		row++;
		nnpomolContentGrid.addComponent(interniOpisField, 0, row);
		nnpomolContentGrid.addComponent(nnpomolTypeField, 1, row);
		row++;
		nnpomolContentGrid.addComponent(dolzinaField, 0, row);
		nnpomolContentGrid.addComponent(sirinaField, 1, row);
		row++;
		nnpomolContentGrid.addComponent(visinaField, 0, row);
		nnpomolContentGrid.addComponent(barvaField, 1, row);
		row++;
		nnpomolContentGrid.addComponent(accessCodeField, 0, row);
		nnpomolContentGrid.addComponent(sortField, 1, row);
		row++;
		nnpomolContentGrid.addComponent(hotspotField, 0, row);
		nnpomolContentGrid.addComponent(hotspotZoomField, 1, row);
		row++;
		nnpomolContentGrid.addComponent(svgNameCustomField, 0, row, 1, row);
		row++;
		nnpomolContentGrid.addComponent(svgOblikaTopTextArea, 0, row, 1, row);
		row++;
		nnpomolContentGrid.addComponent(svgOblikaFrontTextArea, 0, row, 1, row);
		row++;
		nnpomolContentGrid.addComponent(dockwalkField, 0, row);
		nnpomolContentGrid.addComponent(transparentnostField, 1, row);
		
		nnpomolContentGrid.setComponentAlignment(hotspotField, Alignment.BOTTOM_LEFT);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The grid is added before the buttons, so the buttons appear below the form in the
		// window's layout.
		getLayout().addComponents(nnpomolContentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}
	
	@Override
	public void showError(String errorMessage) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errorMessage);		
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setLokacijaFieldInputRequired() {
		// The required marker is set through the field creator on the field bound to
		// "nnlocationId", not on the laid-out component variable.
		nnpomolFieldCreator.setInputRequiredForField(nnpomolForm.getField("nnlocationId"));
	}
	
	@Override
	public void setSifraFieldInputRequired() {
		nnpomolFieldCreator.setInputRequiredForField(nnpomolForm.getField("sifra"));
	}
	
	@Override
	public void setNazivFieldInputRequired() {
		nnpomolFieldCreator.setInputRequiredForField(nnpomolForm.getField("naziv"));
	}
	
	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		nnpomolForm.getField("sifra").setEnabled(enabled);
	}
	
	@Override
	public void setSvgNameTextFieldEnabled(boolean enabled) {
		// The three svgName controls, text box, search button and remove button, are enabled
		// separately, so the presenter can allow one without the others.
		svgNameCustomField.getTextField().setEnabled(enabled);
	}
	
	@Override
	public void setSvgSearchButtonEnabled(boolean enabled) {
		svgNameCustomField.getSearchButton().setEnabled(enabled);
	}
	
	@Override
	public void setSvgDeleteButtonEnabled(boolean enabled) {
		svgNameCustomField.getRemoveButton().setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		nnpomolForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void setSvgNameFieldValue(String fileName) {
		svgNameCustomField.getTextField().setValue(fileName);
	}

	@Override
	public void replaceDolzinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// Uses both the form and the grid, so it needs init to have run. The property id "dolzina"
		// selects which bound field in the grid is replaced.
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(),
				"dolzina", nnpomolForm, nnpomolContentGrid, getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceSirinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(),
				"sirina", nnpomolForm, nnpomolContentGrid, getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceVisinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(),
				"visina", nnpomolForm, nnpomolContentGrid, getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void showFileDataManagerView(boolean showConfirmSelectionOption, FileData fileDataFilterData) {
		// This window's presenter event bus is passed on with the confirm-selection flag and the
		// filter for the file-data view.
		getProxy().getViewShower().showFileDataManagerView(getPresenterEventBus(), showConfirmSelectionOption, fileDataFilterData);
	}
}
