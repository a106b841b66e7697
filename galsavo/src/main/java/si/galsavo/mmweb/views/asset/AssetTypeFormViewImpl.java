/*
 * Builds the asset type edit window: a bound form over one AssetType, a table of its work order
 * templates and the shared save/cancel buttons. `init` must run before any other method here,
 * because it creates the form, the field creator and the templates table that the later setters
 * read. Buttons and the table's delete column post their events on the presenter event bus. The
 * presenter pushes data back through `updateAssetTypeWorkOrderTemplatesTable`,
 * `setDescriptionFieldInputRequired` and the show methods.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AssetType;
import si.galsavo.mm.entities.VWorkOrderTemplate;
import si.galsavo.mm.entities.WorkOrderTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class AssetTypeFormViewImpl extends BaseViewWindowImpl implements AssetTypeFormView {

	private BeanFieldGroup<AssetType> assetTypeForm;
	private FieldCreator<AssetType> assetTypeFieldCreator;
	private CustomTable<WorkOrderTemplate> assetTypeWorkOrderTemplatesTable;

	public AssetTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(AssetType assetTypeData, Map<String, ListDataSource<?>> dataSourcesMap) {
		initFormsAndFieldCreators(assetTypeData, dataSourcesMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(AssetType assetTypeData, Map<String, ListDataSource<?>> dataSourcesMap) {
		assetTypeForm = getProxy().getWebUtilityManager().createFormForBean(AssetType.class, assetTypeData);
		assetTypeFieldCreator = new FieldCreator<>(AssetType.class, assetTypeForm, dataSourcesMap, getPresenterEventBus(),
				assetTypeData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		Component descriptionComponent = assetTypeFieldCreator.createComponentByPropertyID("description");
		descriptionComponent.setWidth(260, Sizeable.Unit.POINTS);
		Component activeField = assetTypeFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		// Vaadin's `addComponent(c, col1, row1, col2, row2)` makes the description span columns 0
		// to 1 of row 0. The templates block also spans both columns in row 1, and the active
		// field sits only in column 0 of row 2.
		contentGrid.addComponent(descriptionComponent, 0, row, 1, row);
		row++;
		contentGrid.addComponent(getAssetTypeWorkOrderTemplatesLayout(), 0, row, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		// The common buttons are added to the window layout below the bordered grid, not inside
		// it.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	private VerticalLayout getAssetTypeWorkOrderTemplatesLayout() {
		// Rows are keyed by the "id" property of `WorkOrderTemplate`.
		assetTypeWorkOrderTemplatesTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), WorkOrderTemplate.class,
				"id", "TABLE_PROPERTY_SET_ID_QUICK_SELECTION");
		assetTypeWorkOrderTemplatesTable.setCaption(getProxy().getTranslation("WORK_ORDER_TEMPLATES"));
		assetTypeWorkOrderTemplatesTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		assetTypeWorkOrderTemplatesTable.setHeight(100, Sizeable.Unit.POINTS);
		
		// Each row gets a delete button whose clicks go to the presenter event bus.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("DELETED", new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), null, true));
		assetTypeWorkOrderTemplatesTable.addExtraColumns(deleteExtraColumn);
		
		// Clicking posts `ShowWorkOrderTemplateManagerViewEvent` to the presenter, which decides
		// how to pick a template.
		InsertButton addWorkOrderTemplateButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_WORK_ORDER_TEMPLATE"),
				new WorkOrderEvents.ShowWorkOrderTemplateManagerViewEvent());
		VerticalLayout workerWorkTypesLayout = new VerticalLayout();
		workerWorkTypesLayout.addComponents(assetTypeWorkOrderTemplatesTable, addWorkOrderTemplateButton);
		workerWorkTypesLayout.setSpacing(true);
		
		return workerWorkTypesLayout;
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
	public void setDescriptionFieldInputRequired() {
		// Only valid after `init`, since `assetTypeForm` is null until then.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(assetTypeForm.getField("description"));
	}
	
	@Override
	public void updateAssetTypeWorkOrderTemplatesTable(List<WorkOrderTemplate> workOrderTemplates) {
		// Replaces the table's rows with the given list. The table exists only after `init` has
		// built the layout.
		assetTypeWorkOrderTemplatesTable.getTcHelper().updateData(workOrderTemplates);
	}
	
	@Override
	public void showWorkOrderTemplateManagerView(VWorkOrderTemplate workOrderTemplateFilterData) {
		getProxy().getViewShower().showWorkOrderTemplateManagerView(getPresenterEventBus(), workOrderTemplateFilterData);
	}
	
}
