/*
 * A lazy table of alarm-receive rows that can also install per-cell styling.
 */
package si.galsavo.mmweb.views.alarm;

import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mmweb.views.search.LazyView;

public interface AlarmReceiveTableView extends LazyView<VAlarmReceive> {

	void addCellStyleGenerator();
}
