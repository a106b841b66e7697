/*
 * Marks the lazily loaded view for VNnpriklj rows, adding no members.
 */
package si.galsavo.mmweb.views.attachment;

import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.views.search.LazyView;

public interface AttachmentTableView extends LazyView<VNnpriklj>{
	

}
