/*
 * Table view contract for VServiceTemplateDiscount rows that adds a cell-style hook to the lazy
 * view.
 */
package si.galsavo.mmweb.views.service.template;

import si.galsavo.mm.entities.VServiceTemplateDiscount;
import si.galsavo.mmweb.views.search.LazyView;

public interface ServiceTemplateDiscountTableView extends LazyView<VServiceTemplateDiscount>{

	void addCellStyleGenerator();

}
