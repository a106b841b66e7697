/*
 * Handles bank payment transactions: paged filtering through the BaseEJB filter hooks, import of
 * delimited payment files as one batch per file, and turning transactions into booked payments
 * (Saldkont rows) through SaldkontEJB. Each booked or assigned Saldkont points back to its
 * transaction through idPaymentTransaction. The status is derived from that link: once the summed
 * zaPlacilo of the linked rows reaches the absolute amount the transaction is COMPLETED, otherwise
 * OPEN. Bulk JPQL updates bypass the managed entities, so methods that link rows flush and clear
 * the persistence context before they reload and recompute the status.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.PaymentData;
import static si.galsavo.mm.ejb.BeanSupport.check;
import static si.galsavo.mm.ejb.BeanSupport.isEmpty;
import static si.galsavo.mm.ejb.BeanSupport.tr;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import si.galsavo.mm.entities.Batch;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.SaldkontZap;
import si.galsavo.mm.entities.PaymentTransaction;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.enums.PaymentImportFormat;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.common.data.CurrencyRateData;
import si.galsavo.common.utils.DateUtils;

@Stateless
@LocalBean
public class PaymentTransactionEJB extends BaseEJB {

	/**
	 * Tried in this order by parseDate, and the first that parses wins: ISO year-month-day, then
	 * day.month.year, then day/month/year, where day and month may have one or two digits.
	 */
	private static final DateTimeFormatter[] DATE_FORMATS = { DateTimeFormatter.ISO_LOCAL_DATE, DateTimeFormatter.ofPattern("d.M.yyyy"),
			DateTimeFormatter.ofPattern("d/M/yyyy") };

	/**
	 * The vrsta value that marks the batches created by importPaymentTransactionDataFromFile.
	 */
	private static final String PAYMENT_TRANSACTION_BATCH = "PAYMENT_TRANSACTION";

	@EJB
	private SettingsEJB settings;

	@EJB
	SaldkontEJB saldkontEJB;

	@EJB
	KupciEJB kupciEJB;

	public List<VPaymentTransaction> getPaymentTransactionFilterResultList(MarinaProxy marinaProxy, int start, int count, VPaymentTransaction filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPaymentTransaction.class, filter, start, count, sortStates);
	}

	public Long getPaymentTransactionFilterResultsCount(MarinaProxy marinaProxy, VPaymentTransaction filter) {
		return countFilterResults(VPaymentTransaction.class, filter);
	}

	/** The transaction date's range and the amount filtered as text. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VPaymentTransaction) {
			VPaymentTransaction f = (VPaymentTransaction) filter;
			list.addAll(days(cb, root, "transactionDate", f.getTransactionDateFrom(), f.getTransactionDateTo()));
			// When the amount-as-text flag is on, amountAsText compares the amount as text, and
			// notNarrowing keeps the generic filter from adding its own exact equality on the same
			// field.
			when(list, Boolean.TRUE.equals(f.getFilterAmountAsString()) && f.getAmount() != null, () -> amountAsText(cb, root, "amount", f.getAmount()));
			// the screen's default status, open and completed, lists both
			when(list, PaymentTransaction.Status.OPEN_AND_COMPLETED.getCode().equals(f.getStatus()), () -> root.get("status")
					.in(PaymentTransaction.Status.OPEN.getCode(), PaymentTransaction.Status.COMPLETED.getCode()));
		}
		return list;
	}

	@Override
	protected boolean notNarrowing(Object filter, String attribute, Object value) {
		// Tells the generic filter to skip its own predicate for two attributes that
		// extraPredicates already handles: the amount when it is filtered as text, and the
		// combined open-and-completed status, which would otherwise become an equality test on a
		// code that stands for two statuses.
		return filter instanceof VPaymentTransaction && ("amount".equals(attribute) && Boolean.TRUE.equals(((VPaymentTransaction) filter).getFilterAmountAsString())
				|| "status".equals(attribute) && PaymentTransaction.Status.OPEN_AND_COMPLETED.getCode().equals(value));
	}

	private PaymentTransaction find(Long id) {
		// A null id gives null instead of calling em.find, which rejects a null primary key.
		return id == null ? null : em.find(PaymentTransaction.class, id);
	}

	/**
	 * An id with no stored transaction is ignored, so the mark methods below do nothing for it.
	 */
	private void setStatus(Long id, PaymentTransaction.Status status) {
		PaymentTransaction transaction = find(id);
		if (transaction != null) {
			transaction.setStatus(status.getCode());
		}
	}

	/**
	 * Reads the PAYMENT_IMPORT_FORMAT setting and returns the enum constant with the same code; a
	 * missing or unknown code falls back to CSV.
	 */
	public PaymentImportFormat getPaymentImportFormat(MarinaProxy marinaProxy) {
		String code = settings.getMarinaMarinaStringSetting(SNastavitveNaziv.PAYMENT_IMPORT_FORMAT);
		for (PaymentImportFormat format : PaymentImportFormat.values()) {
			if (format.getCode().equals(code)) {
				return format;
			}
		}
		return PaymentImportFormat.CSV;
	}

	public void checkAndInsertOrUpdatePaymentTransaction(MarinaProxy marinaProxy, PaymentTransaction transaction) throws CheckException {
		// A date and a non-zero amount are required; a zero amount is rejected because nothing
		// could be applied from it.
		check(transaction.getTransactionDate() != null, marinaProxy, "PAYMENT_TRANSACTION_DATE_REQUIRED");
		check(transaction.getAmount() != null && transaction.getAmount().signum() != 0, marinaProxy, "PAYMENT_TRANSACTION_AMOUNT_REQUIRED");
		if (transaction.getStatus() == null) {
			transaction.setStatus(PaymentTransaction.Status.OPEN.getCode());
		}
		// The save inserts when the id is null and updates otherwise; the stored id is copied back
		// so the caller's object carries a newly generated id.
		PaymentTransaction stored = BeanSupport.save(em, transaction, transaction.getId() == null);
		transaction.setId(stored.getId());
	}

	public List<Saldkont> getSaldkontListForPaymentTransaction(Long idPaymentTransaction) {
		// Ordered by idSaldkont, so the bookings of a transaction come back in the order they were
		// created.
		return em.createQuery("SELECT s FROM Saldkont s WHERE s.idPaymentTransaction = :id ORDER BY s.idSaldkont", Saldkont.class)
				.setParameter("id", idPaymentTransaction).getResultList();
	}

	public List<Long> getIdSaldkontListForPaymentTransaction(Long idPaymentTransaction) {
		List<Long> ids = new ArrayList<>();
		for (Saldkont saldkont : getSaldkontListForPaymentTransaction(idPaymentTransaction)) {
			ids.add(saldkont.getIdSaldkont());
		}
		return ids;
	}

	/**
	 * Sums zaPlacilo over the Saldkont rows linked to the transaction, counting a null zaPlacilo
	 * as zero; with no linked rows the result is zero.
	 */
	private BigDecimal appliedAmount(Long idPaymentTransaction) {
		BigDecimal applied = BigDecimal.ZERO;
		for (Saldkont saldkont : getSaldkontListForPaymentTransaction(idPaymentTransaction)) {
			applied = applied.add(saldkont.getZaPlacilo() == null ? BigDecimal.ZERO : saldkont.getZaPlacilo());
		}
		return applied;
	}

	private void updateStatusFromApplied(PaymentTransaction transaction) {
		BigDecimal applied = appliedAmount(transaction.getId());
		// a transaction applied only in part is still open
		transaction.setStatus((applied.compareTo(transaction.getAmount().abs()) >= 0 ? PaymentTransaction.Status.COMPLETED : PaymentTransaction.Status.OPEN).getCode());
	}

	/**
	 * A bulk update that skips the persistence context, so any Saldkont already loaded keeps the
	 * old value until the context is cleared.
	 */
	private void link(Long idSaldkont, Long idPaymentTransaction) {
		em.createQuery("UPDATE Saldkont s SET s.idPaymentTransaction = :transaction WHERE s.idSaldkont = :id")
				.setParameter("transaction", idPaymentTransaction).setParameter("id", idSaldkont).executeUpdate();
	}

	public void assignActualTransactionsToPaymentTransaction(MarinaProxy marinaProxy, Long idPaymentTransaction,
			List<Saldkont> internalTransactions, Boolean unused) {
		PaymentTransaction transaction = find(idPaymentTransaction);
		for (Saldkont saldkont : internalTransactions) {
			link(saldkont.getIdSaldkont(), idPaymentTransaction);
		}
		// The flush and clear make appliedAmount see the new links; the transaction is then found
		// again because the clear detached the instance loaded before.
		em.flush();
		em.clear();
		transaction = find(idPaymentTransaction);
		if (transaction != null) {
			updateStatusFromApplied(transaction);
		}
	}

	/**
	 * Books one payment for the given owner and closes it against idInvoice when one is given,
	 * then links the created Saldkont to the transaction and flushes, so that later queries such
	 * as appliedAmount count it.
	 */
	private Saldkont createPayment(MarinaProxy marinaProxy, PaymentTransaction transaction, Long idKupca, Long idInvoice, BigDecimal amount, String comment)
			throws CheckException {
		PaymentData data = new PaymentData();
		data.setRecordType(Nknjizba.NknjizbaType.PAYMENT.getCode());
		data.setIdLastnika(idKupca);
		data.setAmount(amount);
		data.setDate(transaction.getTransactionDate());
		data.setComment(comment);
		data.setIdSaldkontToClose(idInvoice);
		// the file gives no currency: a payment of an invoice takes the invoice's, another the owner's, as the payment form does
		Saldkont invoice = idInvoice == null ? null : em.find(Saldkont.class, idInvoice);
		if (invoice != null && !isEmpty(invoice.getValutaRn())) {
			data.setInvoiceCurrency(invoice.getValutaRn());
			data.setPaymentCurrency(invoice.getValutaRn());
			data.setCurrencyRate(invoice.getTecajValute());
			data.setRecalculationRate(invoice.getTecajPreracun());
		} else {
			// The owner's currency and rate on the transaction date are used; no recalculation
			// rate is set in this branch.
			CurrencyRateData rate = kupciEJB.getOwnerCurrencyRateData(idKupca, DateUtils.convertDateToLocalDate(transaction.getTransactionDate()));
			data.setInvoiceCurrency(rate.getCurrency());
			data.setPaymentCurrency(rate.getCurrency());
			data.setCurrencyRate(rate.getRate());
		}
		Saldkont payment = saldkontEJB.checkAndCreateAndInsertSaldkontTransactionsDataFromPaymentData(marinaProxy, data);
		payment.setIdPaymentTransaction(transaction.getId());
		em.flush();
		return payment;
	}

	/**
	 * The transaction message becomes the payment comment; when it is empty, the payer name is
	 * used instead.
	 */
	private static String comment(PaymentTransaction transaction) {
		return isEmpty(transaction.getTransactionMessage()) ? transaction.getName() : transaction.getTransactionMessage();
	}

	/**
	 * Spreads an amount over the chosen invoices in list order, each taking at most its
	 * outstanding balance. Example: rest 150, invoices outstanding 100 and 80, giving payments of
	 * 100 and 50; a third invoice would get nothing because the loop stops once the rest reaches
	 * zero.
	 */
	public void createActualPaymentFromPaymentTransactionForSelectedInternalTransactions(MarinaProxy marinaProxy,
			VPaymentTransaction paymentTransaction, List<VSaldkont> invoices, BigDecimal amount) throws CheckException {
		PaymentTransaction transaction = find(paymentTransaction.getId());
		// Without an explicit amount, only the part not yet applied is spread: amount 200 with 50
		// already linked leaves 150.
		BigDecimal rest = (amount != null ? amount : transaction.getAmount().subtract(appliedAmount(transaction.getId())));
		for (VSaldkont invoice : invoices) {
			if (rest.signum() <= 0) {
				break;
			}
			// An invoice with no outstanding value takes the whole remaining amount.
			BigDecimal outstanding = invoice.getOutstanding() == null ? rest : invoice.getOutstanding().min(rest);
			createPayment(marinaProxy, transaction, invoice.getSaldkontIdKupca(), invoice.getSaldkontIdSaldkont(), outstanding, comment(transaction));
			rest = rest.subtract(outstanding);
		}
		// Flush and clear let the status be recomputed from what is now linked, on a freshly
		// loaded transaction.
		em.flush();
		em.clear();
		updateStatusFromApplied(find(paymentTransaction.getId()));
	}

	/**
	 * Books everything not yet applied as one payment for the transaction's owner, closing
	 * idSaldkontInv when it is set. Example: amount 200 with 50 applied gives a payment of 150.
	 * The transaction must have an owner, and the rest must be positive, so a fully applied or
	 * negative transaction is rejected.
	 */
	public void createStandalonePaymentFromPaymentTransaction(MarinaProxy marinaProxy, VPaymentTransaction paymentTransaction)
			throws CheckException, IrmException {
		PaymentTransaction transaction = find(paymentTransaction.getId());
		check(transaction != null && transaction.getIdLastnika() != null, marinaProxy, "PAYMENT_TRANSACTION_OWNER_REQUIRED");
		BigDecimal rest = transaction.getAmount().subtract(appliedAmount(transaction.getId()));
		check(rest.signum() > 0, marinaProxy, "PAYMENT_TRANSACTION_ALREADY_APPLIED");
		createPayment(marinaProxy, transaction, transaction.getIdLastnika(), transaction.getIdSaldkontInv(), rest, comment(transaction));
		// Marks the transaction COMPLETED at once, because the payment covers the whole rest.
		transaction.setStatus(PaymentTransaction.Status.COMPLETED.getCode());
	}

	public void createActualPaymentsFromPaymentTransactionsSimplified(MarinaProxy marinaProxy, List<VPaymentTransaction> transactions)
			throws CheckException, IrmException {
		// The transactions are processed in list order, and the loop ends at the first one that is
		// rejected.
		for (VPaymentTransaction transaction : transactions) {
			createStandalonePaymentFromPaymentTransaction(marinaProxy, transaction);
		}
	}

	/**
	 * The mark methods set the status without checking the current one or the linked bookings.
	 */
	public void markPaymentTransactionAsDeleted(MarinaProxy marinaProxy, Long id) {
		setStatus(id, PaymentTransaction.Status.DELETED);
	}

	public void markPaymentTransactionAsOpen(MarinaProxy marinaProxy, Long id) {
		setStatus(id, PaymentTransaction.Status.OPEN);
	}

	public void markPaymentTransactionAsUncompleted(MarinaProxy marinaProxy, Long id) {
		setStatus(id, PaymentTransaction.Status.UNCOMPLETED);
	}

	/** The open lines imported from the same file as the given one (its batch), and the line itself. */
	public void markAllFromFilePaymentTransactionAsDeleted(MarinaProxy marinaProxy, VPaymentTransaction paymentTransaction) {
		PaymentTransaction transaction = find(paymentTransaction.getId());
		// Only OPEN lines change, so completed or already deleted lines of the batch keep their
		// status. If the transaction is not found, the batch parameter is null and p.idBatch =
		// NULL matches no row, so only the id comparison can match.
		em.createQuery("UPDATE PaymentTransaction p SET p.status = :deleted WHERE p.status = :open AND (p.id = :id OR p.idBatch = :batch)")
				.setParameter("deleted", PaymentTransaction.Status.DELETED.getCode())
				.setParameter("open", PaymentTransaction.Status.OPEN.getCode())
				.setParameter("id", paymentTransaction.getId())
				.setParameter("batch", transaction == null ? null : transaction.getIdBatch()).executeUpdate();
	}

	/**
	 * Only removes the links from the Saldkont rows; the bookings themselves and the transaction's
	 * status stay as they are.
	 */
	public void reopenImportedPaymentTransactionByIdPaymentTransaction(MarinaProxy marinaProxy, Long id) {
		em.createQuery("UPDATE Saldkont s SET s.idPaymentTransaction = NULL WHERE s.idPaymentTransaction = :id")
				.setParameter("id", id).executeUpdate();
	}

	/**
	 * Undoes what was booked from the transaction: each linked Saldkont that is not already
	 * reversed has all its closings cancelled, on either side of the pair, before the Saldkont
	 * itself is cancelled with the translated REVERSAL word plus its original comment and the
	 * current time. Afterwards every link is removed and the transaction is OPEN again.
	 */
	public void reversePaymentTransactionsSaldkonts(MarinaProxy marinaProxy, Long id) throws IrmException {
		for (Saldkont saldkont : getSaldkontListForPaymentTransaction(id)) {
			if (saldkont.isReversed()) {
				continue;
			}
			for (SaldkontZap zap : em.createQuery("SELECT z FROM SaldkontZap z WHERE z.idSaldkont = :id OR z.idPlSaldkont = :id", SaldkontZap.class)
					.setParameter("id", saldkont.getIdSaldkont()).getResultList()) {
				saldkontEJB.cancelClosing(marinaProxy, zap.getIdSaldkontZap());
			}
			saldkontEJB.cancelSaldkont(marinaProxy, saldkont.getIdSaldkont(), false,
					tr(marinaProxy, "REVERSAL") + " " + (saldkont.getKomentar() == null ? "" : saldkont.getKomentar()), new Date(), false);
		}
		reopenImportedPaymentTransactionByIdPaymentTransaction(marinaProxy, id);
		setStatus(id, PaymentTransaction.Status.OPEN);
	}

	/**
	 * Reads the file as UTF-8, and read errors come back as an IrmException. Columns are date,
	 * amount, name, target account and message. Lines with fewer than two columns, or with an
	 * amount or date that does not parse, such as a header line, are skipped without notice. If
	 * not a single line is imported, the check rejects the file.
	 */
	public void importPaymentTransactionDataFromFile(MarinaProxy marinaProxy, File file) throws CheckException, IrmException {
		List<String> lines;
		try {
			lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IrmException(e.getMessage(), e);
		}
		int imported = 0;
		// a bank payment is booked as a payment: the screen needs the record type to apply it
		Long paymentRecordType = em.createQuery("SELECT n.nknjizba FROM Nknjizba n WHERE n.saldkont = :code ORDER BY n.nknjizba", Long.class)
				.setParameter("code", Nknjizba.NknjizbaType.PAYMENT.getCode()).getResultList().stream().findFirst().orElse(null);
		// the file is kept as a batch, which its lines name: the screen asks again for a file name it has, and ignores a file's lines together
		Batch batch = new Batch();
		batch.setVrsta(PAYMENT_TRANSACTION_BATCH);
		batch.setFileName(file.getName());
		// The batch is flushed so that its generated id exists before the lines refer to it.
		em.persist(batch);
		em.flush();
		for (String line : lines) {
			// A semicolon anywhere in the line makes it semicolon-separated, otherwise commas are
			// used; the -1 limit keeps trailing empty columns.
			String[] columns = line.split(line.contains(";") ? ";" : ",", -1);
			if (columns.length < 2) {
				continue;
			}
			LocalDate date = parseDate(columns[0].trim());
			BigDecimal amount;
			try {
				// Spaces are removed, and in semicolon files a comma is the decimal mark: "1
				// 234,50" becomes 1234.50. In comma files the amount cannot contain a comma, since
				// it would already have split the column.
				String text = columns[1].trim().replace(" ", "");
				amount = new BigDecimal(line.contains(";") ? text.replace(',', '.') : text);
			} catch (NumberFormatException e) {
				continue;
			}
			if (date == null) {
				continue;
			}
			PaymentTransaction transaction = new PaymentTransaction();
			transaction.setTransactionDate(java.sql.Date.valueOf(date));
			transaction.setAmount(amount);
			transaction.setName(columns.length > 2 ? columns[2].trim() : null);
			transaction.setAccountTo(columns.length > 3 ? columns[3].trim() : null);
			transaction.setTransactionMessage(columns.length > 4 ? columns[4].trim() : null);
			transaction.setStatus(PaymentTransaction.Status.OPEN.getCode());
			transaction.setPaymentNknjizba(paymentRecordType);
			transaction.setIdBatch(batch.getIdBatch());
			em.persist(transaction);
			imported++;
		}
		check(imported > 0, marinaProxy, "PAYMENT_IMPORT_FILE_HAS_NO_TRANSACTIONS");
	}

	/**
	 * Returns null when no format fits, and the caller then skips the line.
	 */
	private static LocalDate parseDate(String text) {
		for (DateTimeFormatter format : DATE_FORMATS) {
			try {
				return LocalDate.parse(text, format);
			} catch (DateTimeParseException e) {
				// next format
			}
		}
		return null;
	}

	/** Fetches the bank's payment file from the address the setting gives (ftp:// or http://) and imports it. */
	public String importAutoPaymentTransactionData(MarinaProxy marinaProxy) throws IrmException {
		// The address comes from the marina's AUTO_PAYMENT_IMPORT_URL setting; when it is empty
		// the import is refused.
		String address = settings.getCustomNastavitev(SettingsEJB.MARINA, null, "AUTO_PAYMENT_IMPORT_URL");
		if (isEmpty(address)) {
			throw new IrmException(tr(marinaProxy, "AUTO_PAYMENT_IMPORT_SERVICE_NOT_AVAILABLE"));
		}
		File file = null;
		try {
			file = File.createTempFile("payments", ".csv");
			// The stream is opened through java.net.URL, so only schemes the JDK can open are
			// fetched; the content replaces the empty temp file.
			try (java.io.InputStream in = new java.net.URL(address.trim()).openStream()) {
				Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
			importPaymentTransactionDataFromFile(marinaProxy, file);
			// Null is returned on success; a failed import throws instead.
			return null;
		} catch (IOException e) {
			// I/O failures while fetching or reading become the translated service-not-available
			// failure.
			throw OutsideServer.failure(tr(marinaProxy, "AUTO_PAYMENT_IMPORT_SERVICE_NOT_AVAILABLE"), e);
		} finally {
			// The temp file is deleted whether the import succeeded or failed.
			if (file != null) {
				file.delete();
			}
		}
	}
}
