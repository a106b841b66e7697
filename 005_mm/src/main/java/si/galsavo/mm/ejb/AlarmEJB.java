package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.entities.AlarmData;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.AlarmCheck;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class AlarmEJB extends BaseEJB {

	public List<AlarmCheck> getAlarmCheckFilterResultList(MarinaProxy marinaProxy, int start, int count, AlarmCheck filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(AlarmCheck.class, filter, start, count, sortStates);
	}

	public Long getAlarmCheckFilterResultsCount(MarinaProxy marinaProxy, AlarmCheck filter) {
		return countFilterResults(AlarmCheck.class, filter);
	}

	public List<VAlarmReceive> getAlarmReceiveFilterResultList(MarinaProxy marinaProxy, int start, int count, VAlarmReceive filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VAlarmReceive.class, filter, start, count, sortStates);
	}

	public Long getAlarmReceiveFilterResultsCount(MarinaProxy marinaProxy, VAlarmReceive filter) {
		return countFilterResults(VAlarmReceive.class, filter);
	}

	public void checkAndinsertAlarm(MarinaProxy marinaProxy, AlarmData alarmData) {
		TailSupport.save(em, alarmData);
	}

	public void checkAndInsertOrUpdateAlarmCheck(MarinaProxy marinaProxy, AlarmCheck alarmCheck, Boolean flag) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, alarmCheck, flag);
	}
}
