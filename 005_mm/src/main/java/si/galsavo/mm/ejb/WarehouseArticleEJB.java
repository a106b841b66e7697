package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.SArtikliWarehouse;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSArtikliWarehouse;
import si.galsavo.mm.entities.VSArtikli;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WarehouseArticleEJB extends BaseEJB {

	public List<VSArtikli> getSArtikliFilterResultList(MarinaProxy marinaProxy, int start, int count, VSArtikli filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSArtikli.class, filter, start, count, sortStates);
	}

	public Long getSArtikliFilterResultsCount(MarinaProxy marinaProxy, VSArtikli filter) {
		return countFilterResults(VSArtikli.class, filter);
	}

	public List<VSArtikliWarehouse> getSArtikliWarehouseFilterResultList(MarinaProxy marinaProxy, int start, int count, VSArtikliWarehouse filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSArtikliWarehouse.class, filter, start, count, sortStates);
	}

	public Long getSArtikliWarehouseFilterResultsCount(MarinaProxy marinaProxy, VSArtikliWarehouse filter) {
		return countFilterResults(VSArtikliWarehouse.class, filter);
	}

	public void checkAndInsertOrUpdateSArtikli(MarinaProxy marinaProxy, SArtikli sArtikli) {
		TailSupport.save(em, sArtikli);
	}

	public void checkAndInsertOrUpdateSArtikliWarehouse(MarinaProxy marinaProxy, SArtikliWarehouse sArtikliWarehouse) {
		TailSupport.save(em, sArtikliWarehouse);
	}

	public void deleteSArtikliWarehouse(MarinaProxy marinaProxy, Long id) {
		TailSupport.remove(em, SArtikliWarehouse.class, id);
	}
}
