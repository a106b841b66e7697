package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.DatotekeKupcev;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VDatotekeKupcev;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerFileEJB extends BaseEJB {

	public List<VDatotekeKupcev> getDatotekeKupcevFilterResultList(MarinaProxy marinaProxy, int start, int count, VDatotekeKupcev filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VDatotekeKupcev.class, filter, start, count, sortStates);
	}

	public Long getDatotekeKupcevFilterResultsCount(MarinaProxy marinaProxy, VDatotekeKupcev filter) {
		return countFilterResults(VDatotekeKupcev.class, filter);
	}

	public void checkAndInsertOrUpdateDatotekeKupcev(MarinaProxy marinaProxy, DatotekeKupcev datotekeKupcev) {
		TailSupport.save(em, datotekeKupcev);
	}

	public void insertOwnerFile(MarinaProxy marinaProxy, DatotekeKupcev datotekeKupcev) {
		TailSupport.save(em, datotekeKupcev);
	}
}
