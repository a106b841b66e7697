/*
 * Lazy table view contract for VSurveyDays rows, adding a cell style generator hook.
 */
package si.galsavo.mmweb.views.survey;

import si.galsavo.mm.entities.VSurveyDays;
import si.galsavo.mmweb.views.search.LazyView;

public interface SurveyDaysTableView extends LazyView<VSurveyDays> {

	void addCellStyleGenerator();

}
