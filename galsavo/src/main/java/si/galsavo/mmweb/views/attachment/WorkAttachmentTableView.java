/*
 * View contract for the lazy attachment table, plus cell styling switched by online metering.
 */
package si.galsavo.mmweb.views.attachment;

import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.views.search.LazyView;

public interface WorkAttachmentTableView extends LazyView<VNnpriklj> {

	void addCellStyleGenerator(boolean onlineMeteringSystem);
}
