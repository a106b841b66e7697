/*
 * View type that fixes LazyView to Nnamenpopust rows and adds no methods.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mmweb.views.search.LazyView;

public interface DiscountPurposeTableView extends LazyView<Nnamenpopust> {
}
