/*
 * View contract for the reports menu: the presenter adds buttons by program type and asks it to
 * open report selection with a prepared filter.
 */
package si.galsavo.mmwebmobile.views.menu;

import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mmweb.views.base.BaseView;

public interface ReportsMenuView extends BaseView {
	
	void addNavigationButtonForProgramType(Kategorije.ProgramType programType);
	
	void showReportSelectionView(Porocila porocilaFilterData);
	
}
