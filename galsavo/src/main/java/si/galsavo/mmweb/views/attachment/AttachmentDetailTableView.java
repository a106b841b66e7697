/*
 * Lazy VPriklj table view that can also install the attachment cell style generator.
 */
package si.galsavo.mmweb.views.attachment;

import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mmweb.views.search.LazyView;

public interface AttachmentDetailTableView extends LazyView<VPriklj> {
	
	void addCellStyleGenerator();

}
