/*
 * Queues statistics recalculations as BerthIncomeInstr rows and runs them through
 * StatisticsBuilderEJB, either asynchronously on request or in bulk. addToStatisticsBuilder only
 * records an instruction. calculateQueued later replays each matching instruction through the
 * builder and removes it. calculateBerthFullIncomeForPeriod chooses between that replay and a full
 * recalculation of berth services for a period.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.BerthIncomeInstr;
import si.galsavo.common.utils.DateUtils;
import javax.ejb.EJB;
import javax.ejb.Asynchronous;
import java.util.List;
import java.util.Date;
import java.time.LocalDate;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class StatisticsCallerEJB extends BaseEJB {

	@EJB
	StatisticsBuilderEJB statisticsBuilderEJB;

	/**
	 * The instruction is dated today, and calculateQueued filters on that date. The location is
	 * null when no proxy is given.
	 */
	public void addToStatisticsBuilder(MarinaProxy marinaProxy, String calculateType, Long calculateId) {
		BerthIncomeInstr instr = new BerthIncomeInstr();
		instr.setCalculateType(calculateType);
		instr.setCalculateId(calculateId);
		instr.setDateCalculate(LocalDate.now());
		instr.setNnlocationId(marinaProxy == null ? null : marinaProxy.getLocationId());
		em.persist(instr);
	}

	/**
	 * Recalculates one type and id straight away. With removeInstructions TRUE it also
	 * bulk-deletes every queued instruction for that same type and id.
	 */
	@Asynchronous
	public void calculateOneAsynchronous(MarinaProxy marinaProxy, String calculateType, Long calculateId, Boolean removeInstructions) {
		statisticsBuilderEJB.calculateByTypeAndId(marinaProxy, calculateType, calculateId);
		if (Boolean.TRUE.equals(removeInstructions)) {
			em.createQuery("DELETE FROM BerthIncomeInstr i WHERE i.calculateType = :type AND i.calculateId = :id").setParameter("type", calculateType)
					.setParameter("id", calculateId).executeUpdate();
		}
	}

	@Asynchronous
	public void calculateOnlineAsynchronous(MarinaProxy marinaProxy, Date dateFrom, Date dateTo) {
		calculateQueued(marinaProxy, dateFrom, dateTo);
	}

	public void calculateQueued(MarinaProxy marinaProxy, Date dateFrom, Date dateTo) {
		LocalDate from = DateUtils.convertDateToLocalDate(dateFrom);
		LocalDate to = DateUtils.convertDateToLocalDate(dateTo);
		// A null date leaves that side of the dateCalculate range open. Instructions run in id
		// order, and each is removed right after its recalculation.
		List<BerthIncomeInstr> queued = em.createQuery("SELECT i FROM BerthIncomeInstr i WHERE i.calculateType IS NOT NULL AND i.calculateId IS NOT NULL"
				+ " AND (:dateFrom IS NULL OR i.dateCalculate >= :dateFrom) AND (:dateTo IS NULL OR i.dateCalculate <= :dateTo) ORDER BY i.idBerthIncomeInstr",
				BerthIncomeInstr.class).setParameter("dateFrom", from).setParameter("dateTo", to).getResultList();
		for (BerthIncomeInstr instr : queued) {
			statisticsBuilderEJB.calculateByTypeAndId(marinaProxy, instr.getCalculateType(), instr.getCalculateId());
			em.remove(instr);
		}
	}

	/**
	 * The overload is called directly on this instance, not through the container, so it runs
	 * inside this asynchronous call with a null berth list, which means all berths.
	 */
	@Asynchronous
	public void calculateBerthFullIncomeForPeriod(MarinaProxy marinaProxy, Date dateFrom, Date dateTo, Boolean queuedOnly) {
		calculateBerthFullIncomeForPeriod(marinaProxy, dateFrom, dateTo, null, queuedOnly);
	}

	@Asynchronous
	public void calculateBerthFullIncomeForPeriod(MarinaProxy marinaProxy, Date dateFrom, Date dateTo, List<Long> idPrivezList, Boolean queuedOnly) {
		if (Boolean.TRUE.equals(queuedOnly)) {
			calculateQueued(marinaProxy, dateFrom, dateTo);
		} else {
			statisticsBuilderEJB.calculateForPeriod(dateFrom, dateTo, idPrivezList);
		}
	}
}
