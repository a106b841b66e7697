/*
 * Drives a two-table report picker. On construction it sets the caption, builds the view, loads
 * the user's categories for the filter's program type, selects the first one and loads that
 * category's reports. Later table selection events either switch the category and reload the
 * reports, or copy reference data from the filter bean onto the chosen report and open its
 * generate form.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ReportSelectionPresenter extends BasePresenter {

	private ReportSelectionView view;
	
	private Porocila porocilaFilterData;
	
	/**
	 * Category whose reports are shown; it stays null when the user has no categories for the
	 * program.
	 */
	private Kategorije selectedCategory;
	
	public ReportSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, ReportSelectionView view, Porocila porocilaFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.porocilaFilterData = porocilaFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		view.init();
		refreshCategoryTableAndSelectFirstOneIfAny();
		refreshReportTable();
	}

	private String getViewCaption() {
		// Starts from the REPORT_NP translation; any program type other than UNKNOWN appends " - "
		// and that type's translation, so UNKNOWN yields the bare base caption.
		String viewCaption = getProxy().getTranslation("REPORT_NP");
		
		if(!Kategorije.ProgramType.UNKNOWN.equals(porocilaFilterData.getCategoryProgramType())) {
			viewCaption += " - " + getProxy().getTranslation(porocilaFilterData.getCategoryProgramType().getTransKey());
		}
		
		return viewCaption;
	}

	private void refreshCategoryTableAndSelectFirstOneIfAny() {
		List<Kategorije> categoryList = getEjbProxy().getReportCategory().getAllCategoriesForUserAndProgram(
				getProxy().getNuser(), porocilaFilterData.getCategoryProgramType().getCode());
		view.updateCategoryTable(categoryList);
		// On a null or empty list nothing is selected and selectedCategory keeps its prior value,
		// which is null during init.
		if(Utils.isNotNullOrEmpty(categoryList)) {
			selectedCategory = categoryList.get(0);
			view.selectCategory(selectedCategory);
		}
	}
	
	private void refreshReportTable() {
		// Without a category there is no report query, and the report table keeps whatever it
		// showed before.
		if(Objects.isNull(selectedCategory)) {
			return;
		}
		
		List<Porocila> reportList = getEjbProxy().getReport().getAllReportsByIdKategorijaForCurrentVersion(selectedCategory.getIdKategorija());
		view.updateReportTable(reportList);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(Objects.isNull(event.getSelectedBean())) {
			return;
		}
		
		// The category test runs first, so a target class that is a supertype of both entities
		// takes this branch.
		if(event.getTargetClass().isAssignableFrom(Kategorije.class)) {	
			doActionOnCategorySelectionChange((Kategorije) event.getSelectedBean());
		} else if(event.getTargetClass().isAssignableFrom(Porocila.class)) {
			doActionOnReportSelectionChange((Porocila) event.getSelectedBean());
		}
	}

	private void doActionOnCategorySelectionChange(Kategorije selectedCategory) {
		this.selectedCategory = selectedCategory;
		refreshReportTable();
	}
	
	private void doActionOnReportSelectionChange(Porocila selectedReport) {
		// Writes the reference fields onto the selected report bean itself before the generate
		// form receives it.
		selectedReport.setReferenceIdType(porocilaFilterData.getReferenceIdType());
		selectedReport.setReferenceId(porocilaFilterData.getReferenceId());
		selectedReport.setZakljucekBlagajne(porocilaFilterData.getZakljucekBlagajne());
		view.showReportGenerateFormView(selectedReport);
	}
}
