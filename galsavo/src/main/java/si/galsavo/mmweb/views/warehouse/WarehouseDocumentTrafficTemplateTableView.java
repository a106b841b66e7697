/*
 * Type for the traffic-template lazy table. It adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.VIssueDocTrafficTemplate;
import si.galsavo.mmweb.views.search.LazyView;

public interface WarehouseDocumentTrafficTemplateTableView extends LazyView<VIssueDocTrafficTemplate> {

}
