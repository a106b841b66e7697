/*
 * Drives a window where the user picks a department, sees the categories assigned to it, and adds
 * or removes categories from a filterable list. The constructor builds the view and loads both
 * tables. After that, event bus handlers react to the department choice, clicks on category rows,
 * delete buttons and typing in the description filter. Each add or remove goes through the report
 * category service and then reloads the department's categories from it. The same binding and
 * filter beans are handed to the view's forms, and the handlers read the chosen department and
 * filter back from them.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.entities.NdepartmentKategorija;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public class DepartmentReportCategoryPresenter extends BasePresenter {

	private DepartmentReportCategoryView view;
	/**
	 * Holds the chosen department code, which decides which categories are listed and where adds
	 * and removals go; it is never null after construction.
	 */
	private NdepartmentKategorija nedepartmentKategorija;
	/**
	 * Filter bean whose description comes from the text filter and is passed to every category
	 * search.
	 */
	private Kategorije kategorijeFilterData;
	/**
	 * Last list loaded for the chosen department; null until a non-blank department has been
	 * loaded.
	 */
	private List<Kategorije> categoriesInDepartmentList;
	private boolean viewInitialized = false;
	
	public DepartmentReportCategoryPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, DepartmentReportCategoryView view, NdepartmentKategorija nedepartmentKategorija) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// A null argument becomes an empty binding, so the window opens with no department and an
		// empty department table.
		this.nedepartmentKategorija = nedepartmentKategorija == null ? new NdepartmentKategorija() : nedepartmentKategorija;
		this.kategorijeFilterData = new Kategorije();
		this.viewInitialized = false;
		init();
		// From here on, department field changes trigger reloads; init has already loaded both
		// tables itself.
		this.viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("DEPARTMENTS_AND_CATEGORIES"));
		// The view must be built first, because the update calls below write into tables created
		// here.
		view.init(nedepartmentKategorija, kategorijeFilterData, getDataSourceMap());
		updateCategoriesInDepartmentData();
		updateCategoriesFilteredData();
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key must match the property ID the view uses to create the department selector.
		dataSourceMap.put("ndepartment", new ListDataSource(
				getEjbProxy().getSifranti().getAllEntries(Ndepartment.class, "opis", true),Ndepartment.class));
		return dataSourceMap;
	}
	
	private void updateCategoriesInDepartmentData() {
		// A blank department means nothing to load, and the previous list and table content stay
		// as they were.
		if (StringUtils.isBlank(nedepartmentKategorija.getNdepartment())) {
			return;
		}
		categoriesInDepartmentList = getEjbProxy().getReportCategory().getCategoriesForDepartment(
				nedepartmentKategorija.getNdepartment());
		view.updateCategoriesInDepartmentTableData(categoriesInDepartmentList);
	}
	
	private void updateCategoriesFilteredData() {
		// Reruns the search with the current filter bean, so each filter change shows fresh
		// matches.
		List<Kategorije> categoriesFilteredList = getEjbProxy().getReportCategory().getKategorijeFilterResultList(
				getMarinaProxy(), 0, 100, kategorijeFilterData, null);
		view.updateCategoriesFilteredTableData(categoriesFilteredList);
	}
	
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Ignore field changes fired while the view is still being built
		if (!viewInitialized) {
			return;
		}
		// Only the department field triggers a reload; other form fields are ignored.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "ndepartment")) {
			updateCategoriesInDepartmentData();
		}
	}
	
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Only non-null rows count, and only when the event's target class is Kategorije or a
		// supertype of it; clicks in either table arrive here.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Kategorije.class)) {
			Kategorije selectedCategory = (Kategorije) event.getSelectedBean();
			doActionOnCategorySelection(selectedCategory);
		}
	}

	private void doActionOnCategorySelection(Kategorije selectedCategory) {
		// Adding needs a chosen department and skips categories already present by ID, so clicking
		// a row twice or clicking a row of the department table adds nothing.
		if (!StringUtils.isBlank(nedepartmentKategorija.getNdepartment()) 
				&& !isCategoryAlreadyInDepartment(selectedCategory)) {
			getEjbProxy().getReportCategory().addCategoryToDepartment(getMarinaProxy(), 
					nedepartmentKategorija.getNdepartment(), selectedCategory.getIdKategorija());
			updateCategoriesInDepartmentData();
		}
	}

	private boolean isCategoryAlreadyInDepartment(Kategorije selectedCategory) {
		// Linear scan comparing IDs; for example, loaded IDs 3 and 7 with a selected ID of 7
		// return true.
		for (Kategorije category : categoriesInDepartmentList) {
			if (NumberUtils.isEqualTo(category.getIdKategorija(), selectedCategory.getIdKategorija())) {
				return true;
			}
		}
		return false;
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// Delete clicks are handled only when the bean's runtime class is assignable to
		// Kategorije.
		if (event.getBean() != null && event.getBean().getClass().isAssignableFrom(Kategorije.class)) {
			doActionOnCategoryDeleteClick((Kategorije) event.getBean());
		}
	}
	
	private void doActionOnCategoryDeleteClick(Kategorije category) {
		// Uses the current department code without a blank check; the delete buttons sit only in
		// the department table, which is filled only for a chosen department.
		getEjbProxy().getReportCategory().removeCategoryFromDepartment(getMarinaProxy(), 
				nedepartmentKategorija.getNdepartment(), category.getIdKategorija());
		updateCategoriesInDepartmentData();
		// The notification is shown only after the reload.
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(TextValueChangeEvent event) {
		// Matches the property ID ignoring case and surrounding spaces; the view posts it as
		// "opisKategorije".
		if (StringUtils.areTrimmedUpperStrEql(event.getPropertyID(), "opisKategorije")) {
			doActionOnCategoryFilterChange(event.getValue());
		}
	}

	private void doActionOnCategoryFilterChange(String filter) {
		// Changes the shared filter bean, so the search below uses the new text.
		kategorijeFilterData.setOpisKategorije(filter);
		updateCategoriesFilteredData();
	}
}
