package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VBatchPrint;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ReportBatchEJB extends BaseEJB {

	public List<VBatchPrint> getBatchPrintFilterResultList(MarinaProxy marinaProxy, int start, int count, VBatchPrint filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VBatchPrint.class, filter, start, count, sortStates);
	}

	public Long getBatchPrintFilterResultsCount(MarinaProxy marinaProxy, VBatchPrint filter) {
		return countFilterResults(VBatchPrint.class, filter);
	}
}
