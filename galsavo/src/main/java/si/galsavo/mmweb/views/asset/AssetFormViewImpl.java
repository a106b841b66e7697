/*
 * Builds and drives the window form for one Asset. init first binds the given asset to a
 * BeanFieldGroup and a FieldCreator, then lays out a two-column bordered grid: parent asset,
 * category and type rows with their lookup links, the asset fields, and buttons that open the
 * files, notes and work order managers. After that the presenter controls the view through setters
 * that look up fields by property id in the bound form, or act on the button fields. The show
 * methods hand off to the proxy's view shower. Setters must wait until init has run, because every
 * field and button is null before it.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Asset;
import si.galsavo.mm.entities.AssetCategory;
import si.galsavo.mm.entities.AssetType;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.VAsset;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNotes;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AssetEvents;
import si.galsavo.mmweb.events.main.DocumentFileEvents;
import si.galsavo.mmweb.events.main.GeneralNoteEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class AssetFormViewImpl extends BaseViewWindowImpl implements AssetFormView {

	/**
	 * Every by-id setter goes through this form, so an id must match a property whose field was
	 * created in initLayout or one of its helper layouts.
	 */
	private BeanFieldGroup<Asset> assetForm;
	private FieldCreator<Asset> assetFieldCreator;
	
	/**
	 * The button fields are assigned only while initLayout builds the layout, so the enable,
	 * visible and caption setters work only after init.
	 */
	private SearchButton parentAssetSearchButton;
	private TableButton typeTableButton;
	private TableButton categoryTableButton;
	private FileButton assetFilesButton;
	private FileButton notesButton;
	private TableButton workOrdersButton;
	private CommonButtonsLayout commonButtonsLayout;
	
	public AssetFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Asset asset, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters, because initLayout creates every component through assetFieldCreator,
		// which must already exist.
		initFormsAndFieldCreators(asset, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Asset asset, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created around the passed asset, so its fields read from and write to that
		// same bean instance.
		assetForm = getProxy().getWebUtilityManager().createFormForBean(Asset.class, asset);
		assetFieldCreator = new FieldCreator<>(Asset.class, assetForm, dataSourceMap, getPresenterEventBus(), asset,
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid has 2 columns and 13 rows, and initLayout fills rows 0 to 12 (parent,
		// category/type, name, description, four paired rows, barcode/last maintenance, active,
		// files/notes, work orders). Adding a row therefore means raising 13.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 13, getProxy().getStyleGenerator());

		// These property id strings must match the ones the setters use later, for example
		// lastMaintenanceDate and idType.
		Component nameField = assetFieldCreator.createComponentByPropertyID("name");
		nameField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component descriptionField = assetFieldCreator.createComponentByPropertyID("description");
		descriptionField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component serialNumberField = assetFieldCreator.createComponentByPropertyID("serialNumber");
		Component registrationNumberField = assetFieldCreator.createComponentByPropertyID("registrationNumber");
		Component insurancePolicyNumberField = assetFieldCreator.createComponentByPropertyID("insurancePolicyNumber");
		Component insuranceExpiryDateField = assetFieldCreator.createComponentByPropertyID("insuranceExpiryDate");
		Component warrantyExpiryDateField = assetFieldCreator.createComponentByPropertyID("warrantyExpiryDate");
		Component managerField = assetFieldCreator.createComponentByPropertyID("manager");
		Component purchasePriceField = assetFieldCreator.createComponentByPropertyID("purchasePrice");
		Component servicingBudgetField = assetFieldCreator.createComponentByPropertyID("servicingBudget");
		Component planFrequencyField = assetFieldCreator.createComponentByPropertyID("planFrequency");
		Component liftCodeField = assetFieldCreator.createComponentByPropertyID("liftCode");
		Component barcodeField = assetFieldCreator.createComponentByPropertyID("barcode");
		Component lastMaintenanceDateField = assetFieldCreator.createComponentByPropertyID("lastMaintenanceDate");
		Component activeField = assetFieldCreator.createComponentByPropertyID("active");
		
		// Each button gets the presenter event bus and a show-manager event. Its translated
		// caption can be replaced later through the matching set...Caption method.
		assetFilesButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("FILE_NP"), 
				new DocumentFileEvents.ShowDocumentFileManagerViewEvent());
		assetFilesButton.setWidth(130, Sizeable.Unit.POINTS);
		notesButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("NOTE_NP"),
				new GeneralNoteEvents.ShowGeneralNotesManagerViewEvent());
		notesButton.setWidth(130, Sizeable.Unit.POINTS);
		workOrdersButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("WORK_ORDERS"),
				new WorkOrderEvents.ShowWorkOrderManagerViewEvent());
		workOrdersButton.setWidth(130, Sizeable.Unit.POINTS);
		
		// row moves down after each line of the grid. The five-argument addComponent calls span
		// columns 0 to 1 of the current row.
		int row = 0;
		contentGrid.addComponent(getParentAssetLayout(), 0, row, 1, row);
		row++;
		// Category goes in column 0 and type in column 1, whatever order the helper methods are
		// declared in.
		contentGrid.addComponent(getCategoryLayout(), 0, row);
		contentGrid.addComponent(getTypeLayout(), 1, row);
		row++;
		contentGrid.addComponent(nameField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(descriptionField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(serialNumberField, 0, row);
		contentGrid.addComponent(registrationNumberField, 1, row);
		row++;
		contentGrid.addComponent(insurancePolicyNumberField, 0, row);
		contentGrid.addComponent(insuranceExpiryDateField, 1, row);
		row++;
		contentGrid.addComponent(warrantyExpiryDateField, 0, row);
		contentGrid.addComponent(managerField, 1, row);
		row++;
		contentGrid.addComponent(purchasePriceField, 0, row);
		contentGrid.addComponent(servicingBudgetField, 1, row);
		row++;
		contentGrid.addComponent(planFrequencyField, 0, row);
		contentGrid.addComponent(liftCodeField, 1, row);
		row++;
		contentGrid.addComponent(barcodeField, 0, row);
		contentGrid.addComponent(lastMaintenanceDateField, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		row++;
		contentGrid.addComponent(assetFilesButton, 0, row);
		contentGrid.addComponent(notesButton, 1, row);
		row++;
		contentGrid.addComponent(workOrdersButton, 0, row);
		
		// activeField is the only grid component that gets its own alignment inside its cell.
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		// setConfirmButtonVisible reaches its confirm button through this layout, so it must be
		// created here before the presenter calls that setter.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// The grid is added above the common buttons, in argument order.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	/**
	 * Builds a row with the parent asset name field at 250 points and a search link. It also
	 * assigns parentAssetSearchButton as a side effect, which setParentAssetSearchButtonEnabled
	 * depends on.
	 */
	private HorizontalLayout getParentAssetLayout() {
		HorizontalLayout parentAssetLayout = new HorizontalLayout();
		parentAssetLayout.setSpacing(true);
		
		Component parentAssetNameField = assetFieldCreator.createComponentByPropertyID("parentAssetName");
		parentAssetNameField.setWidth(250, Sizeable.Unit.POINTS);
		parentAssetLayout.addComponent(parentAssetNameField);

		parentAssetSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), 
				new AssetEvents.ShowAssetSearchViewEvent());
		parentAssetLayout.addComponent(parentAssetSearchButton);
		
		parentAssetLayout.setComponentAlignment(parentAssetSearchButton, Alignment.BOTTOM_LEFT);
		return parentAssetLayout;
	}
	
	/**
	 * Same pattern as the category row: the idType field at 110 points plus a table link that
	 * opens the asset type manager. It assigns typeTableButton.
	 */
	private HorizontalLayout getTypeLayout() {
		HorizontalLayout typeLayout = new HorizontalLayout();
		typeLayout.setSpacing(true);
		
		Component idTypeField = assetFieldCreator.createComponentByPropertyID("idType");
		idTypeField.setWidth(110, Sizeable.Unit.POINTS);
		typeLayout.addComponent(idTypeField);

		typeTableButton = getProxy().getWebUtilityManager().createTableButtonLink(getPresenterEventBus(), 
				new AssetEvents.ShowAssetTypeManagerViewEvent());
		typeLayout.addComponent(typeTableButton);
		
		typeLayout.setComponentAlignment(typeTableButton, Alignment.BOTTOM_LEFT);
		return typeLayout;
	}
	
	/**
	 * Builds the idCategory field at 110 points plus a table link that opens the category manager.
	 * It assigns categoryTableButton, which setCategoryTableButtonEnabled uses.
	 */
	private HorizontalLayout getCategoryLayout() {
		HorizontalLayout categoryLayout = new HorizontalLayout();
		categoryLayout.setSpacing(true);
		
		Component idCategoryField = assetFieldCreator.createComponentByPropertyID("idCategory");
		idCategoryField.setWidth(110, Sizeable.Unit.POINTS);
		categoryLayout.addComponent(idCategoryField);

		categoryTableButton = getProxy().getWebUtilityManager().createTableButtonLink(getPresenterEventBus(), 
				new AssetEvents.ShowAssetCategoryManagerViewEvent());
		categoryLayout.addComponent(categoryTableButton);
		
		categoryLayout.setComponentAlignment(categoryTableButton, Alignment.BOTTOM_LEFT);
		return categoryLayout;
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors are passed the presenter event bus, while showNotification passes
		// only the text.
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
	public void setFieldInputRequiredById(String id) {
		// The field is looked up by property id in assetForm and then marked as required by the
		// web utility manager.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(assetForm.getField(id));
	}
	
	@Override
	public void setAssetFilesButtonCaption(String caption) {
		assetFilesButton.setCaption(caption);
	}

	@Override
	public void setNotesButtonCaption(String caption) {
		notesButton.setCaption(caption);
	}

	@Override
	public void setWorkOrderButtonCaption(String caption) {
		workOrdersButton.setCaption(caption);
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		assetForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setParentAssetSearchButtonEnabled(boolean enabled) {
		parentAssetSearchButton.setEnabled(enabled);
	}

	@Override
	public void setTypeTableButtonEnabled(boolean enabled) {
		typeTableButton.setEnabled(enabled);
	}
	
	@Override
	public void setCategoryTableButtonEnabled(boolean enabled) {
		categoryTableButton.setEnabled(enabled);
	}

	@Override
	public void setAssetFilesButtonEnabled(boolean enabled) {
		assetFilesButton.setEnabled(enabled);
	}

	@Override
	public void setNotesButtonEnabled(boolean enabled) {
		notesButton.setEnabled(enabled);
	}

	@Override
	public void setWorkOrderButtonEnabled(boolean enabled) {
		workOrdersButton.setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		assetForm.getField(id).setVisible(visible);
	}

	@Override
	public void setAssetFilesButtonVisible(boolean visible) {
		assetFilesButton.setVisible(visible);
	}

	@Override
	public void setNotesButtonVisible(boolean visible) {
		notesButton.setVisible(visible);
	}

	@Override
	public void setWorkOrderButtonVisible(boolean visible) {
		workOrdersButton.setVisible(visible);
	}
	
	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}
	
	@Override
	public void setParentAssetNameFieldValue(String value) {
		((AbstractTextField) assetForm.getField("parentAssetName")).setValue(value);
	}
	
	@Override
	public void setLastMaintenanceDateFieldValue(LocalDateTime value) {
		((DateField) assetForm.getField("lastMaintenanceDate")).setConvertedValue(value);
	}

	@Override
	public void updateIdTypeFieldData(List<AssetType> assetTypes) {
		((BasicComboBox) assetForm.getField("idType")).updateBeanContainer(assetTypes, AssetType.class,
				Long.class);
	}
	
	@Override
	public void updateIdCategoryFieldData(List<AssetCategory> assetCategories) {
		((BasicComboBox) assetForm.getField("idCategory")).updateBeanContainer(assetCategories, AssetCategory.class,
				Long.class);
	}
	
	@Override
	public AssetSearchPresenter showAssetSearchView(VAsset assetFilterData) {
		// Unlike the other show methods, this one returns the search view's presenter to the
		// caller.
		return getProxy().getViewShower().showAssetSearchView(getPresenterEventBus(), assetFilterData);
	}

	@Override
	public void showAssetTypeManagerView(AssetType assetTypeFilterData) {
		getProxy().getViewShower().showAssetTypeManagerView(getPresenterEventBus(), assetTypeFilterData);
	}

	@Override
	public void showAssetCategoryManagerView(AssetCategory assetCategoryFilterData) {
		getProxy().getViewShower().showAssetCategoryManagerView(getPresenterEventBus(), assetCategoryFilterData);
	}

	@Override
	public void showDocumentFileManagerView(DocumentFile documentFileFilterData) {
		getProxy().getViewShower().showDocumentFileManagerView(getPresenterEventBus(), documentFileFilterData);
	}

	@Override
	public void showGeneralNotesManagerView(VNotes notesFilterData) {
		// The notes manager is also passed VNotes.class along with the filter data.
		getProxy().getViewShower().showGeneralNotesManagerView(getPresenterEventBus(), VNotes.class, notesFilterData);
	}

	@Override
	public void showWorkOrderManagerView(VMDeNa mDeNaFilterData) {
		getProxy().getViewShower().showWorkOrderManagerView(getPresenterEventBus(), mDeNaFilterData);
	}

}
