package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.List;
import si.galsavo.mm.utils.data.TimerMemoryData;

import javax.annotation.Resource;
import java.util.HashSet;
import java.util.Set;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.utils.data.MarinaProxy;
import javax.ejb.LocalBean;
import javax.ejb.NoMoreTimeoutsException;
import javax.ejb.Timer;
import javax.ejb.TimerService;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class TimerEJB extends BaseEJB {

	@Resource
	private TimerService timerService;

	public List<TimerMemoryData> getListOfAllTimersInMemory() {
		List<TimerMemoryData> list = new ArrayList<>();
		for (Timer timer : timerService.getAllTimers()) {
			TimerMemoryData data = new TimerMemoryData();
			data.setTimer(timer);
			data.setInfo(timer.getInfo() == null ? null : String.valueOf(timer.getInfo()));
			data.setInternalId(String.valueOf(System.identityHashCode(timer)));
			try {
				data.setNextTimeout(timer.getNextTimeout());
			} catch (NoMoreTimeoutsException e) {
				data.setNextTimeout(null);
			}
			data.setCreatedProgramatically(!timer.isCalendarTimer() || timer.getInfo() != null);
			list.add(data);
		}
		return list;
	}

	public void cancelTimerById(String info) {
		for (Timer timer : timerService.getAllTimers()) {
			if (info != null && info.equals(timer.getInfo() == null ? null : String.valueOf(timer.getInfo()))) {
				timer.cancel();
			}
		}
	}

	public void performTimerTimeoutForDebugPurposes(Timer timer, StringBuilder debugInfo) {
		debugInfo.append("info=").append(timer == null ? null : timer.getInfo());
		if (timer != null) {
			try {
				debugInfo.append(", nextTimeout=").append(timer.getNextTimeout()).append(", timeRemaining=").append(timer.getTimeRemaining());
			} catch (NoMoreTimeoutsException e) {
				debugInfo.append(", no more timeouts");
			}
		}
	}

	public void updateTimerDataFromTimers(MarinaProxy marinaProxy) {
		Set<String> running = new HashSet<>();
		for (Timer timer : timerService.getAllTimers()) {
			if (timer.getInfo() == null) {
				continue;
			}
			String info = String.valueOf(timer.getInfo());
			running.add(info);
			List<TimerData> found = em.createQuery("SELECT t FROM TimerData t WHERE t.timerId = :info", TimerData.class).setParameter("info", info)
					.getResultList();
			TimerData data = found.isEmpty() ? new TimerData() : found.get(0);
			if (found.isEmpty()) {
				data.setTimerId(info);
				data.setName(info);
			}
			data.setPersistent(timer.isPersistent() ? "Y" : "N");
			data.setAct("Y");
			if (found.isEmpty()) {
				em.persist(data);
			}
		}
		for (TimerData data : em.createQuery("SELECT t FROM TimerData t WHERE t.createdByUser IS NULL AND t.timerId IS NOT NULL", TimerData.class)
				.getResultList()) {
			if (!running.contains(data.getTimerId())) {
				data.setAct("N");
			}
		}
	}
}
