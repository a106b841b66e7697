/*
 * A lazy survey-services table view that also lets its presenter add a cell style generator.
 */
package si.galsavo.mmweb.views.survey;

import si.galsavo.mm.entities.SurveyServices;
import si.galsavo.mmweb.views.search.LazyView;

public interface SurveyServicesTableView extends LazyView<SurveyServices> {

	void addCellStyleGenerator();
}
