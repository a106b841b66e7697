package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mm.entities.MaintenanceStatus;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class MaintenanceEJB extends BaseEJB {

	public List<MaintenanceStatus> getMaintenanceStatusFilterResultList(MarinaProxy marinaProxy, int start, int count, MaintenanceStatus filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(MaintenanceStatus.class, filter, start, count, sortStates);
	}

	public Long getMaintenanceStatusFilterResultsCount(MarinaProxy marinaProxy, MaintenanceStatus filter) {
		return countFilterResults(MaintenanceStatus.class, filter);
	}

	public List<VMaintenanceTask> getMaintenanceTaskFilterResultList(MarinaProxy marinaProxy, int start, int count, VMaintenanceTask filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VMaintenanceTask.class, filter, start, count, sortStates);
	}

	public Long getMaintenanceTaskFilterResultsCount(MarinaProxy marinaProxy, VMaintenanceTask filter) {
		return countFilterResults(VMaintenanceTask.class, filter);
	}

	public List<MaintenanceType> getMaintenanceTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, MaintenanceType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(MaintenanceType.class, filter, start, count, sortStates);
	}

	public Long getMaintenanceTypeFilterResultsCount(MarinaProxy marinaProxy, MaintenanceType filter) {
		return countFilterResults(MaintenanceType.class, filter);
	}
}
