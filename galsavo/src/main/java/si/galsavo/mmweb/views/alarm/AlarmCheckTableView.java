/*
 * Lazy AlarmCheck table view that can also attach its own cell style generator.
 */
package si.galsavo.mmweb.views.alarm;

import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mmweb.views.search.LazyView;

public interface AlarmCheckTableView extends LazyView<AlarmCheck> {

	public void addCellStyleGenerator();
}
