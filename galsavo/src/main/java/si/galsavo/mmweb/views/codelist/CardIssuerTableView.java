/*
 * Lazy NncardIssuer table view that adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.codelist;

import si.galsavo.mm.entities.NncardIssuer;
import si.galsavo.mmweb.views.search.LazyView;

public interface CardIssuerTableView extends LazyView<NncardIssuer> {

}
