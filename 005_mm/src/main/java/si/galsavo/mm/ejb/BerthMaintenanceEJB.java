package si.galsavo.mm.ejb;

import si.galsavo.common.data.UserDecisions;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.BerthMaintenance;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class BerthMaintenanceEJB extends BaseEJB {

	public List<BerthMaintenance> getBerthMaintenanceFilterResultList(MarinaProxy marinaProxy, int start, int count, BerthMaintenance filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(BerthMaintenance.class, filter, start, count, sortStates);
	}

	public Long getBerthMaintenanceFilterResultsCount(MarinaProxy marinaProxy, BerthMaintenance filter) {
		return countFilterResults(BerthMaintenance.class, filter);
	}

	public void checkAndInsertOrUpdateBerthMaintenance(MarinaProxy marinaProxy, BerthMaintenance berthMaintenance, UserDecisions userDecisions) throws CheckException {
		TailSupport.save(em, berthMaintenance);
	}

	public void markBerthMaintenanceAsDeleted(MarinaProxy marinaProxy, Long id) {
		TailSupport.markDeleted(em, BerthMaintenance.class, id);
	}
}
