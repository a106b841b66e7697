/*
 * Binds the generic lazy table view to VServiceTemplate rows.
 */
package si.galsavo.mmweb.views.service;

import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mmweb.views.search.LazyView;

public interface ServiceTemplateTableView extends LazyView<VServiceTemplate> {

}
