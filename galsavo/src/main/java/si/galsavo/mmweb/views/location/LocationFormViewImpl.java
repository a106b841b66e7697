/*
 * Builds and drives a Vaadin window that edits one Nnlocation bean for a presenter. init binds the
 * bean to a BeanFieldGroup, creates one component per bean property through a FieldCreator, and
 * places them on a bordered grid above a shared button bar. Every later call (requiring fields,
 * swapping measure components, toggling the svg controls) reads the form, field creator, grid or
 * custom field that init stored, so init must run before any of them. Child windows and user
 * actions go through the same presenter event bus; only the file data manager window is kept, so
 * that it can be closed again.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Window;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnlocationFiles;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.FileUploadButton;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomField;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class LocationFormViewImpl extends BaseViewWindowImpl implements LocationFormView {

	/**
	 * Binds the edited Nnlocation to the generated fields; set once in init and read later to find
	 * fields by property id.
	 */
	private BeanFieldGroup<Nnlocation> locationForm;
	/**
	 * Creates each field from a property id against locationForm and the data sources passed to
	 * init.
	 */
	private FieldCreator<Nnlocation> locationFilterFieldCreator;
	/**
	 * Last file data manager window opened by showFileDataManagerView; null until that method
	 * runs.
	 */
	private Window fileDataManagerView;
	
	private CommonButtonsLayout commonButtonsLayout;
	/**
	 * Wraps the disabled svg text field together with the search and remove buttons that the svg
	 * setters toggle.
	 */
	private CustomField svgIdCustomField;
	private FileUploadButton editLocationFilesButton;
	
	/**
	 * Holds every form field; the dual measure replacements look components up in this grid, so it
	 * must already be filled.
	 */
	private GridLayout locationContentGrid;
	
	/**
	 * The arguments go unchanged to the base window; nothing is built here, since the layout waits
	 * for init.
	 */
	public LocationFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnlocation location, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because every component in the
		// layout is created through them.
		initFormsAndFieldCreators(location, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnlocation location, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created first because the FieldCreator below takes it and binds each field
		// it creates into it.
		this.locationForm = getProxy().getWebUtilityManager().createFormForBean(Nnlocation.class, location);
		this.locationFilterFieldCreator = new FieldCreator<>(Nnlocation.class, locationForm, dataSourceMap, getPresenterEventBus(), location, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The layout below only uses columns 0 to 3 and rows 0 to 10; a component placed outside
		// the grid or over an occupied cell makes Vaadin throw.
		locationContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(4, 13, getProxy().getStyleGenerator());
		
		Component stevilkaField = locationFilterFieldCreator.createComponentByPropertyID("stevilka");
		Component sifraField = locationFilterFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = locationFilterFieldCreator.createComponentByPropertyID("opis");
			opisField.setWidth(100f, Unit.PERCENTAGE);
		Component interniOpisField = locationFilterFieldCreator.createComponentByPropertyID("interniOpis");
			interniOpisField.setWidth(100f, Unit.PERCENTAGE);
		Component storeIdField = locationFilterFieldCreator.createComponentByPropertyID("storeId");
		Component terminalIdField = locationFilterFieldCreator.createComponentByPropertyID("terminalId");
		
		Component documentNumberingCodeField = locationFilterFieldCreator.createComponentByPropertyID("documentNumberingCode");
		Component merchantUuidField = locationFilterFieldCreator.createComponentByPropertyID("merchantUuid");
		Component apiKeyField = locationFilterFieldCreator.createComponentByPropertyID("apiKey");
		Component apiPassphraseField = locationFilterFieldCreator.createComponentByPropertyID("apiPassphrase");
		Component creditCardCommissionField = locationFilterFieldCreator.createComponentByPropertyID("creditCardCommission");
		
		Component dolzinaField = locationFilterFieldCreator.createComponentByPropertyID("dolzina");
		Component sirinaField = locationFilterFieldCreator.createComponentByPropertyID("sirina");
		
		Component pictureUnitMeterRatioField = locationFilterFieldCreator.createComponentByPropertyID("pictureUnitMeterRatio");
		Component pictureUnitMeterRatioShelfField = locationFilterFieldCreator.createComponentByPropertyID("pictureUnitMeterRatioShelf");
			// Appends a translated suffix to the generated caption; a field whose caption is "X"
			// with a translation "Y" is shown as "X - Y".
			pictureUnitMeterRatioShelfField.setCaption(pictureUnitMeterRatioShelfField.getCaption() + " - " + getProxy().getTranslation("SHELF_NS"));
		Component profitCenterField = locationFilterFieldCreator.createComponentByPropertyID("profitCenter");
		Component profitCenterInternalField = locationFilterFieldCreator.createComponentByPropertyID("profitCenterInternal");
		
		// Cast to BasicTextField so the width can be set and the field wrapped below; a different
		// component type from the creator would throw ClassCastException here.
		BasicTextField svgField = (BasicTextField) locationFilterFieldCreator.createDisabledComponentByPropertyID("svg");
		// The svg field enters the grid only through this wrapper, never on its own.
		svgIdCustomField = new CustomField(getPresenterEventBus(), "svg", FileData.class, svgField, true);
			svgField.setWidth(225f, Unit.POINTS);
		
		Component defaultBerthLocationField = locationFilterFieldCreator.createComponentByPropertyID("defaultBerthLocation");
		Component barvaField = locationFilterFieldCreator.createComponentByPropertyID("barva");
		
		Component subleaseOwnerPaymentShareField = locationFilterFieldCreator.createComponentByPropertyID("subleaseOwnerPaymentShare");
		Component subleaseCalculationTypeField = locationFilterFieldCreator.createComponentByPropertyID("subleaseCalculationType");
		Component subleaseInvoiceDateField = locationFilterFieldCreator.createComponentByPropertyID("subleaseInvoiceDate");
		Component subleaseAmountSplitField = locationFilterFieldCreator.createComponentByPropertyID("subleaseAmountSplit");
		
		Component siteCodeField = locationFilterFieldCreator.createComponentByPropertyID("siteCode");
		Component idGroupField = locationFilterFieldCreator.createComponentByPropertyID("idGroup");
		Component managerField = locationFilterFieldCreator.createComponentByPropertyID("manager");
		Component contractQuoteExpirationDaysField = locationFilterFieldCreator.createComponentByPropertyID("contractQuoteExpirationDays");
			// Replaces the generated caption entirely: translations A, B and C give the caption
			// "A/B - C".
			contractQuoteExpirationDaysField.setCaption(getProxy().getTranslation("CONTRACT_NS") + "/" + getProxy().getTranslation("QUOTE_NS")
															+ " - " + getProxy().getTranslation("EXPIRY_DAYS"));
		
		Component svgOblikaTopField = locationFilterFieldCreator.createComponentByPropertyID("svgOblikaTop");
			svgOblikaTopField.setWidth(100f, Unit.PERCENTAGE);
			svgOblikaTopField.setHeight(50f, Unit.POINTS);
		
		Component reservationProcessField = locationFilterFieldCreator.createComponentByPropertyID("reservationProcess");
		Component payableReservationField = locationFilterFieldCreator.createComponentByPropertyID("payableReservation");
		Component contractServicesOnSignatureField = locationFilterFieldCreator.createComponentByPropertyID("contractServicesOnSignature");
		Component contractInvoiceOnSignatureField = locationFilterFieldCreator.createComponentByPropertyID("contractInvoiceOnSignature");
		
		Component aktField = locationFilterFieldCreator.createComponentByPropertyID("akt");
		
		// Clicking posts a new EditLocationFilesEvent on the presenter bus; the presenter decides
		// what follows.
		editLocationFilesButton = new FileUploadButton(getPresenterEventBus(), getProxy().getTranslation("LOGO_UPLOAD"),
				new LocationEvents.EditLocationFilesEvent());
			editLocationFilesButton.setWidth(130f, Unit.POINTS);
		
		// Each row++ starts the next grid row; a four-argument addComponent spans from the first
		// column to the last column given, inclusive.
		int row = 0;
		locationContentGrid.addComponent(stevilkaField, 0, row);
		locationContentGrid.addComponent(sifraField, 1, row);
		locationContentGrid.addComponent(dolzinaField, 2, row);
		locationContentGrid.addComponent(sirinaField, 3, row);
		
		row++;
		// Both descriptions span two columns each, filling the row, which is why their widths were
		// set to 100 percent.
		locationContentGrid.addComponent(opisField, 0, row, 1, row);
		locationContentGrid.addComponent(interniOpisField, 2, row, 3, row);
		
		row++;
		locationContentGrid.addComponent(storeIdField, 0, row);
		locationContentGrid.addComponent(terminalIdField, 1, row);
		locationContentGrid.addComponent(documentNumberingCodeField, 2, row);
		locationContentGrid.addComponent(editLocationFilesButton, 3, row);
		
		row++;
		locationContentGrid.addComponent(merchantUuidField, 0, row);
		locationContentGrid.addComponent(apiKeyField, 1, row);
		locationContentGrid.addComponent(apiPassphraseField, 2, row);
		locationContentGrid.addComponent(creditCardCommissionField, 3, row);
		
		row++;
		locationContentGrid.addComponent(pictureUnitMeterRatioField, 0, row);
		locationContentGrid.addComponent(pictureUnitMeterRatioShelfField, 1, row);
		locationContentGrid.addComponent(profitCenterField, 2, row);
		locationContentGrid.addComponent(profitCenterInternalField, 3, row);
		
		row++;
		locationContentGrid.addComponent(svgIdCustomField, 0, row, 1, row);
		locationContentGrid.addComponent(defaultBerthLocationField, 2, row);
		locationContentGrid.addComponent(barvaField, 3, row);
		
		row++;
		locationContentGrid.addComponent(subleaseOwnerPaymentShareField, 0, row);
		locationContentGrid.addComponent(subleaseCalculationTypeField, 1, row);
		locationContentGrid.addComponent(subleaseInvoiceDateField, 2, row);
		locationContentGrid.addComponent(subleaseAmountSplitField, 3, row);
		
		row++;
		locationContentGrid.addComponent(siteCodeField, 0, row);
		locationContentGrid.addComponent(idGroupField, 1, row);
		locationContentGrid.addComponent(managerField, 2, row);
		locationContentGrid.addComponent(contractQuoteExpirationDaysField, 3, row);
		
		row++;
		// Spans all four columns, matching its 100 percent width.
		locationContentGrid.addComponent(svgOblikaTopField, 0, row, 3, row);
		
		row++;
		locationContentGrid.addComponent(reservationProcessField, 0, row);
		locationContentGrid.addComponent(payableReservationField, 1, row);
		locationContentGrid.addComponent(contractServicesOnSignatureField, 2, row, 3, row);
		
		row++;
		locationContentGrid.addComponent(aktField, 0, row);
		// Column 1 of this last row is left empty.
		locationContentGrid.addComponent(contractInvoiceOnSignatureField, 2, row, 3, row);
		
		// Aligned to the bottom so these two line up with the captioned fields beside them.
		locationContentGrid.setComponentAlignment(editLocationFilesButton, Alignment.BOTTOM_LEFT);
		locationContentGrid.setComponentAlignment(aktField, Alignment.BOTTOM_LEFT);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// Added in this order, so the button bar comes after the grid.
		getLayout().addComponents(locationContentGrid, commonButtonsLayout);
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
	public void replaceDolzinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		String componentPropertyId = "dolzina";
		
		// Finds the field bound to "dolzina" through locationForm and swaps its grid cell for a
		// dual measure component; it only works after initLayout has placed that field.
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), componentPropertyId, locationForm, locationContentGrid,
				getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void replaceSirinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		String componentPropertyId = "sirina";
		
		// Same lookup and swap as the dolzina method, here for the "sirina" field.
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), componentPropertyId, locationForm, locationContentGrid,
				getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void setSifraFieldInputRequired() {
		// Fetches the already bound field from the form, so it must be called after init.
		locationFilterFieldCreator.setInputRequiredForField(locationForm.getField("sifra"));
	}
	
	@Override
	public void setOpisFieldInputRequired() {
		locationFilterFieldCreator.setInputRequiredForField(locationForm.getField("opis"));
	}

	@Override
	public void setSvgTextFieldEnabled(boolean enabled) {
		// Reaches through the wrapper to its inner text field, which was created disabled.
		svgIdCustomField.getTextField().setEnabled(enabled);
	}
	
	@Override
	public void setSvgSearchButtonEnabled(boolean enabled) {
		svgIdCustomField.getSearchButton().setEnabled(enabled);
	}
	
	@Override
	public void setSvgDeleteButtonEnabled(boolean enabled) {
		svgIdCustomField.getRemoveButton().setEnabled(enabled);
	}
	
	@Override
	public void setEditLocationFilesButtonVisible(boolean visible) {
		editLocationFilesButton.setVisible(visible);
	}

	@Override
	public void setSvgFieldValue(String value) {
		// Writes the text straight into the svg text field shown in the wrapper.
		svgIdCustomField.getTextField().setValue(value);
	}

	@Override
	public void showFileDataManagerView(boolean showConfirmSelectionOption, FileData fileDataFilterData) {
		// Keeps the returned window so that closeFileDataManagerView can close it later.
		fileDataManagerView = getProxy().getViewShower().showFileDataManagerView(getPresenterEventBus(), showConfirmSelectionOption, fileDataFilterData);
	}

	@Override
	public void closeFileDataManagerView() {
		// The check covers a close request before any manager window was shown; after closing, the
		// field still refers to the closed window.
		if(fileDataManagerView != null) {
			fileDataManagerView.close();
		}
	}

	@Override
	public void showLocationFilesManagerView(NnlocationFiles selectedLocationFiles) {
		// The returned window is not kept, so this view cannot close the location files manager
		// itself.
		getProxy().getViewShower().showLocationFilesManagerView(getPresenterEventBus(), selectedLocationFiles);
	}
}
