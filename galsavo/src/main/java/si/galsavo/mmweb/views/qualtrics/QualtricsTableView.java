/*
 * Lazy table view over VSurveyEvents rows with a hook for cell styling.
 */
package si.galsavo.mmweb.views.qualtrics;

import si.galsavo.mm.entities.VSurveyEvents;
import si.galsavo.mmweb.views.search.LazyView;

public interface QualtricsTableView extends LazyView<VSurveyEvents> {

	public void addCellStyleGenerator();
}
