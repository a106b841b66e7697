/*
 * Lays out a category table and a report table side by side in a window, with both tables given
 * the presenter's event bus. Table contents change only through updateCategoryTable and
 * updateReportTable. The message methods and showReportGenerateFormView hand their work to window
 * and view managers taken from the proxy.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;

public class ReportSelectionViewImpl extends BaseViewWindowImpl implements ReportSelectionView {
	
	private CustomTable<Kategorije> categoriesTable;
	private CustomTable<Porocila> reportsTable;
	
	public ReportSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init() {
		// The tables must exist before the update and select methods touch them.
		initLayout();
	}

	private void initLayout() {
		createCategoriesTable();
		createReportsTable();
		
		HorizontalLayout tablesLayout = new HorizontalLayout();
		tablesLayout.setWidth(100, Unit.PERCENTAGE);
		tablesLayout.setSpacing(true);
		
		tablesLayout.addComponents(categoriesTable, reportsTable);
		// Spare width splits 0.2 to 0.8, so with 1000 px to share the categories get 200 and the
		// reports 800.
		tablesLayout.setExpandRatio(categoriesTable, 0.2f);
		tablesLayout.setExpandRatio(reportsTable, 0.8f);
		
		getLayout().addComponent(tablesLayout);
	}

	private void createCategoriesTable() {
		// idKategorija is given as the id property; selectCategory later selects by that id value.
		categoriesTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Kategorije.class, "idKategorija", "selectionTablePropertySetId");
		categoriesTable.setWidth(100, Unit.PERCENTAGE);
		categoriesTable.setCaption(getProxy().getTranslation("CATEGORY_NP"));
		// Shows 20 rows at a time, as does the report table.
		categoriesTable.setPageLength(20);
	}
	
	private void createReportsTable() {
		reportsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Porocila.class, "idPorocila", "selectionTablePropertySetId");
		reportsTable.setWidth(100, Unit.PERCENTAGE);
		reportsTable.setCaption(getProxy().getTranslation("REPORT_NP"));
		reportsTable.setPageLength(20);
	}
	
	@Override
	public void showError(String errorMsgTransKey) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errorMsgTransKey);
	}

	@Override
	public void showWarning(String warningMsgTransKey) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningMsgTransKey);
	}

	@Override
	public void showNotification(String notificationTransKey) {
		// Unlike the error and warning calls, this one is not given the event bus.
		getProxy().getWindowManager().showNotification(notificationTransKey);
	}

	@Override
	public void updateCategoryTable(List<Kategorije> categoryList) {
		categoriesTable.getTcHelper().updateData(categoryList);
	}

	@Override
	public void updateReportTable(List<Porocila> reportList) {
		reportsTable.getTcHelper().updateData(reportList);
	}

	@Override
	public void selectCategory(Kategorije category) {
		// Selects by the id value rather than by the bean, matching the id property set when the
		// table was built.
		categoriesTable.select(category.getIdKategorija());
	}

	@Override
	public void showReportGenerateFormView(Porocila selectedReport) {
		// Passes this view's presenter bus along with the report to the view shower.
		getProxy().getViewShower().showReportGenerateFormView(getPresenterEventBus(), selectedReport);
	}
}
