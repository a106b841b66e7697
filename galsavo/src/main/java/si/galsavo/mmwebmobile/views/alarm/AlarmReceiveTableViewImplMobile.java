/*
 * Mobile results table for received alarms, reusing the generic lazy-loading view over
 * VAlarmReceive rows.
 */
package si.galsavo.mmwebmobile.views.alarm;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.alarm.AlarmReceiveTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class AlarmReceiveTableViewImplMobile extends LazyViewImplMobile<VAlarmReceive> implements AlarmReceiveTableView {
	
	public AlarmReceiveTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void addCellStyleGenerator() {
		//not implemented
	}

}
