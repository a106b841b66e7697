/*
 * Builds a mobile report selection screen of two stacked full-width tables, categories above
 * reports, sharing one property set id. The presenter fills them through updateCategoryTable and
 * updateReportTable, highlights a category with selectCategory, and asks for the generate form of
 * a chosen report, which opens through the proxy's view shower. Errors, warnings and notifications
 * go to the mobile window manager.
 */
package si.galsavo.mmwebmobile.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.report.ReportSelectionView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;

public class ReportSelectionViewImplMobile extends BaseViewNavigationImplMobile implements ReportSelectionView {

	private CustomTable<Kategorije> categoriesTable;
	private CustomTable<Porocila> reportsTable;

	public ReportSelectionViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init() {
		initLayout();
	}

	private void initLayout() {
		createCategoriesTable();
		createReportsTable();
		
		VerticalLayout tablesLayout = new VerticalLayout();
		tablesLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		tablesLayout.setSpacing(true);
		tablesLayout.addComponents(new Component[]{categoriesTable, reportsTable});
		
		getLayout().addComponent(tablesLayout);
	}

	private void createCategoriesTable() {
		// Items are keyed by idKategorija, which is why selectCategory passes
		// category.getIdKategorija() to select; a null category there throws NullPointerException.
		categoriesTable = new CustomTable<Kategorije>(getPresenterEventBus(), getProxy().getTableProxyData(), 
				Kategorije.class, "idKategorija", "selectionTablePropertySetId");
		categoriesTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		categoriesTable.setCaption(getProxy().getTranslation("CATEGORY_NP"));
		// Ten visible rows for categories against fifteen for reports below, so the longer report
		// list gets more room.
		categoriesTable.setPageLength(10);
	}
	
	private void createReportsTable() {
		reportsTable = new CustomTable<Porocila>(getPresenterEventBus(), getProxy().getTableProxyData(), 
				Porocila.class, "idPorocila", "selectionTablePropertySetId");
		reportsTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		reportsTable.setCaption(getProxy().getTranslation("REPORT_NP"));
		reportsTable.setPageLength(15);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	@Override
	public void updateCategoryTable(List<Kategorije> categories) {
		// Replaces the table's rows with the given list through the table's helper rather than
		// adding to them.
		categoriesTable.getTcHelper().updateData(categories);
	}
	
	@Override
	public void updateReportTable(List<Porocila> reports) {
		reportsTable.getTcHelper().updateData(reports);
	}
	
	@Override
	public void selectCategory(Kategorije category) {
		categoriesTable.select(category.getIdKategorija());
	}
	
	@Override
	public void showReportGenerateFormView(Porocila porocila) {
		getProxy().getViewShowerMobile().showReportGenerateFormView(getPresenterEventBus(), porocila);
	}
}
