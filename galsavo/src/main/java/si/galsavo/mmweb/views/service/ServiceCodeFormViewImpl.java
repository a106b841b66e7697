/*
 * Shows a window that edits one service-code bean through a form bound to that bean. init builds
 * the bound form and its field creator first, then lays the created components out in a
 * four-column grid. The presenter then drives the window through the interface methods: it
 * enables, hides or fills fields by property id, reads the comment-builder values, refreshes the
 * work-type table and opens child views. The buttons here only post events on the presenter bus,
 * and all field and button members stay null until init has run.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MNnstomarDavek;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.utils.data.ItemTranslationData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.events.main.TaxEvents;
import si.galsavo.mmweb.events.main.TranslationEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicTextField;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

/**
 * Every property id passed to the form lookups below must be one that initLayout or its helpers
 * created through the field creator.
 */
public class ServiceCodeFormViewImpl extends BaseViewWindowImpl implements ServiceCodeFormView {

	/**
	 * Bound to the bean given to init, so field edits are made against that instance; every by-id
	 * getter and setter reads its fields from here.
	 */
	private BeanFieldGroup<MNnstomar> serviceCodeForm;
	private FieldCreator<MNnstomar> serviceCodeFieldCreator;
	/**
	 * Assigned in getLocationLayout, so setSelectLocationsButtonVisible works only after
	 * initLayout has run.
	 */
	private TableButton selectLocationsButton;
	/**
	 * Assigned in initLayout, so setComplexTaxButtonVisible depends on init having run.
	 */
	private TableButton complexTaxButton;
	/**
	 * Assigned in getServiceWorkTypesLayout; updateServiceWorkTypesTable writes into it.
	 */
	private CustomTable<Tipservis> serviceWorkTypesTable;
	
	public ServiceCodeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(MNnstomar serviceCode, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because every component in the
		// layout is created through the field creator.
		initFormsAndFieldCreators(serviceCode, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(MNnstomar serviceCode, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created around the given serviceCode instance, so the fields show and edit
		// that same bean.
		serviceCodeForm = getProxy().getWebUtilityManager().createFormForBean(MNnstomar.class, serviceCode);
		// The creator gets the form, the data-source map and the presenter bus, which ties each
		// component it creates to this form.
		serviceCodeFieldCreator = new FieldCreator<>(MNnstomar.class, serviceCodeForm, dataSourceMap, getPresenterEventBus(), 
				serviceCode, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Four columns by twelve rows: the rows below run from index 0 to 11, so a new row also
		// needs the row count raised here.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(4, 12, getProxy().getStyleGenerator());
		
		Component sifraField = serviceCodeFieldCreator.createComponentByPropertyID("sifra");
		Component filterField = serviceCodeFieldCreator.createComponentByPropertyID("filter");
		Component ngrupaField = serviceCodeFieldCreator.createComponentByPropertyID("ngrupa");
		
		Component opisField = serviceCodeFieldCreator.createComponentByPropertyID("opis");
		// opis spans columns 0 and 1 below, and full width lets it fill both cells.
		opisField.setWidth(100, Unit.PERCENTAGE);
		
		Component valutaField = serviceCodeFieldCreator.createComponentByPropertyID("valuta");
		Component idDavekField = serviceCodeFieldCreator.createComponentByPropertyID("idDavek");
		Component enotaField = serviceCodeFieldCreator.createComponentByPropertyID("enota");
		Component cranePlannerColorField = serviceCodeFieldCreator.createComponentByPropertyID("cranePlannerColor");
		Component craneTimeUnitField = serviceCodeFieldCreator.createComponentByPropertyID("craneTimeUnit");
		
		Component craneOppositeServiceField = serviceCodeFieldCreator.createComponentByPropertyID("craneOppositeService");
		// Reads the caption the creator just assigned and prefixes the translated CRANE_NS text,
		// so a caption "Opposite" becomes "<translation> - Opposite"; it must run after the
		// component is created.
		craneOppositeServiceField.setCaption(getProxy().getTranslation("CRANE_NS") + " - " + craneOppositeServiceField.getCaption());
		
		Component craneOperationTypeField = serviceCodeFieldCreator.createComponentByPropertyID("craneOperationType");
		
		Component idVoucherTypeField = serviceCodeFieldCreator.createComponentByPropertyID("idVoucherType");
		Component voucherAmountField = serviceCodeFieldCreator.createComponentByPropertyID("voucherAmount");
		Component minPriceField = serviceCodeFieldCreator.createComponentByPropertyID("minPrice");
		
		Component komentarBuildField = serviceCodeFieldCreator.createComponentByPropertyID("komentarBuild");
		komentarBuildField.setWidth(100, Unit.PERCENTAGE);
		Component commentBuilderTypeField = serviceCodeFieldCreator.createComponentByPropertyID("commentBuilderType");
		// The builder-type combo sits beside its comment field without a caption, and the bottom
		// alignment set further down lines it up with the input box.
		commentBuilderTypeField.setCaption(null);
		
		// serviceCommentBuild and its builder type below follow the same pattern as the
		// komentarBuild pair.
		Component serviceCommentFieldField = serviceCodeFieldCreator.createComponentByPropertyID("serviceCommentBuild");
		serviceCommentFieldField.setWidth(100, Unit.PERCENTAGE);
		Component serviceCommentbuilderTypeField = serviceCodeFieldCreator.createComponentByPropertyID("serviceCommentBuilderType");
		serviceCommentbuilderTypeField.setCaption(null);
		
		Component workersField = serviceCodeFieldCreator.createComponentByPropertyID("workers");
		Component liveaboardField = serviceCodeFieldCreator.createComponentByPropertyID("liveaboard");
		Component occupancyField = serviceCodeFieldCreator.createComponentByPropertyID("occupancy");
		Component metodaField = serviceCodeFieldCreator.createComponentByPropertyID("metoda");
		Component subleaseField = serviceCodeFieldCreator.createComponentByPropertyID("sublease");
		Component privezFieldField = serviceCodeFieldCreator.createComponentByPropertyID("privez");
		Component berthIncomeField = serviceCodeFieldCreator.createComponentByPropertyID("berthIncome");
		Component berthYieldField = serviceCodeFieldCreator.createComponentByPropertyID("berthYield");
		Component contractExtensionField = serviceCodeFieldCreator.createComponentByPropertyID("contractExtension");
		Component contractPriceField = serviceCodeFieldCreator.createComponentByPropertyID("contractPrice");
		Component nightsPriceField = serviceCodeFieldCreator.createComponentByPropertyID("nightsPrice");
		Component departureCheckField = serviceCodeFieldCreator.createComponentByPropertyID("departureCheck");
		Component webAppUseField = serviceCodeFieldCreator.createComponentByPropertyID("webAppUse");
		Component portalField = serviceCodeFieldCreator.createComponentByPropertyID("portal");
		Component aktField = serviceCodeFieldCreator.createComponentByPropertyID("akt");
		
		// Clicking the button posts ShowTaxRateServiceManagerViewEvent on the presenter bus;
		// nothing in this class handles the click itself.
		complexTaxButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("TAX_RATES"), 
				new TaxEvents.ShowTaxRateServiceManagerViewEvent());
		complexTaxButton.setWidth(130, Unit.POINTS);
		
		// The row counter moves down one grid row per group, and the five-argument addComponent
		// calls span from the first column to the third in that row.
		int row = 0;
		contentGrid.addComponent(sifraField, 0, row);
		contentGrid.addComponent(getLocationLayout(), 1, row);
		contentGrid.addComponent(filterField, 2, row);
		contentGrid.addComponent(ngrupaField, 3, row);
		row++;
		// The description takes columns 0 and 1, and the internal description with its translation
		// link takes columns 2 and 3.
		contentGrid.addComponent(opisField, 0, row, 1, row);
		contentGrid.addComponent(getInternalDescriptionLayout(), 2, row, 3, row);
		row++;
		contentGrid.addComponent(valutaField, 0, row);
		contentGrid.addComponent(idDavekField, 1, row);
		contentGrid.addComponent(enotaField, 2, row);
		contentGrid.addComponent(complexTaxButton, 3, row);
		row++;
		contentGrid.addComponent(cranePlannerColorField, 0, row);
		contentGrid.addComponent(craneTimeUnitField, 1, row);
		contentGrid.addComponent(craneOppositeServiceField, 2, row);
		contentGrid.addComponent(craneOperationTypeField, 3, row);
		row++;
		contentGrid.addComponent(idVoucherTypeField, 0, row);
		contentGrid.addComponent(voucherAmountField, 1, row);
		contentGrid.addComponent(minPriceField, 2, row);
		row++;
		// The comment field spans columns 0 to 2, leaving column 3 for its builder-type combo.
		contentGrid.addComponent(komentarBuildField, 0, row, 2, row);
		contentGrid.addComponent(commentBuilderTypeField, 3, row);
		row++;
		contentGrid.addComponent(serviceCommentFieldField, 0, row, 2, row);
		contentGrid.addComponent(serviceCommentbuilderTypeField, 3, row);
		row++;
		// The work-type table and its add row take a whole grid row across all four columns.
		contentGrid.addComponent(getServiceWorkTypesLayout(), 0, row, 3, row);
		row++;
		contentGrid.addComponent(workersField, 0, row);
		contentGrid.addComponent(liveaboardField, 1, row);
		contentGrid.addComponent(occupancyField, 2, row);
		contentGrid.addComponent(metodaField, 3, row);
		row++;
		contentGrid.addComponent(subleaseField, 0, row);
		contentGrid.addComponent(privezFieldField, 1, row);
		contentGrid.addComponent(berthIncomeField, 2, row);
		contentGrid.addComponent(berthYieldField, 3, row);
		row++;
		contentGrid.addComponent(contractExtensionField, 0, row);
		contentGrid.addComponent(contractPriceField, 1, row);
		contentGrid.addComponent(nightsPriceField, 2, row);
		contentGrid.addComponent(departureCheckField, 3, row);
		row++;
		contentGrid.addComponent(webAppUseField, 0, row);
		contentGrid.addComponent(portalField, 1, row);
		// On the last row, index 11, column 3 is left empty.
		contentGrid.addComponent(aktField, 2, row);
		
		// These components have no caption, so bottom alignment puts them level with the input
		// boxes of captioned neighbours instead of with their captions.
		contentGrid.setComponentAlignment(complexTaxButton, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(commentBuilderTypeField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(serviceCommentbuilderTypeField, Alignment.BOTTOM_LEFT);
		
		// The common buttons go below the grid in the window's own layout, not inside the grid.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	/**
	 * Besides returning the layout, this assigns selectLocationsButton as a side effect.
	 */
	private HorizontalLayout getLocationLayout() {
		HorizontalLayout locationLayout = new HorizontalLayout();
		locationLayout.setSpacing(true);
		Component nnlocationIdField = serviceCodeFieldCreator.createComponentByPropertyID("nnlocationId");
		nnlocationIdField.setWidth(110, Unit.POINTS);
		locationLayout.addComponent(nnlocationIdField);
		
		// The link button posts ShowLocationMultipleSelectionFormViewEvent on the presenter bus
		// when clicked.
		selectLocationsButton = getProxy().getWebUtilityManager().createTableButtonLink(getPresenterEventBus(), 
				new LocationEvents.ShowLocationMultipleSelectionFormViewEvent());
		locationLayout.addComponent(selectLocationsButton);
		locationLayout.setComponentAlignment(selectLocationsButton, Alignment.BOTTOM_LEFT);
		return locationLayout;
	}
	
	/**
	 * Groups the internal description field with a link button that posts
	 * ShowItemTranslationFormViewEvent on the presenter bus.
	 */
	private HorizontalLayout getInternalDescriptionLayout() {
		HorizontalLayout internalDescriptionLayout = new HorizontalLayout();
		internalDescriptionLayout.setSpacing(true);
		Component interniOpisField = serviceCodeFieldCreator.createComponentByPropertyID("interniOpis");
		interniOpisField.setWidth(243, Unit.POINTS);
		internalDescriptionLayout.addComponent(interniOpisField);
		
		TableButton serviceTranslationsButton = getProxy().getWebUtilityManager().createTableButtonLink(getPresenterEventBus(), 
				new TranslationEvents.ShowItemTranslationFormViewEvent());
		internalDescriptionLayout.addComponent(serviceTranslationsButton);
		internalDescriptionLayout.setComponentAlignment(serviceTranslationsButton, Alignment.BOTTOM_LEFT);
		return internalDescriptionLayout;
	}

	/**
	 * Builds the work-type table with a DELETED column of delete buttons, and puts a labelled
	 * workType field under it for adding entries; it assigns serviceWorkTypesTable as a side
	 * effect.
	 */
	private VerticalLayout getServiceWorkTypesLayout() {
		serviceWorkTypesTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), 
				Tipservis.class, "sifra");
		serviceWorkTypesTable.setCaption(getProxy().getTranslation("WORK_TYPE_NP"));
		serviceWorkTypesTable.setWidth(100, Unit.PERCENTAGE);
		// The fixed 100-point height keeps the table small inside its grid row whatever its row
		// count.
		serviceWorkTypesTable.setHeight(100, Unit.POINTS);
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("DELETED", new DeleteButtonColumnGenerator(
				getPresenterEventBus(), getProxy().getLocale(), null, true));
		serviceWorkTypesTable.addExtraColumns(deleteExtraColumn);
		
		Label addWorkTypeLabel = new Label(getProxy().getTranslation("ADD_WORK_TYPE"));
		Component workTypeField = serviceCodeFieldCreator.createComponentByPropertyID("workType");
		// The caption is cleared because the ADD_WORK_TYPE label beside the field serves as its
		// caption.
		workTypeField.setCaption(null);
		
		HorizontalLayout workTypesSelectionLayout = new HorizontalLayout();
		workTypesSelectionLayout.setSpacing(true);
		workTypesSelectionLayout.addComponents(addWorkTypeLabel, workTypeField);
		
		VerticalLayout serviceWorkTypesLayout = new VerticalLayout();
		serviceWorkTypesLayout.addComponents(serviceWorkTypesTable, workTypesSelectionLayout);
		serviceWorkTypesLayout.setSpacing(true);
		return serviceWorkTypesLayout;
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
	public void setSifraFieldInputRequired() {
		// The field is looked up in the bound form by property id, so it is the component created
		// from sifra in initLayout.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(serviceCodeForm.getField("sifra"));		
	}
	
	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(serviceCodeForm.getField("opis"));
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// The id must name a field bound in the form; getField gives null for any other id and the
		// call then throws.
		serviceCodeForm.getField(id).setEnabled(enabled);			
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		serviceCodeForm.getField(id).setVisible(visible);			
	}
	
	@Override
	public void setSelectLocationsButtonVisible(boolean visible) {
		selectLocationsButton.setVisible(visible);
	}
	
	@Override
	public void setComplexTaxButtonVisible(boolean visible) {
		complexTaxButton.setVisible(visible);
	}
	
	@Override
	public String getKomentarBuildValue() {
		// getConvertedValue gives the value in the bean property's type, cast to String here; the
		// lookup throws if the field is not a TextField.
		return (String) ((TextField) serviceCodeForm.getField("komentarBuild")).getConvertedValue();
	}
	
	@Override
	public String getServiceCommentBuildValue() {
		return (String) ((TextField) serviceCodeForm.getField("serviceCommentBuild")).getConvertedValue();
	}

	@Override
	public String getKomentarBuilderTypeValue() {
		// Returns the combo's selected item through getValue, whereas
		// getServiceCommentBuilderTypeValue reads the converted value.
		return (String) ((BasicComboBox) serviceCodeForm.getField("commentBuilderType")).getValue();
	}
	
	@Override
	public String getServiceCommentBuilderTypeValue() {
		return (String) ((BasicComboBox) serviceCodeForm.getField("serviceCommentBuilderType")).getConvertedValue();
	}
	
	/**
	 * The id must name a BasicTextField; setConvertedValue takes a model-type value and lets the
	 * field convert it for display.
	 */
	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((BasicTextField) serviceCodeForm.getField(id)).setConvertedValue(value);
	}
	
	@Override
	public void setCheckBoxFieldValueById(String id, Boolean value) {
		((BasicCheckBox) serviceCodeForm.getField(id)).setValue(value);
	}
	
	@Override
	public void showItemTranslationFormView(ItemTranslationData itemTranslationData) {
		getProxy().getViewShower().showItemTranslationFormView(getPresenterEventBus(), itemTranslationData);
	}
	
	@Override
	public void updateServiceWorkTypesTable(List<Tipservis> workTypes) {
		// Replaces the rows of the work-type table with the given list through the table's helper.
		serviceWorkTypesTable.getTcHelper().updateData(workTypes);
	}
	
	@Override
	public void showLocationMultipleSelectionFormView(List<Long> selectedLocationIds) {
		getProxy().getViewShower().showLocationMultipleSelectionFormView(getPresenterEventBus(), selectedLocationIds);
	}
	
	@Override
	public void showTaxRateServiceManagerView(MNnstomarDavek sdavek) {
		getProxy().getViewShower().showTaxRateServiceManagerView(getPresenterEventBus(), sdavek);
	}
}
