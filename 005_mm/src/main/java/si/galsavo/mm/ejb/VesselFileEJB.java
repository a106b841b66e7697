package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VDatotekePlovil;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselFileEJB extends BaseEJB {

	public List<VDatotekePlovil> getDatotekePlovilFilterResultList(MarinaProxy marinaProxy, int start, int count, VDatotekePlovil filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VDatotekePlovil.class, filter, start, count, sortStates);
	}

	public Long getDatotekePlovilFilterResultsCount(MarinaProxy marinaProxy, VDatotekePlovil filter) {
		return countFilterResults(VDatotekePlovil.class, filter);
	}

	public void checkAndInsertOrUpdateDatotekePlovil(MarinaProxy marinaProxy, DatotekePlovil datotekePlovil) throws CheckException {
		TailSupport.save(em, datotekePlovil);
	}
}
