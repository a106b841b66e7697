/*
 * Window with two bordered blocks stacked vertically. The first holds the import selector and a
 * five-row table of the categories assigned to that import, with a delete column. The second holds
 * a ten-row table of all categories. The selector is built by a FieldCreator over a BeanFieldGroup
 * for the presenter's bean, and the tables and field creator are given the presenter event bus.
 * init has to be called before the update methods, because they write into tables that initLayout
 * creates.
 */
package si.galsavo.mmweb.views.dataimport;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DataImportCategory;
import si.galsavo.mm.entities.NndataCategory;
import si.galsavo.mm.entities.VDataImportCategory;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class DataImportCategoryViewImpl extends BaseViewWindowImpl implements DataImportCategoryView {
	
	private BeanFieldGroup<DataImportCategory> dataImportCategoryForm;
	private FieldCreator<DataImportCategory> dataImportCategoryFieldCreator;
	
	private CustomTable<VDataImportCategory> dataImportCategoryTable;
	private CustomTable<NndataCategory> dataCategorySelectionTable;
	
	private VerticalLayout dataImportCategoryContent;
	private VerticalLayout dataCategorySelectionContent;
	
	public DataImportCategoryViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(DataImportCategory dataImportCategory, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator has to exist before initLayout, which asks it for the idDataImport
		// component.
		initFormsAndFieldCreators(dataImportCategory, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(DataImportCategory dataImportCategory, Map<String, ListDataSource<?>> dataSourceMap) {
		// Built for the presenter's bean; the presenter reads the chosen import id back from that
		// bean after a field change.
		dataImportCategoryForm = getProxy().getWebUtilityManager().createFormForBean(DataImportCategory.class, dataImportCategory);
		dataImportCategoryFieldCreator = new FieldCreator<>(DataImportCategory.class, dataImportCategoryForm, dataSourceMap,
				getPresenterEventBus(), dataImportCategory, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		dataImportCategoryContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		dataImportCategoryContent.setWidth(100f, Unit.PERCENTAGE);
		// Call order sets display order: the selector sits above the assigned table.
		createDataImportSelectionContent();
		createDataImportCategoryContent();
		getLayout().addComponent(dataImportCategoryContent);
		
		dataCategorySelectionContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		dataCategorySelectionContent.setWidth(100f, Unit.PERCENTAGE);
		createDataCategorySelectionContent();
		getLayout().addComponent(dataCategorySelectionContent);
	}
	
	private void createDataImportSelectionContent() {
		Component dataImportField = dataImportCategoryFieldCreator.createComponentByPropertyID("idDataImport");
		dataImportCategoryContent.addComponents(dataImportField);
	}
	
	private void createDataImportCategoryContent() {
		dataImportCategoryTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VDataImportCategory.class, "id");
		dataImportCategoryTable.setWidth(100f, Unit.PERCENTAGE);
		dataImportCategoryTable.setCaption(getProxy().getTranslation("CATEGORY_NP"));
		// Five visible rows for assigned categories, against ten in the selection table.
		dataImportCategoryTable.setPageLength(5);
		dataImportCategoryContent.addComponent(dataImportCategoryTable);
		
		// Delete buttons get the presenter bus; the presenter handles delete clicks only for
		// VDataImportCategory beans and removes the category of that row.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("selected", new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "", true));
		dataImportCategoryTable.addExtraColumns(deleteExtraColumn);
		dataImportCategoryContent.addComponent(dataImportCategoryTable);
	}
	
	private void createDataCategorySelectionContent() {
		// Rows are keyed by id; the presenter treats a left click on one as adding that category
		// to the chosen import.
		dataCategorySelectionTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), NndataCategory.class, "id");
		dataCategorySelectionTable.setWidth(100f, Unit.PERCENTAGE);
		dataCategorySelectionTable.setCaption(getProxy().getTranslation("CATEGORY_NP"));
		dataCategorySelectionTable.setPageLength(10);
		dataCategorySelectionContent.addComponent(dataCategorySelectionTable);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String notification) {
		// Warnings go through the window manager, but notifications use Vaadin's tray type
		// directly.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void updateDataImportCategoryTableData(List<VDataImportCategory> dataImportCategoryList) {
		// Hands the freshly loaded list to the table helper; the presenter calls this after each
		// reload.
		dataImportCategoryTable.getTcHelper().updateData(dataImportCategoryList);
	}
	
	@Override
	public void updateDataCategorySelectionTableData(List<NndataCategory> dataCategoryList) {
		dataCategorySelectionTable.getTcHelper().updateData(dataCategoryList);
	}
	
}
