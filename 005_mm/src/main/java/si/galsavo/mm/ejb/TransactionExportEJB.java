package si.galsavo.mm.ejb;

import java.time.LocalDate;

import si.galsavo.mm.entities.TransactionExport;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VTransactionExport;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.Date;
import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.exceptions.CheckException;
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

	public String generateExportStringForTransactions(MarinaProxy marinaProxy, VTransactionExport export) throws CheckException {
		LocalDate from = export.getDateFrom() != null ? export.getDateFrom() : export.getDate();
		LocalDate to = export.getDateTo() != null ? export.getDateTo() : export.getDate();
		BeanSupport.check(from != null || to != null, marinaProxy, "DATE_REQUIRED");
		TransactionExport definition = export.getIdTransactionExport() == null ? null
				: em.find(TransactionExport.class, export.getIdTransactionExport());
		boolean excludeNegative = definition != null && "Y".equals(definition.getExcludeNegativeTransactions());
		List<PaymentTransaction> transactions = em.createQuery("SELECT t FROM PaymentTransaction t WHERE (:from IS NULL OR t.transactionDate >= :from)"
				+ " AND (:to IS NULL OR t.transactionDate < :to) ORDER BY t.transactionDate, t.id", PaymentTransaction.class)
				.setParameter("from", toDate(from)).setParameter("to", toDate(to == null ? null : to.plusDays(1))).getResultList();
		StringBuilder text = new StringBuilder();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		for (PaymentTransaction transaction : transactions) {
			if (excludeNegative && transaction.getAmount() != null && transaction.getAmount().signum() < 0) {
				continue;
			}
			text.append(transaction.getId()).append(';')
					.append(transaction.getTransactionDate() == null ? "" : format.format(transaction.getTransactionDate())).append(';')
					.append(field(transaction.getName())).append(';')
					.append(transaction.getAmount() == null ? "" : transaction.getAmount().toPlainString()).append(';')
					.append(field(transaction.getAccountTo())).append(';')
					.append(field(transaction.getSaldkontNRacuna())).append(';')
					.append(field(transaction.getTransactionMessage())).append("\r\n");
		}
		return text.toString();
	}

	private static String field(String value) {
		return value == null ? "" : value.replace(';', ',').replace('\r', ' ').replace('\n', ' ');
	}

	private static Date toDate(LocalDate date) {
		return date == null ? null : Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}
}
