/*
 * Lazy table view contract fixed to VNndelavcTemplate rows.
 */
package si.galsavo.mmweb.views.worker;

import si.galsavo.mm.entities.VNndelavcTemplate;
import si.galsavo.mmweb.views.search.LazyView;

public interface WorkerTaskTemplateTableView extends LazyView<VNndelavcTemplate> {

}
