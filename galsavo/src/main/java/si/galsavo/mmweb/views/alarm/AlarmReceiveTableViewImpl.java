/*
 * A lazy table view of alarm-receive rows whose only addition is putting an
 * AlarmReceiveCellStyleGenerator on the inner custom table. The table presenter calls
 * addCellStyleGenerator once during setup, right after initView.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.AlarmReceiveCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class AlarmReceiveTableViewImpl extends LazyViewImpl<VAlarmReceive> implements AlarmReceiveTableView {

	public AlarmReceiveTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void addCellStyleGenerator() {
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new AlarmReceiveCellStyleGenerator());
	}
}
