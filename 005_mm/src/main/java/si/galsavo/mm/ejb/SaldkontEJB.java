package si.galsavo.mm.ejb;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSaldkontZap;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class SaldkontEJB extends BaseEJB {

	@EJB
	SettingsEJB settings;

	public List<VSaldkont> getSaldkontFilterResultList(MarinaProxy marinaProxy, int start, int count, VSaldkont filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSaldkont.class, filter, start, count, sortStates);
	}

	public Long getSaldkontFilterResultsCount(MarinaProxy marinaProxy, VSaldkont filter) {
		return countFilterResults(VSaldkont.class, filter);
	}

	public List<VSaldkontZap> getSaldkontZapFilterResultList(MarinaProxy marinaProxy, int start, int count, VSaldkontZap filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSaldkontZap.class, filter, start, count, sortStates);
	}

	public Long getSaldkontZapFilterResultsCount(MarinaProxy marinaProxy, VSaldkontZap filter) {
		return countFilterResults(VSaldkontZap.class, filter);
	}

	public List<Saldkont> getSaldkontListByIdSaldkontList(List<Long> idList) {
		if (idList == null || idList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT s FROM Saldkont s WHERE s.idSaldkont IN :ids ORDER BY s.idSaldkont", Saldkont.class).setParameter("ids", idList)
				.getResultList();
	}

	public List<Saldkont> getSaldkontListBySaldkontViewList(List<VSaldkont> views) {
		return getSaldkontListByIdSaldkontList(views.stream().map(VSaldkont::getSaldkontIdSaldkont).filter(Objects::nonNull).collect(Collectors.toList()));
	}

	public List<VSaldkont> getSaldkontViewListByIdSaldkontList(List<Long> idList) {
		if (idList == null || idList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT v FROM VSaldkont v WHERE v.saldkontIdSaldkont IN :ids ORDER BY v.saldkontIdSaldkont", VSaldkont.class)
				.setParameter("ids", idList).getResultList();
	}

	public List<Saldkont> getUnreversedSaldkontListByIdDnAndSdkRnPlAndVrstaRacuna(Long idDn, String sdkRnPl, String vrstaRacuna) {
		return em.createQuery("SELECT s FROM Saldkont s WHERE s.idDn = :idDn AND s.sdkRnPl = :sdkRnPl AND s.vrstaRacuna = :vrstaRacuna AND s.reversed = FALSE"
				+ " ORDER BY s.idSaldkont", Saldkont.class).setParameter("idDn", idDn).setParameter("sdkRnPl", sdkRnPl).setParameter("vrstaRacuna", vrstaRacuna)
				.getResultList();
	}

	public List<Long> getOwnerIdsForOverdueInvoices(MarinaProxy marinaProxy) {
		return em.createQuery("SELECT DISTINCT s.idKupca FROM Saldkont s WHERE s.idKupca IS NOT NULL AND s.reversed = FALSE AND s.outstandingAmount > 0"
				+ " AND s.datumValutacije < :today", Long.class).setParameter("today", DateUtils.convertLocalDateToDate(LocalDate.now())).getResultList();
	}

	public List<Long> getOwnerIdsForNegativeBalance(MarinaProxy marinaProxy) {
		return em.createQuery("SELECT s.idKupca FROM Saldkont s WHERE s.idKupca IS NOT NULL AND s.reversed = FALSE GROUP BY s.idKupca"
				+ " HAVING SUM(s.outstandingAmount) > 0", Long.class).getResultList();
	}

	public Date getMaturityDateForSaldkontFromDate(Date date, Long idKupca) {
		if (date == null) {
			return null;
		}
		Kupci kupci = idKupca == null ? null : em.find(Kupci.class, idKupca);
		Integer days = kupci == null ? null : StringUtils.getIntegerFromStr(kupci.getMaturity());
		if (days == null) {
			days = settings.getMarinaMarinaIntegerSetting(SNastavitveNaziv.MATURITY);
		}
		return DateUtils.convertLocalDateToDate(DateUtils.convertDateToLocalDate(date).plusDays(days == null ? 0 : days));
	}

	public Saldkont getSaldkont(Long idSaldkont) {
		return idSaldkont == null ? null : em.find(Saldkont.class, idSaldkont);
	}

	public void checkAndUpdateInvoicesDates(MarinaProxy marinaProxy, List<Long> idList, LocalDate date) throws CheckException {
		EjbChecks.required(marinaProxy, date, "DATUM");
		for (Saldkont invoice : unreversedInvoices(marinaProxy, idList)) {
			invoice.setDatum(DateUtils.convertLocalDateToDate(date));
		}
	}

	public void checkAndUpdateInvoicesMaturityDates(MarinaProxy marinaProxy, List<Long> idList, LocalDate maturityDate) throws CheckException {
		EjbChecks.required(marinaProxy, maturityDate, "MATURITY");
		Date maturity = DateUtils.convertLocalDateToDate(maturityDate);
		List<Saldkont> invoices = unreversedInvoices(marinaProxy, idList);
		for (Saldkont invoice : invoices) {
			if (invoice.getDatum() != null && maturity.before(DateUtils.convertLocalDateToDate(DateUtils.convertDateToLocalDate(invoice.getDatum())))) {
				throw new CheckException(marinaProxy.getTranslation("DATE_TO_BEFORE_DATE_FROM"));
			}
		}
		for (Saldkont invoice : invoices) {
			invoice.setDatumValutacije(maturity);
		}
	}

	private List<Saldkont> unreversedInvoices(MarinaProxy marinaProxy, List<Long> idList) throws CheckException {
		List<Saldkont> invoices = getSaldkontListByIdSaldkontList(idList);
		for (Saldkont invoice : invoices) {
			if (invoice.isReversed()) {
				throw new CheckException(marinaProxy.getTranslation("REVERSED_RECORD_CANNOT_BE_CHANGED"));
			}
		}
		return invoices;
	}

	public void transferRecordToOwner(MarinaProxy marinaProxy, Long idSaldkont, Long idKupca) throws CheckException {
		Saldkont record = getSaldkont(idSaldkont);
		EjbChecks.required(marinaProxy, record, "RECORD");
		EjbChecks.required(marinaProxy, idKupca == null ? null : em.find(Kupci.class, idKupca), "OWNER");
		if (record.isReversed()) {
			throw new CheckException(marinaProxy.getTranslation("REVERSED_RECORD_CANNOT_BE_CHANGED"));
		}
		record.setIdKupca(idKupca);
	}

	public boolean performChecksBeforeLastInvoiceDeleteAndReturnIfOk(MarinaProxy marinaProxy, Saldkont saldkont) {
		return saldkont != null && saldkont.getIdSaldkont() != null && !saldkont.isReversed() && isLastOfItsKind(saldkont);
	}

	private boolean isLastOfItsKind(Saldkont saldkont) {
		return em.createQuery("SELECT COUNT(s) FROM Saldkont s WHERE s.idSaldkont > :id AND s.sdkRnPl = :sdkRnPl AND s.vrstaRacuna = :vrstaRacuna", Long.class)
				.setParameter("id", saldkont.getIdSaldkont()).setParameter("sdkRnPl", saldkont.getSdkRnPl())
				.setParameter("vrstaRacuna", saldkont.getVrstaRacuna()).getSingleResult() == 0;
	}

	public void deleteLastInvoice(MarinaProxy marinaProxy, Long idSaldkont) throws CheckException {
		Saldkont saldkont = getSaldkont(idSaldkont);
		if (!performChecksBeforeLastInvoiceDeleteAndReturnIfOk(marinaProxy, saldkont)) {
			throw new CheckException(marinaProxy.getTranslation("ONLY_LAST_INVOICE_CAN_BE_DELETED"));
		}
		em.remove(saldkont);
	}

	public boolean checkIfSaldkontStornoOpenReinvoiceForm(Long idSaldkont) {
		Saldkont saldkont = getSaldkont(idSaldkont);
		return saldkont != null && Boolean.TRUE.equals(saldkont.getReinvoice());
	}

	public boolean isCompensationEnabled() {
		return StringUtils.isNotBlank(settings.getMarinaMarinaStringSetting(SNastavitveNaziv.COMPENSATION_ISSUED_RECORD_TYPE))
				&& StringUtils.isNotBlank(settings.getMarinaMarinaStringSetting(SNastavitveNaziv.COMPENSATION_RECEIVED_RECORD_TYPE));
	}
}
