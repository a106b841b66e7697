/*
 * Builds a window with two bordered sections: a department selector above a table of that
 * department's categories with delete buttons, and a description filter above a table of matching
 * categories. User input reaches the presenter only through the presenter event bus. The field
 * creators and tables receive that bus, and the filter text is posted as a TextValueChangeEvent.
 * The presenter pushes data back through the two update methods, which need init to have created
 * the tables first.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.NdepartmentKategorija;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class DepartmentReportCategoryViewImpl extends BaseViewWindowImpl implements DepartmentReportCategoryView {
	
	/**
	 * Form over the presenter's department binding bean, from which the department selector is
	 * built.
	 */
	private BeanFieldGroup<NdepartmentKategorija> ndepartmentKategorijaForm;
	private FieldCreator<NdepartmentKategorija> ndepartmentKategorijaFieldCreator;
	
	/**
	 * Form over the presenter's filter bean, from which the description text field is built.
	 */
	private BeanFieldGroup<Kategorije> kategorijeFilterDataForm;
	private FieldCreator<Kategorije> kategorijeFilterDataFieldCreator;
	
	/**
	 * Lists the chosen department's categories and carries the delete button column.
	 */
	private CustomTable<Kategorije> categoriesInDepartmentTable;
	/**
	 * Lists search matches; clicking a row here asks the presenter to add that category to the
	 * department.
	 */
	private CustomTable<Kategorije> categoriesFilteredTable;
	
	private VerticalLayout categoriesDepartmentContent;
	private VerticalLayout categoriesFilterContent;
	
	public DepartmentReportCategoryViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NdepartmentKategorija ndepartmentKategorija, Kategorije kategorijeFilterData, 
			Map<String, ListDataSource<?>> dataSourceMap) {
		// The forms must exist before the layout, because the layout asks the field creators for
		// components.
		initFormsAndFieldCreators(ndepartmentKategorija, kategorijeFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NdepartmentKategorija ndepartmentKategorija, Kategorije kategorijeFilterData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		ndepartmentKategorijaForm = getProxy().getWebUtilityManager().createFormForBean(
				NdepartmentKategorija.class, ndepartmentKategorija);
		// The shared data source map supplies the options for the "ndepartment" selector.
		ndepartmentKategorijaFieldCreator = new FieldCreator<>(NdepartmentKategorija.class, ndepartmentKategorijaForm,
				dataSourceMap, getPresenterEventBus(), ndepartmentKategorija, getProxy().getFieldCreatorProxyData());
		
		kategorijeFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(
				Kategorije.class, kategorijeFilterData);
		kategorijeFilterDataFieldCreator = new FieldCreator<>(Kategorije.class, kategorijeFilterDataForm,
				dataSourceMap, getPresenterEventBus(), kategorijeFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		categoriesDepartmentContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(
			getProxy().getStyleGenerator());
		categoriesDepartmentContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		createDepartmentSelectionContent();
		createCategoriesDepartmentContent();
		// The department section is added first, so it appears above the filter section.
		getLayout().addComponent(categoriesDepartmentContent);
		
		categoriesFilterContent = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(
				getProxy().getStyleGenerator());
		categoriesFilterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		createCategoryFilterContent();
		createCategoriesFilteredContent();
		getLayout().addComponent(categoriesFilterContent);
	}
	
	private void createDepartmentSelectionContent() {
		// "ndepartment" must match the data source map key and the property ID the presenter
		// checks in field change events.
		Component ndepartmentField = ndepartmentKategorijaFieldCreator.createComponentByPropertyID("ndepartment");    
        categoriesDepartmentContent.addComponents(ndepartmentField);
	}

	private void createCategoriesDepartmentContent() {
		categoriesInDepartmentTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Kategorije.class,
				"idKategorija");
		categoriesInDepartmentTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		categoriesInDepartmentTable.setCaption(getProxy().getTranslation("CATEGORY_NP"));
		categoriesInDepartmentTable.setPageLength(10);
		categoriesDepartmentContent.addComponent(categoriesInDepartmentTable);
		
		// The delete buttons get the presenter bus, where the delete click handler removes the
		// row's category from the department.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("selected",
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), 
						"DELETE_CATEGORY_IN_DEPARTMENT_ID", true));
		categoriesInDepartmentTable.addExtraColumns(deleteExtraColumn);
		categoriesDepartmentContent.addComponent(categoriesInDepartmentTable);
	}

	private void createCategoryFilterContent() {
		// The cast relies on the field creator returning a TextField for this property.
		TextField opisKategorijeField = (TextField) kategorijeFilterDataFieldCreator.createComponentByPropertyID("opisKategorije", true);
		opisKategorijeField.setWidth(200, Sizeable.Unit.POINTS);
		// With a short timeout, the filter is posted soon after typing pauses, so the search runs
		// as the user types.
		opisKategorijeField.setTextChangeTimeout(80);
		opisKategorijeField.addTextChangeListener(opisKategorijeFilterTextChangeListener);
		categoriesFilterContent.addComponent(opisKategorijeField);
	}

	/**
	 * The instance initializer runs when the view is constructed, so the listener exists before
	 * init registers it.
	 */
	private FieldEvents.TextChangeListener opisKategorijeFilterTextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			// Posts the raw text under "opisKategorije", the ID the presenter matches to rerun the
			// search.
			getPresenterEventBus().post(new TextValueChangeEvent("opisKategorije", event.getText()));
		}
	};

	private void createCategoriesFilteredContent() {
		categoriesFilteredTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Kategorije.class,
				"idKategorija");
		categoriesFilteredTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		categoriesFilteredTable.setCaption(getProxy().getTranslation("CATEGORY_NP"));
		categoriesFilteredTable.setPageLength(5);
		categoriesFilterContent.addComponent(categoriesFilteredTable);
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings go through the window manager with the presenter bus, while notifications use a
		// Vaadin tray notification.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void updateCategoriesInDepartmentTableData(List<Kategorije> categoryList) {
		// Replaces the table content with the given list; this is only valid after init has
		// created the table.
		categoriesInDepartmentTable.getTcHelper().updateData(categoryList);
	}

	@Override
	public void updateCategoriesFilteredTableData(List<Kategorije> categoryList) {
		categoriesFilteredTable.getTcHelper().updateData(categoryList);
	}
}
