package si.galsavo.mm.ejb;

import static si.galsavo.mm.ejb.BeanSupport.check;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import si.galsavo.common.enums.Const;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.MNncenmar;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MVzorciInvoice;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.ServiceTemplate;
import si.galsavo.mm.enums.PaymentMethod;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.VMVzorciPs;
import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.persistence.TypedQuery;
import si.galsavo.mm.enums.SNastavitveNaziv;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SampleEJB extends BaseEJB {

	@EJB
	SettingsEJB settings;

	public Long getMVzorciPsFilterResultsCount(MarinaProxy marinaProxy, VMVzorciPs filter) {
		return countFilterResults(VMVzorciPs.class, filter);
	}

	/**
	 * This is the default value of auto. updatePricesOnAllSamples selects only samples with auto =
	 * 'D'.
	 */
	private static final String ACTIVE = "D";
	private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

	public List<VMVzorciPs> getMVzorciPsResultList(MarinaProxy marinaProxy, Integer start, Integer count, VMVzorciPs filter,
			LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VMVzorciPs.class, filter, start, count, sortStates);
	}

	/**
	 * A sample counts as active on the contract when active is null or 'Y' and it has no end date
	 * or ends today or later. Callers must bind both :contract and :today.
	 */
	private static final String ACTIVE_ON_CONTRACT = " FROM MVzorciPs v WHERE v.idPogodbe = :contract AND COALESCE(v.active, 'Y') = 'Y'"
			+ " AND (v.datumKonca IS NULL OR v.datumKonca >= :today)";

	public Long countAllActiveBerthSamplesByIdPogodbe(Long idPogodbe) {
		return em.createQuery("SELECT COUNT(v)" + ACTIVE_ON_CONTRACT + " AND v.idPrivez IS NOT NULL", Long.class)
				.setParameter("contract", idPogodbe).setParameter("today", today()).getSingleResult();
	}

	/**
	 * This is a java.sql.Date at midnight, so JPQL date comparisons do not depend on the time of
	 * day.
	 */
	private static Date today() {
		return java.sql.Date.valueOf(LocalDate.now());
	}

	/**
	 * Null stays null. The conversion uses the JVM's default time zone.
	 */
	private static LocalDate local(Date date) {
		return date == null ? null : new java.sql.Date(date.getTime()).toLocalDate();
	}

	/**
	 * MAX ignores null end dates, so the result is null when no active sample has an end date.
	 */
	public LocalDate getMaximumEndDateFromAllActiveSamplesOnContract(Long idPogodbe) {
		return local(em.createQuery("SELECT MAX(v.datumKonca)" + ACTIVE_ON_CONTRACT, Date.class).setParameter("contract", idPogodbe)
				.setParameter("today", today()).getSingleResult());
	}

	/**
	 * Only berth samples (idPrivez set) are moved. The managed entities are flushed on commit.
	 */
	public void updateBerthOnActiveContractSamples(MarinaProxy marinaProxy, Long idPogodbe, Long idPrivez) {
		for (MVzorciPs sample : em.createQuery("SELECT v" + ACTIVE_ON_CONTRACT + " AND v.idPrivez IS NOT NULL", MVzorciPs.class)
				.setParameter("contract", idPogodbe).setParameter("today", today()).getResultList()) {
			sample.setIdPrivez(idPrivez);
		}
	}

	public void setSampleActiveInactive(MarinaProxy marinaProxy, Long idVps) {
		MVzorciPs sample = em.find(MVzorciPs.class, idVps);
		if (sample != null) {
			// A null active value counts as active, so the first toggle sets "N".
			sample.setActive("N".equals(sample.getActive()) ? "Y" : "N");
		}
	}

	/**
	 * Only null or blank fields are filled, but nonReversedEntry is always reset to true.
	 * doReversalOnSample is what clears it.
	 */
	public void setDefaultMVzorciPsValues(MarinaProxy marinaProxy, MVzorciPs sample) {
		if (sample.getAuto() == null) {
			sample.setAuto(ACTIVE);
		}
		if (sample.getKolicina() == null) {
			sample.setKolicina(BigDecimal.ONE);
		}
		if (sample.getPopust() == null) {
			sample.setPopust(BigDecimal.ZERO);
		}
		if (sample.getDatumZacetka() == null) {
			sample.setDatumZacetka(today());
		}
		// as for services: home currency at rate 1 until the form sets the owner's rate
		if (sample.getDomacaValuta() == null || sample.getDomacaValuta().trim().isEmpty()) {
			sample.setDomacaValuta(YesNoKey.YES.sloVal());
		}
		if (sample.getValuta() == null || sample.getValuta().trim().isEmpty()) {
			sample.setValuta(settings.getHomeCurrency(false));
		}
		if (sample.getTecaj() == null) {
			sample.setTecaj(BigDecimal.ONE);
		}
		sample.setNonReversedEntry(true);
	}

	public void setSampleAutoCreateMethod(MVzorciPs sample) {
		// Only open-ended samples with no method chosen default to monthly.
		if (sample.getAutoCreateMethod() == null && sample.getDatumKonca() == null) {
			sample.setAutoCreateMethod(PaymentMethod.MONTHLY.getCode());
		}
	}

	/**
	 * This gives the months billed per period. A null or unlisted method counts as one month.
	 */
	private static int monthsOf(PaymentMethod method) {
		if (method == null) {
			return 1;
		}
		switch (method) {
		case QUATERLY:
			return 3;
		case TRIANNUAL:
			return 4;
		case HALF_YEARLY:
			return 6;
		case YEARLY:
			return 12;
		default:
			return 1;
		}
	}

	/**
	 * The day count is inclusive: 1 Jan to 31 Jan gives 31. It is 0 when either date is missing or
	 * the end is before the start.
	 */
	private static long days(MVzorciPs sample) {
		LocalDate from = local(sample.getDatumZacetka());
		LocalDate to = local(sample.getDatumKonca());
		return from == null || to == null || to.isBefore(from) ? 0 : ChronoUnit.DAYS.between(from, to) + 1;
	}

	/**
	 * Units are matched by prefix after trim and upper-casing. "DAN"/"DAY" gives days.
	 * "MES"/"MONTH" gives whole months counted to the day after the end, so 1 Jan to 31 Mar gives
	 * 3, with a minimum of 1. Anything else uses the sample's quantity, or 1 if that is null.
	 */
	public BigDecimal getQuantityForSampleByInstruction(MVzorciPs sample, MNnstomar service) {
		String unit = service == null || service.getEnota() == null ? "" : service.getEnota().trim().toUpperCase();
		long days = days(sample);
		if (days > 0 && (unit.startsWith("DAN") || unit.startsWith("DAY"))) {
			return BigDecimal.valueOf(days);
		}
		if (days > 0 && (unit.startsWith("MES") || unit.startsWith("MONTH"))) {
			return BigDecimal.valueOf(Math.max(1, ChronoUnit.MONTHS.between(local(sample.getDatumZacetka()), local(sample.getDatumKonca()).plusDays(1))));
		}
		return sample.getKolicina() == null ? BigDecimal.ONE : sample.getKolicina();
	}

	public BigDecimal getBrutoCenaForSample(MarinaProxy marinaProxy, MVzorciPs sample, MNnstomar service, MNnkateg timeCategory,
			Object category, Object date) {
		if (service == null) {
			return null;
		}
		// Prices are looked up as of the sample's start, or today when no start is set.
		Date on = sample.getDatumZacetka() == null ? today() : sample.getDatumZacetka();
		// as for services: the price lists valid on the sample's start, or price list 1 without the price lists module
		boolean priceLists = settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.PRICE_LISTS);
		// Rows are scanned from the highest idPricelist down, and the first row matching the
		// categories wins.
		TypedQuery<MNncenmar> query = em.createQuery("SELECT c FROM MNncenmar c WHERE c.storitev = :service AND (c.idPricelist IS NULL OR "
				+ (priceLists ? "c.idPricelist IN (SELECT p.idPricelist FROM MPriceList p WHERE (p.fromDate IS NULL OR p.fromDate <= :on)"
				+ " AND (p.toDate IS NULL OR p.toDate >= :on))" : "c.idPricelist = 1") + ") ORDER BY c.idPricelist DESC", MNncenmar.class)
				.setParameter("service", service.getSifra());
		// :on only appears in the query text when price lists are on. Binding it otherwise would
		// throw.
		if (priceLists) {
			query.setParameter("on", local(on));
		}
		List<MNncenmar> prices = query.getResultList();
		for (MNncenmar price : prices) {
			// A sample without kat accepts any price's kat, and a null timeCategory accepts any
			// time category. The result is null when no row matches.
			boolean katMatches = sample.getKat() == null || sample.getKat().equals(price.getKat());
			boolean timeMatches = timeCategory == null
					|| timeCategory.getSifra().equals(price.getTimekat());
			if (katMatches && timeMatches) {
				return price.getBrutoDomacaValuta();
			}
		}
		return null;
	}

	public String getNewKatForSample(MarinaProxy marinaProxy, MVzorciPs sample) {
		return sample.getKat() != null ? sample.getKat() : firstCategory(sample, "kat");
	}

	public String getNewTimekatForSample(MarinaProxy marinaProxy, MVzorciPs sample) {
		return sample.getTimekat() != null ? sample.getTimekat() : firstCategory(sample, "timekat");
	}

	/**
	 * path goes into the query text, not into a parameter, so it must be an MNncenmar field name
	 * such as "kat" or "timekat".
	 */
	private String firstCategory(MVzorciPs sample, String path) {
		if (sample.getStoritev() == null) {
			return null;
		}
		return BeanSupport.first(em.createQuery("SELECT c." + path + " FROM MNncenmar c WHERE c.storitev = :service AND c."
				+ path + " IS NOT NULL ORDER BY c.idMNncenmar DESC", String.class).setParameter("service", sample.getStoritev())
				.setMaxResults(1).getResultList());
	}

	public void calculateBrutoAndNetoSampleValue(MarinaProxy marinaProxy, MVzorciPs sample) {
		BigDecimal price = sample.getBrutoCena() == null ? BigDecimal.ZERO : sample.getBrutoCena();
		BigDecimal quantity = sample.getKolicina() == null ? BigDecimal.ONE : sample.getKolicina();
		// the three discount percents apply one after another, as the sample form shows the discount amount
		BigDecimal bruto = price.multiply(quantity);
		for (BigDecimal discount : new BigDecimal[] { sample.getPopust(), sample.getPopust1(), sample.getPopust2() }) {
			bruto = bruto.multiply(HUNDRED.subtract(discount == null ? BigDecimal.ZERO : discount)).divide(HUNDRED, 10, RoundingMode.HALF_UP);
		}
		bruto = bruto.setScale(2, RoundingMode.HALF_UP);
		BigDecimal tax = sample.getDavek() == null ? BigDecimal.ZERO : sample.getDavek();
		sample.setBrutoDomacaVrednost(bruto);
		sample.setNetoDomacaVrednost(bruto.multiply(HUNDRED).divide(HUNDRED.add(tax), 2, RoundingMode.HALF_UP));
		// skupaj is the net unit price before discounts, as the sample form reads it back
		sample.setSkupaj(price.multiply(HUNDRED).divide(HUNDRED.add(tax), 4, RoundingMode.HALF_UP));
	}

	/**
	 * A null or zero quantity returns the total unchanged instead of dividing by zero.
	 */
	private static BigDecimal perUnit(BigDecimal value, BigDecimal quantity) {
		if (value == null) {
			return null;
		}
		return quantity == null || quantity.signum() == 0 ? value : value.divide(quantity, 4, RoundingMode.HALF_UP);
	}

	public BigDecimal getBrutoUnitFinalPriceForSample(MVzorciPs sample) {
		return perUnit(sample.getBrutoDomacaVrednost(), sample.getKolicina());
	}

	public BigDecimal getNetoUnitFinalPriceForSample(MVzorciPs sample) {
		return perUnit(sample.getNetoDomacaVrednost(), sample.getKolicina());
	}

	/**
	 * For example, a total of 310.00 over 1 Jan to 31 Mar is 90 days and 3 months. That gives 3.44
	 * per day and 103.33 per month, and quarterly gives 309.99. All three amounts are cleared when
	 * there is no period or no total.
	 */
	public void calculateAutoInvoicePrices(MarinaProxy marinaProxy, MVzorciPs sample) {
		long days = days(sample);
		BigDecimal total = sample.getBrutoDomacaVrednost();
		if (days <= 0 || total == null) {
			sample.setAmountDay(null);
			sample.setAmountMonth(null);
			sample.setAmountMonthMultiplied(null);
			return;
		}
		BigDecimal perDay = total.divide(BigDecimal.valueOf(days), 4, RoundingMode.HALF_UP);
		long months = Math.max(1, ChronoUnit.MONTHS.between(local(sample.getDatumZacetka()), local(sample.getDatumKonca()).plusDays(1)));
		BigDecimal perMonth = total.divide(BigDecimal.valueOf(months), 2, RoundingMode.HALF_UP);
		sample.setAmountDay(perDay.setScale(2, RoundingMode.HALF_UP));
		sample.setAmountMonth(perMonth);
		sample.setAmountMonthMultiplied(perMonth.multiply(BigDecimal.valueOf(monthsOf(PaymentMethod.fromCode(sample.getAutoCreateMethod())))));
	}

	public String createSampleComment(MarinaProxy marinaProxy, MVzorciPs sample, Boolean withUserComment) {
		MNnstomar service = sample.getStoritev() == null ? null : BeanSupport.first(em.createQuery(
				"SELECT s FROM MNnstomar s WHERE s.sifra = :sifra", MNnstomar.class).setParameter("sifra", sample.getStoritev()).getResultList());
		// The comment is the service description, then the dates as dd.MM.yyyy, then the user
		// comment on a new line. The final trim drops the leading space when there is no
		// description.
		StringBuilder comment = new StringBuilder(service == null || service.getOpis() == null ? "" : service.getOpis());
		DateTimeFormatter format = DateTimeFormatter.ofPattern("dd.MM.yyyy");
		if (sample.getDatumZacetka() != null) {
			comment.append(" ").append(local(sample.getDatumZacetka()).format(format));
			if (sample.getDatumKonca() != null) {
				comment.append(" - ").append(local(sample.getDatumKonca()).format(format));
			}
		}
		if (Boolean.TRUE.equals(withUserComment) && sample.getUserComment() != null && !sample.getUserComment().trim().isEmpty()) {
			comment.append(Const.LINE_SEPARATOR).append(sample.getUserComment().trim());
		}
		return comment.toString().trim();
	}

	public void checkAndInsertOrUpdateMVzorciPs(MarinaProxy marinaProxy, MVzorciPs sample) throws CheckException {
		check(sample.getStoritev() != null && !sample.getStoritev().trim().isEmpty(), marinaProxy, "SERVICE_REQUIRED");
		check(sample.getDatumZacetka() != null, marinaProxy, "SAMPLE_START_DATE_REQUIRED");
		check(sample.getDatumKonca() == null || !sample.getDatumKonca().before(sample.getDatumZacetka()), marinaProxy,
				"SAMPLE_END_DATE_BEFORE_START_DATE");
		check(sample.getKolicina() == null || sample.getKolicina().signum() > 0, marinaProxy, "QUANTITY_MUST_BE_POSITIVE");
		check(sample.getPopust() == null || (sample.getPopust().signum() >= 0 && sample.getPopust().compareTo(HUNDRED) <= 0),
				marinaProxy, "DISCOUNT_OUT_OF_RANGE");
		// Values are recalculated on every save, so the stored totals follow the current price,
		// quantity, discounts and tax.
		calculateBrutoAndNetoSampleValue(marinaProxy, sample);
		// The sample is inserted when it has no id, and the saved id is written back onto the
		// sample.
		sample.setIdVps(BeanSupport.save(em, sample, sample.getIdVps() == null).getIdVps());
	}

	public void doReversalOnSample(MarinaProxy marinaProxy, MVzorciPs sample) {
		MVzorciPs stored = em.find(MVzorciPs.class, sample.getIdVps());
		if (stored != null) {
			stored.setNonReversedEntry(false);
			stored.setActive("N");
			// An open or later end date is cut to today, while an earlier end date is kept.
			if (stored.getDatumKonca() == null || stored.getDatumKonca().after(today())) {
				stored.setDatumKonca(today());
			}
		}
	}

	public void checkMVzorciInvoice(MarinaProxy marinaProxy, MVzorciInvoice invoice) throws CheckException {
		check(invoice.getServiceDate() != null, marinaProxy, "SERVICE_DATE_REQUIRED");
		check(invoice.getServiceAmount() != null && invoice.getServiceAmount().signum() > 0, marinaProxy, "AMOUNT_MUST_BE_POSITIVE");
		// The 100 cap applies only to the PERCENTAGE amount type.
		check(!MVzorciInvoice.PaymentAmountType.PERCENTAGE.name().equals(invoice.getAmountType())
				|| invoice.getServiceAmount().compareTo(HUNDRED) <= 0, marinaProxy, "PERCENTAGE_ABOVE_100");
	}

	public void deleteMVzorciInvoice(MarinaProxy marinaProxy, Long id) {
		BeanSupport.remove(em, em.find(MVzorciInvoice.class, id));
	}

	public MVzorciPs createSampleFromTemplate(MarinaProxy marinaProxy, ServiceTemplate template, MVzorciPs base)
			throws CheckException, IrmException {
		check(template != null, marinaProxy, "SERVICE_TEMPLATE_REQUIRED");
		MVzorciPs sample = new MVzorciPs();
		sample.setIdPogodbe(base.getIdPogodbe());
		sample.setIdPrivez(base.getIdPrivez());
		sample.setDatumZacetka(base.getDatumZacetka());
		// The template's end date overrides the base sample's.
		sample.setDatumKonca(template.getDateTo() != null ? template.getDateTo() : base.getDatumKonca());
		sample.setStoritev(template.getService());
		sample.setKat(template.getCategory());
		sample.setTimekat(template.getTimeCategory());
		sample.setKolicina(template.getQuantity());
		sample.setUserComment(template.getUserComment());
		sample.setIdServiceGroupTemplate(template.getIdServiceGroupTemplate());
		// Defaults run before the price lookup, so a sample without a start date is priced and
		// described as of today.
		setDefaultMVzorciPsValues(marinaProxy, sample);
		MNnstomar service = BeanSupport.first(em.createQuery("SELECT s FROM MNnstomar s WHERE s.sifra = :sifra", MNnstomar.class)
				.setParameter("sifra", template.getService()).getResultList());
		check(service != null, marinaProxy, "SERVICE_REQUIRED");
		// Tax must be set before saving because the net value is derived from it.
		sample.setDavek(service.getDavek());
		sample.setBrutoCena(getBrutoCenaForSample(marinaProxy, sample, service, null, null, null));
		setSampleAutoCreateMethod(sample);
		sample.setKomentar(createSampleComment(marinaProxy, sample, true));
		checkAndInsertOrUpdateMVzorciPs(marinaProxy, sample);
		return sample;
	}

	public List<MVzorciPs> createSamplesFromServiceGroupTemplate(MarinaProxy marinaProxy, Long idServiceGroupTemplate, MVzorciPs base)
			throws CheckException, IrmException {
		List<MVzorciPs> samples = new ArrayList<>();
		for (ServiceTemplate template : em.createQuery("SELECT t FROM ServiceTemplate t WHERE t.idServiceGroupTemplate = :group"
				+ " ORDER BY t.id", ServiceTemplate.class).setParameter("group", idServiceGroupTemplate).getResultList()) {
			samples.add(createSampleFromTemplate(marinaProxy, template, base));
		}
		// Templates are processed in id order and each is saved as it is created. An empty group
		// is rejected only after the loop.
		check(!samples.isEmpty(), marinaProxy, "SERVICE_GROUP_TEMPLATE_HAS_NO_SERVICES");
		return samples;
	}

	public void updatePricesOnAllSamples(MarinaProxy marinaProxy) {
		for (MVzorciPs sample : em.createQuery("SELECT v FROM MVzorciPs v WHERE v.auto = 'D'", MVzorciPs.class).getResultList()) {
			// Manually priced samples keep their price. When no price row matches, the stored
			// price and values are left as they were.
			if (sample.isManualPrice()) {
				continue;
			}
			MNnstomar service = BeanSupport.first(em.createQuery("SELECT s FROM MNnstomar s WHERE s.sifra = :sifra", MNnstomar.class)
					.setParameter("sifra", sample.getStoritev()).getResultList());
			BigDecimal price = getBrutoCenaForSample(marinaProxy, sample, service, null, null, null);
			if (price != null) {
				sample.setBrutoCena(price);
				calculateBrutoAndNetoSampleValue(marinaProxy, sample);
			}
		}
	}
}
