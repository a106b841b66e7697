/*
 * Extends each listed contract for a new period and copies its samples onto the extended contract,
 * with the chosen extension rules deciding how each sample is copied. A contract is extended in
 * place or through a new contract that copies the old one's owner, boat, berth, location and type.
 * extendContracts works out the dates and the shared sequence number, then hands each contract to
 * extendSamples. extendSamples picks a rule for each sample, newSample builds a copy dated for the
 * new period, and applyRule changes the copy's service, discount and price.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.ContractExtensionRule;
import si.galsavo.mm.enums.NnstatpogType;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.DateUtils;
import java.util.List;
import java.util.ArrayList;
import java.time.temporal.ChronoUnit;
import java.time.LocalDate;
import java.math.RoundingMode;
import java.math.BigDecimal;
import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ContractExtensionCallerEJB extends BaseEJB {

	@EJB
	SampleEJB samples;

	/**
	 * Every contract changed in one call gets the same extension sequence number, which is also
	 * returned. Unknown or cancelled ids are skipped without error. A contract with no end date,
	 * or with a new end that is not after its new start, throws at that contract, after the
	 * earlier contracts in the list were already processed.
	 */
	public Long extendContracts(MarinaProxy marinaProxy, VPogodbe data, List<Long> idPogodbeList, List<Long> idRuleList) throws CheckException {
		EjbChecks.required(marinaProxy, idPogodbeList, "CONTRACTS");
		// Rules are ordered by id, so when several rules match a sample in extendSamples, the one
		// with the lowest id is used. A null or empty list gives no rules, and every sample is
		// then copied unchanged.
		List<ContractExtensionRule> rules = idRuleList == null || idRuleList.isEmpty() ? new ArrayList<>()
				: em.createQuery("SELECT r FROM ContractExtensionRule r WHERE r.id IN :ids ORDER BY r.id", ContractExtensionRule.class).setParameter("ids", idRuleList)
						.getResultList();
		// The maximum is taken over all contracts, not only the listed ones: a stored maximum of
		// 41 gives 42 here, and no numbered contract gives 1.
		Long max = em.createQuery("SELECT MAX(p.extensionSequenceNumber) FROM MPogodbe p", Long.class).getSingleResult();
		Long sequence = max == null ? 1L : max + 1;
		for (Long idPogodbe : idPogodbeList) {
			MPogodbe old = em.find(MPogodbe.class, idPogodbe);
			if (old == null || old.isCancelled()) {
				continue;
			}
			EjbChecks.required(marinaProxy, old.getDatumKonca(), "DATE_TO");
			LocalDate start = data.getNewContractStartDateIsSameAsOldEndDate() ? old.getDatumKonca() : old.getDatumKonca().plusDays(1);
			// The new period keeps the old length in days, or 365 days when the old start is
			// missing. For example, old dates 30 days apart and a start on day S give an end on S
			// + 30, unless data fixes the end date.
			long length = old.getDatumZacetka() == null ? 365 : ChronoUnit.DAYS.between(old.getDatumZacetka(), old.getDatumKonca());
			LocalDate end = data.getDatumKoncaDo() != null ? data.getDatumKoncaDo() : start.plusDays(length);
			if (!end.isAfter(start)) {
				throw new CheckException(marinaProxy.getTranslation("INVALID_DATE_RANGE"));
			}
			// When no new contract is created, the old contract itself is extended: only its end
			// moves, and its start stays as it was.
			MPogodbe target = old;
			if (data.getCreateNewContract()) {
				target = new MPogodbe();
				target.setIdLastnika(old.getIdLastnika());
				target.setIdPlovila(old.getIdPlovila());
				target.setIdPrivez(old.getIdPrivez());
				target.setNnlocationId(old.getNnlocationId());
				target.setAnnual(old.isAnnual());
				target.setBerthRequired(old.isBerthRequired());
				target.setStatus(data.getCreateOnlyQuote() ? NnstatpogType.QUOTE.getCode() : old.getStatus());
				target.setNPogodbe(old.getNPogodbe());
				target.setTipPogodbe(old.getTipPogodbe());
				target.setDatumSklenitve(LocalDate.now());
				target.setDatumZacetka(start);
				em.persist(target);
				// The flush writes the new contract before its id is copied into the samples made
				// below.
				em.flush();
				// The old contract is marked as extended only when a separate new contract
				// replaces it.
				old.setExtended("Y");
			}
			target.setDatumKonca(end);
			if (data.getIdPrivez() != null) {
				target.setIdPrivez(data.getIdPrivez());
			}
			target.setExtensionSequenceNumber(sequence);
			// Samples are always read from the old contract. When extending in place, old and
			// target are the same contract, so the copies are added next to its existing samples.
			extendSamples(data, rules, old, target, start, end);
		}
		return sequence;
	}

	/**
	 * Samples are handled in id order. A sample is skipped when it ended before the copy-from
	 * date. It is also skipped when rules exist but none matches its service code, unless
	 * unmatched samples are to be copied. A REVERSAL rule drops the sample. REPLACE stores only
	 * the altered copy, ADD stores both an unchanged and an altered copy, and a missing rule
	 * stores an unchanged copy.
	 */
	private void extendSamples(VPogodbe data, List<ContractExtensionRule> rules, MPogodbe old, MPogodbe target, LocalDate start, LocalDate end) {
		LocalDate copyFrom = data.getDatumKopijaOd();
		for (MVzorciPs sample : em.createQuery("SELECT v FROM MVzorciPs v WHERE v.idPogodbe = :id ORDER BY v.idVps", MVzorciPs.class)
				.setParameter("id", old.getIdPogodbe()).getResultList()) {
			if (copyFrom != null && sample.getDatumKonca() != null && DateUtils.convertDateToLocalDate(sample.getDatumKonca()).isBefore(copyFrom)) {
				continue;
			}
			ContractExtensionRule rule = null;
			for (ContractExtensionRule candidate : rules) {
				// The rule == null test keeps the first match. Service codes are compared after
				// trimming.
				if (rule == null && StringUtils.areTrimmedStrEql(candidate.getOldSampleServiceCode(), sample.getStoritev())) {
					rule = candidate;
				}
			}
			if (rule == null && !rules.isEmpty() && !"Y".equals(data.getCopySamplesNotMatchingRules())) {
				continue;
			}
			ContractExtensionRule.Action action = rule == null ? null : rule.getActionType();
			if (action == ContractExtensionRule.Action.REVERSAL) {
				continue;
			}
			MVzorciPs copy = newSample(data, sample, target, start, end);
			if (action == ContractExtensionRule.Action.REPLACE || action == ContractExtensionRule.Action.ADD) {
				if (action == ContractExtensionRule.Action.ADD) {
					em.persist(copy);
					// The first copy is already persisted, so a fresh copy is made to carry the
					// rule's changes and the stored original is left untouched.
					copy = newSample(data, sample, target, start, end);
				}
				applyRule(data, rule, copy);
			}
			em.persist(copy);
		}
	}

	/**
	 * The copy gets a cleared id, so persist inserts a new row. Its next auto date is reset and it
	 * is pointed at the target contract. Each date comes from the new period unless its flag is
	 * explicitly FALSE and the sample has its own date; a null flag counts as true.
	 */
	private MVzorciPs newSample(VPogodbe data, MVzorciPs sample, MPogodbe target, LocalDate start, LocalDate end) {
		MVzorciPs copy = new MVzorciPs(sample);
		copy.setIdVps(null);
		copy.setIdPogodbe(target.getIdPogodbe());
		copy.setNextAutoDate(null);
		if (!Boolean.FALSE.equals(data.getSampleStartDateFromNewContract()) || copy.getDatumZacetka() == null) {
			copy.setDatumZacetka(DateUtils.convertLocalDateToDate(start));
		}
		if (!Boolean.FALSE.equals(data.getSampleEndDateFromNewContract()) || copy.getDatumKonca() == null) {
			copy.setDatumKonca(DateUtils.convertLocalDateToDate(end));
		}
		return copy;
	}

	private void applyRule(VPogodbe data, ContractExtensionRule rule, MVzorciPs sample) {
		if (StringUtils.isNotBlank(rule.getNewSampleServiceCode())) {
			sample.setStoritev(rule.getNewSampleServiceCode());
		}
		if (StringUtils.isNotBlank(rule.getAutoCreateMethod())) {
			sample.setAutoCreateMethod(rule.getAutoCreateMethod());
		}
		if (rule.getDiscount() != null) {
			sample.setPopust(rule.getDiscount());
		}
		// The price is changed only when a change value and a net price exist, and it is left as
		// is for manual prices when manual prices are to be kept.
		if (rule.getPriceChangeValue() != null && sample.getNetoCena() != null && !(data.getKeepManualPrices() && sample.isManualPrice())) {
			// A type containing "%" or starting with "PERC" in any case means a percentage; any
			// other type adds the value as an amount, e.g. net 200 plus 10 gives 210.
			boolean percent = rule.getPriceChangeType() != null && (rule.getPriceChangeType().contains("%") || rule.getPriceChangeType().toUpperCase().startsWith("PERC"));
			BigDecimal factor = BigDecimal.ONE.add(rule.getPriceChangeValue().divide(BigDecimal.valueOf(100), 6, RoundingMode.HALF_UP));
			BigDecimal net = percent ? sample.getNetoCena().multiply(factor) : sample.getNetoCena().add(rule.getPriceChangeValue());
			// The gross/net ratio from before the change carries the tax over. For example, net
			// 200 and gross 244 give a ratio of 1.220000; a 10 percent change gives net 220.0000
			// and gross 268.4000. A zero net or a missing gross uses a ratio of 1.
			BigDecimal ratio = sample.getNetoCena().signum() == 0 || sample.getBrutoCena() == null ? BigDecimal.ONE
					: sample.getBrutoCena().divide(sample.getNetoCena(), 6, RoundingMode.HALF_UP);
			sample.setNetoCena(net.setScale(4, RoundingMode.HALF_UP));
			sample.setBrutoCena(net.multiply(ratio).setScale(4, RoundingMode.HALF_UP));
		}
		// Runs after every rule, whether or not the price was changed.
		samples.calculateBrutoAndNetoSampleValue(null, sample);
	}
}
