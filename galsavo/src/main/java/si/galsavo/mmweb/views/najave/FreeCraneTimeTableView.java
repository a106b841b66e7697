/*
 * Lazily loaded view of FreeCraneTimeData rows that adds nothing to LazyView.
 */
package si.galsavo.mmweb.views.najave;

import si.galsavo.mm.utils.data.FreeCraneTimeData;
import si.galsavo.mmweb.views.search.LazyView;

public interface FreeCraneTimeTableView extends LazyView<FreeCraneTimeData> {

}
