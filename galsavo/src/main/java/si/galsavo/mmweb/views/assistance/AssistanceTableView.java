/*
 * View type for the lazily paged assistance table.
 */
package si.galsavo.mmweb.views.assistance;

import si.galsavo.mm.entities.VAssistance;
import si.galsavo.mmweb.views.search.LazyView;

public interface AssistanceTableView extends LazyView<VAssistance> {

}
