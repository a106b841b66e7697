/*
 * Refreshes all berth income by first replaying every queued instruction regardless of date, then
 * recalculating every berth service with no date or berth limit.
 */
package si.galsavo.mm.ejb;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class StatisticsCallerSchedulerEJB extends BaseEJB {

	@EJB
	StatisticsCallerEJB statisticsCallerEJB;
	@EJB
	StatisticsBuilderEJB statisticsBuilderEJB;

	public void runBerthIncomeRefreshAll() {
		statisticsCallerEJB.calculateQueued(null, null, null);
		statisticsBuilderEJB.calculateForPeriod(null, null, null);
	}
}
