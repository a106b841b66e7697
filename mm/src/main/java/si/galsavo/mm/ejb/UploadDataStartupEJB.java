package si.galsavo.mm.ejb;

import java.util.logging.Logger;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.ejb.Singleton;
import javax.ejb.Startup;

import si.galsavo.mm.exceptions.CheckException;

/**
 * The screens read the uploaded files (marina SVG, ...) from the static UploadData: after a restart it is filled once
 * from the stored FileData rows, as an upload under Tools > Settings fills it. The active timer rows (Tools > Timers) set their
 * timers going.
 */
@Singleton
@Startup
public class UploadDataStartupEJB {

	@EJB
	private ApplicationEJB application;

	@EJB
	private TimerEJB timer;

	@PostConstruct
	public void loadUploadData() {
		// A CheckException is only logged, so startup goes on and the timers are still scheduled.
		try {
			application.reloadUploadData();
		} catch (CheckException e) {
			Logger.getLogger(UploadDataStartupEJB.class.getName()).warning(e.getMessage());
		}
		timer.scheduleActiveTimers();
	}
}
