/*
 * View contract for the VSaldkontZap lazy table; it adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.saldkont;

import si.galsavo.mm.entities.VSaldkontZap;
import si.galsavo.mmweb.views.search.LazyView;

public interface SaldkontZapTableView extends LazyView<VSaldkontZap> {

}
