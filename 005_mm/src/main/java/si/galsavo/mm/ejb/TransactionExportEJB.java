package si.galsavo.mm.ejb;

import java.time.LocalDate;

import si.galsavo.mm.entities.TransactionExport;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VTransactionExport;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class TransactionExportEJB extends BaseEJB {

	public List<VTransactionExport> getTransactionExportFilterResultList(MarinaProxy marinaProxy, int start, int count, VTransactionExport filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VTransactionExport.class, filter, start, count, sortStates);
	}

	public Long getTransactionExportFilterResultsCount(MarinaProxy marinaProxy, VTransactionExport filter) {
		return countFilterResults(VTransactionExport.class, filter);
	}

	public List<VTransactionExport> getAllTransactionExportFilterResultListByDefaultOrder(MarinaProxy marinaProxy, VTransactionExport filter) {
		LinkedHashMap<String, Boolean> order = new LinkedHashMap<>();
		order.put("description", true);
		return filterResultList(VTransactionExport.class, filter, 0, -1, order);
	}

	public void checkAndInsertOrUpdateTransactionExport(MarinaProxy marinaProxy, TransactionExport transactionExport) {
		TailSupport.save(em, transactionExport);
	}

	public String getExportFileNameWithExtensionFromTransactionExport(MarinaProxy marinaProxy, VTransactionExport export) {
		LocalDate date = export.getDate() != null ? export.getDate() : export.getDateTo() != null ? export.getDateTo() : LocalDate.now();
		String type = export.getTransactionExportType() == null ? "TRANSACTIONS" : export.getTransactionExportType().name();
		return type + "_" + date.format(DateTimeFormatter.BASIC_ISO_DATE) + ".csv";
	}
}
