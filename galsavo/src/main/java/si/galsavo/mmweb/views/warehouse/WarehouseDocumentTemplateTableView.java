/*
 * Table view contract for VIssueDocumentTemplate rows; it adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.VIssueDocumentTemplate;
import si.galsavo.mmweb.views.search.LazyView;

public interface WarehouseDocumentTemplateTableView extends LazyView<VIssueDocumentTemplate> {

}
