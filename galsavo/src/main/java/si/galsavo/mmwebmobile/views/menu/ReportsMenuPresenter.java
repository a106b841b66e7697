/*
 * Presenter for the reports menu: at construction it sets the caption and adds one navigation
 * button for each main report category program available to the current user. It then answers a
 * report-selection event by building a Porocila filter that holds only the chosen program type and
 * asking the view to open the selection screen.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;

import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class ReportsMenuPresenter extends BasePresenter {
	
	private ReportsMenuView view;
	
	public ReportsMenuPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ReportsMenuView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("REPORT_NP"));
		addButtonsForReports();
	}
	
	private void addButtonsForReports() {
		// The list comes back already sorted by translation, so buttons appear in that order.
		List<String> reportCategoryPrograms = getEjbProxy().getReportCategory().getAllCategoryProgramsForUserSortedByTranslation(
				getMarinaProxy(), getProxy().getNuser());

		for (String reportCategoryProgram : reportCategoryPrograms) {
			Kategorije.ProgramType programType = Kategorije.ProgramType.fromCode(reportCategoryProgram);
			// Program types that are not main ones are skipped and get no button.
			if (programType.isMain()) {
				view.addNavigationButtonForProgramType(programType);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.ShowReportSelectionViewEvent event) {
		// A new filter is built for each event, so no earlier choice carries over.
		Porocila porocilaFilterData = new Porocila();
		porocilaFilterData.setCategoryProgramType(event.getProgramType());
		
		view.showReportSelectionView(porocilaFilterData);
	}
	
}
