package si.galsavo.mm.ejb;

import java.time.LocalDate;
import si.galsavo.mm.entities.BatchPrint;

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

	public void setDefaultBatchPrintValues(MarinaProxy marinaProxy, BatchPrint batchPrint) {
		if (batchPrint.getPriority() == null) {
			batchPrint.setPriority(1);
		}
		if (batchPrint.getSaveReportToDatabase() == null) {
			batchPrint.setSaveReportToDatabase(Boolean.TRUE);
		}
		if (batchPrint.getPrintCopies() == null) {
			batchPrint.setPrintCopies(1);
		}
		if (batchPrint.getReportDate() == null) {
			batchPrint.setReportDate(LocalDate.now());
		}
	}
}
