/*
 * Serves paged filter lists and counts of VKnjizbe and Nknjizba through the inherited
 * filterResultList and countFilterResults. It also validates and stores Nknjizba record types, and
 * looks them up by saldkont or by sdkRnTip and sdkRnPl. Dates are checked against two conclusion
 * dates read from SettingsEJB, and both sides are reduced to LocalDate so the comparison is by
 * calendar day. getSaldkontKnjizbaListFromSaldkont loads the rows that
 * getPaymentDataBookeepingDetailsFromSaldkontKnjizbeList then turns into PaymentData. Every query
 * runs on the inherited em.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.SaldkontKnjizbe;
import si.galsavo.mm.entities.VKnjizbe;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.PaymentData;

@Stateless
@LocalBean
public class KnjizbaEJB extends BaseEJB {

	/**
	 * Supplies the tax and bookkeeping conclusion dates that the period check compares against.
	 */
	@EJB
	private SettingsEJB settings;

	public List<VKnjizbe> getKnjizbeFilterResultList(MarinaProxy marinaProxy, int start, int count, VKnjizbe filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKnjizbe.class, filter, start, count, sortStates);
	}

	public Long getKnjizbeFilterResultsCount(MarinaProxy marinaProxy, VKnjizbe filter) {
		return countFilterResults(VKnjizbe.class, filter);
	}

	public List<Nknjizba> getNknjizbaFilterResultList(MarinaProxy marinaProxy, int start, int count, Nknjizba filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nknjizba.class, filter, start, count, sortStates);
	}

	public Long getNknjizbaFilterResultsCount(MarinaProxy marinaProxy, Nknjizba filter) {
		return countFilterResults(Nknjizba.class, filter);
	}

	/**
	 * Three steps run in order: reject a blank saldkont, reject a saldkont that another record
	 * already uses, then insert or merge. The first failure throws CheckException with a
	 * translated message, and nothing is written.
	 */
	public void checkAndInsertOrUpdateNknjizba(MarinaProxy marinaProxy, Nknjizba nknjizba) throws CheckException {
		if (nknjizba.getSaldkont() == null || nknjizba.getSaldkont().trim().isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("FIELD_IS_REQUIRED", marinaProxy.getTranslation("RECORD_TYPE_NS")));
		}
		// The duplicate count matches on the trimmed saldkont and leaves out the record's own key.
		// When the record has no key, -1L is bound instead, so the new record is compared against
		// every row whose key is not -1.
		Long same = em.createQuery("SELECT COUNT(n) FROM Nknjizba n WHERE n.saldkont = :saldkont AND n.nknjizba <> :id", Long.class)
				.setParameter("saldkont", nknjizba.getSaldkont().trim()).setParameter("id", nknjizba.getNknjizba() == null ? -1L : nknjizba.getNknjizba())
				.getSingleResult();
		if (same > 0) {
			throw new CheckException(marinaProxy.getTranslation("VALUE_ALREADY_EXISTS", nknjizba.getSaldkont()));
		}
		if (nknjizba.getNknjizba() == null) {
			// the key is no generated value: a new record type takes the next one
			Long max = em.createQuery("SELECT MAX(n.nknjizba) FROM Nknjizba n", Long.class).getSingleResult();
			// Example: with a highest key of 7, the new record gets 8. On an empty table MAX is
			// null and the first key is 1.
			nknjizba.setNknjizba(max == null ? 1L : max + 1);
			em.persist(nknjizba);
		} else {
			// A record that already has a key is merged, so the given instance itself is not made
			// managed.
			em.merge(nknjizba);
		}
	}

	/**
	 * A null date passes with no checks. A date on or before a conclusion day fails, and the day
	 * after it passes. The tax period is checked first, so when both periods are concluded the
	 * user sees the tax message.
	 */
	public void checkTaxPeriodAndBookeepingPeriodConclusion(MarinaProxy marinaProxy, Date date) throws CheckException {
		if (date == null) {
			return;
		}
		Date taxConclusion = settings.getMarinaMarinaDateSetting(SNastavitveNaziv.ZAKLJUCEKDDV);
		if (taxConclusion != null && !toLocalDate(date).isAfter(toLocalDate(taxConclusion))) {
			throw new CheckException(marinaProxy.getTranslation("TAX_PERIOD_IS_CONCLUDED", String.valueOf(toLocalDate(taxConclusion))));
		}
		LocalDate conclusion = getBookeepingConclusionDate();
		if (conclusion != null && !toLocalDate(date).isAfter(conclusion)) {
			throw new CheckException(marinaProxy.getTranslation("BOOKKEEPING_PERIOD_IS_CONCLUDED", String.valueOf(conclusion)));
		}
	}

	/**
	 * java.sql.Date does not support toInstant, so it is converted directly. Any other Date is
	 * read in the JVM's default time zone.
	 */
	private static LocalDate toLocalDate(Date date) {
		return date instanceof java.sql.Date ? ((java.sql.Date) date).toLocalDate() : date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

	/**
	 * Returns null when the setting is unset. In that case the period check above skips the
	 * bookkeeping test.
	 */
	public LocalDate getBookeepingConclusionDate() {
		Date date = settings.getMarinaMarinaDateSetting(SNastavitveNaziv.ZAKLJUCEK_KNJIZENJE);
		return date == null ? null : toLocalDate(date);
	}

	public List<Nknjizba> getAllNknjizbeBySdkRnTipAndSdkRnPl(String sdkRnTip, String sdkRnPl) {
		return em.createQuery("SELECT n FROM Nknjizba n WHERE n.sdkRnTip = :tip AND n.sdkRnPl = :pl ORDER BY n.saldkont", Nknjizba.class)
				.setParameter("tip", sdkRnTip).setParameter("pl", sdkRnPl).getResultList();
	}

	/**
	 * A null or empty list returns a new empty list without querying, so the query never runs an
	 * IN with no values.
	 */
	public List<Nknjizba> getAllNknjizbeBySdkRnTipAndSdkRnPlAndSaldkontList(String sdkRnTip, String sdkRnPl, List<String> saldkontList) {
		if (saldkontList == null || saldkontList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT n FROM Nknjizba n WHERE n.sdkRnTip = :tip AND n.sdkRnPl = :pl AND n.saldkont IN :list ORDER BY n.saldkont",
				Nknjizba.class).setParameter("tip", sdkRnTip).setParameter("pl", sdkRnPl).setParameter("list", saldkontList).getResultList();
	}

	public List<Nknjizba> getAllNknjizbeBySdkRnTipAndSdkRnPlForRocniVnos(String sdkRnTip, String sdkRnPl) {
		// Same as the query above, but keeps only record types whose rocniVnos is 'Y'.
		return em.createQuery("SELECT n FROM Nknjizba n WHERE n.sdkRnTip = :tip AND n.sdkRnPl = :pl AND n.rocniVnos = 'Y' ORDER BY n.saldkont",
				Nknjizba.class).setParameter("tip", sdkRnTip).setParameter("pl", sdkRnPl).getResultList();
	}

	/**
	 * Returns the codes in the same order as the arguments, for example two codes for advance
	 * payments and one for credit notes.
	 */
	private List<String> codes(Nknjizba.NknjizbaType... types) {
		List<String> codes = new ArrayList<>();
		for (Nknjizba.NknjizbaType type : types) {
			codes.add(type.getCode());
		}
		return codes;
	}

	public List<String> getAllRecordTypeStringsForAdvancePayments() {
		return codes(Nknjizba.NknjizbaType.ADVANCE_PAYMENT, Nknjizba.NknjizbaType.ADVANCE_TRANSFER);
	}

	public List<String> getAllRecordTypeStringsForCreditNotes() {
		return codes(Nknjizba.NknjizbaType.RECORD_CREDIT);
	}

	public List<String> getAllRecordTypeStringsForDepositRefunds() {
		return codes(Nknjizba.NknjizbaType.PREPAYMENT_RETURN, Nknjizba.NknjizbaType.REPAYMENT);
	}

	public Nknjizba getNknjizbaBySaldkont(String saldkont) {
		// Only the lowest key is returned if several rows share the saldkont. Returns null when
		// none match.
		List<Nknjizba> list = em.createQuery("SELECT n FROM Nknjizba n WHERE n.saldkont = :saldkont ORDER BY n.nknjizba", Nknjizba.class)
				.setParameter("saldkont", saldkont).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public Long getNknjizbaIdBySaldkont(String saldkont) {
		Nknjizba nknjizba = getNknjizbaBySaldkont(saldkont);
		return nknjizba == null ? null : nknjizba.getNknjizba();
	}

	public List<SaldkontKnjizbe> getSaldkontKnjizbaListFromSaldkont(Long idSaldkont) {
		return em.createQuery("SELECT s FROM SaldkontKnjizbe s WHERE s.idSaldkont = :id ORDER BY s.id", SaldkontKnjizbe.class)
				.setParameter("id", idSaldkont).getResultList();
	}

	/**
	 * Produces one PaymentData per row, in input order. Each row with an nknjizba key costs one
	 * em.find. The record type is that Nknjizba's saldkont, or null when the key is missing or
	 * finds nothing.
	 */
	public List<PaymentData> getPaymentDataBookeepingDetailsFromSaldkontKnjizbeList(List<SaldkontKnjizbe> knjizbe) {
		List<PaymentData> list = new ArrayList<>();
		for (SaldkontKnjizbe knjizba : knjizbe) {
			PaymentData data = new PaymentData();
			data.setIdSaldkont(knjizba.getIdSaldkont());
			data.setNknjizba(knjizba.getNknjizba());
			data.setAmount(knjizba.getZnesek());
			data.setDescription(knjizba.getOpis());
			Nknjizba nknjizba = knjizba.getNknjizba() == null ? null : em.find(Nknjizba.class, knjizba.getNknjizba());
			data.setRecordType(nknjizba == null ? null : nknjizba.getSaldkont());
			list.add(data);
		}
		return list;
	}
}
