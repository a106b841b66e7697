package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Taxpayer;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VTaxpayer;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class TaxpayerEJB extends BaseEJB {

	public List<VTaxpayer> getTaxpayerFilterResultList(MarinaProxy marinaProxy, int start, int count, VTaxpayer filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VTaxpayer.class, filter, start, count, sortStates);
	}

	public Long getTaxpayerFilterResultsCount(MarinaProxy marinaProxy, VTaxpayer filter) {
		return countFilterResults(VTaxpayer.class, filter);
	}

	public void checkAndInsertOrUpdateTaxpayer(MarinaProxy marinaProxy, Taxpayer taxpayer) throws CheckException {
		TailSupport.save(em, taxpayer);
	}

	public void markTaxpayerAsDeleted(MarinaProxy marinaProxy, Long id) {
		TailSupport.markDeleted(em, Taxpayer.class, id);
	}
}
