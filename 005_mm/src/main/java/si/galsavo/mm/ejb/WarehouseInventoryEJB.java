package si.galsavo.mm.ejb;

import java.util.Date;

import si.galsavo.mm.entities.SInventura;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSInventura;
import si.galsavo.mm.entities.VSInvPromet;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WarehouseInventoryEJB extends BaseEJB {

	public List<VSInvPromet> getSInvPrometFilterResultList(MarinaProxy marinaProxy, int start, int count, VSInvPromet filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSInvPromet.class, filter, start, count, sortStates);
	}

	public Long getSInvPrometFilterResultsCount(MarinaProxy marinaProxy, VSInvPromet filter) {
		return countFilterResults(VSInvPromet.class, filter);
	}

	public List<VSInventura> getSInventuraFilterResultList(MarinaProxy marinaProxy, int start, int count, VSInventura filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSInventura.class, filter, start, count, sortStates);
	}

	public Long getSInventuraFilterResultsCount(MarinaProxy marinaProxy, VSInventura filter) {
		return countFilterResults(VSInventura.class, filter);
	}

	public void checkAndInsertInventory(MarinaProxy marinaProxy, SInventura sInventura) throws CheckException {
		TailSupport.checkAndSave(em, marinaProxy, sInventura, true);
	}

	public void setDefaultSInventuraValues(MarinaProxy marinaProxy, SInventura inventura) {
		if (inventura.getDatum() == null) {
			inventura.setDatum(new Date());
		}
		if (inventura.getStatus() == null) {
			inventura.setStatus("OPEN");
		}
	}
}
