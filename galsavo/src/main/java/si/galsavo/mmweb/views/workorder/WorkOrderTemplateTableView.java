/*
 * Marker interface fixing the lazy table view to VWorkOrderTemplate rows.
 */
package si.galsavo.mmweb.views.workorder;

import si.galsavo.mm.entities.VWorkOrderTemplate;
import si.galsavo.mmweb.views.search.LazyView;

public interface WorkOrderTemplateTableView extends LazyView<VWorkOrderTemplate> {

}
