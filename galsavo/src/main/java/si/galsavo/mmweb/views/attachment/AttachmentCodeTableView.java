/*
 * View type for the Npriklj table that adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.attachment;

import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mmweb.views.search.LazyView;

public interface AttachmentCodeTableView extends LazyView<Npriklj> {

}
