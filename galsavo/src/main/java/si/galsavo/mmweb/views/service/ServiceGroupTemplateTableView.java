/*
 * Binds the lazy table view contract to VServiceGroupTemplate rows.
 */
package si.galsavo.mmweb.views.service;

import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mmweb.views.search.LazyView;

public interface ServiceGroupTemplateTableView extends LazyView<VServiceGroupTemplate> {

}
