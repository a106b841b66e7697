/*
 * A lazy table view of ServiceTemplateBuild rows with a hook for per-cell styling.
 */
package si.galsavo.mmweb.views.service.template;

import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mmweb.views.search.LazyView;

public interface ServiceTemplateBuildTableView extends LazyView<ServiceTemplateBuild> {
	
	void addCellStyleGenerator();
	
}
