/*
 * Lazy view interface typed to TimerData rows.
 */
package si.galsavo.mmweb.views.timer;

import si.galsavo.mm.entities.TimerData;
import si.galsavo.mmweb.views.search.LazyView;

public interface TimerDataTableView extends LazyView<TimerData> {}
