/*
 * Lazy table view contract for Section rows, plus a hook to install cell styling.
 */
package si.galsavo.mmweb.views.questionnaire;

import si.galsavo.mm.entities.Section;
import si.galsavo.mmweb.views.search.LazyView;

public interface SectionTableView extends LazyView<Section> {

	void addCellStyleGenerator();
	
}
