/*
 * Lazy table view contract for VEmailTemplate rows, adding nothing to LazyView.
 */
package si.galsavo.mmweb.views.email;

import si.galsavo.mm.entities.VEmailTemplate;
import si.galsavo.mmweb.views.search.LazyView;

public interface EmailTemplateTableView extends LazyView<VEmailTemplate> {

}
