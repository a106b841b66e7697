/*
 * Computes and closes a cash register's day. payments() selects the day's payment records at a
 * register that no closure has taken yet, either card payments only or everything else.
 * getMoneySumDataForRegisterClosure groups them per currency for display. close() writes a
 * ZakljucekBlagajne row and stamps each selected transaction with its id, so those payments drop
 * out of every later payments() call. The cash closure then adds the counted banknote total and
 * its difference from the computed sum.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MoneySumData;
import si.galsavo.mm.entities.ZakljucekBlagajne;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.PlatniInstrumenti;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.BanknotesClosure;
import java.util.Date;
import java.util.Arrays;
import java.util.ArrayList;
import java.time.ZoneId;
import java.time.LocalDate;
import java.math.BigDecimal;
import javax.ejb.EJB;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VZakljucekBlagajne;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ExchangeEJB extends BaseEJB {

	public List<VZakljucekBlagajne> getZakljucekBlagajneFilterResultList(MarinaProxy marinaProxy, int start, int count, VZakljucekBlagajne filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VZakljucekBlagajne.class, filter, start, count, sortStates);
	}

	public Long getZakljucekBlagajneFilterResultsCount(MarinaProxy marinaProxy, VZakljucekBlagajne filter) {
		return countFilterResults(VZakljucekBlagajne.class, filter);
	}

	/**
	 * Supplies the home currency used for payments that carry no currency.
	 */
	@EJB
	SettingsEJB settings;

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * Converts a date to midnight in the JVM's default time zone, which gives the bounds of the
	 * half-open day window [day, next day).
	 */
	private static Date day(LocalDate date) {
		return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	/**
	 * A null closeDate means today. A null register drops the register condition so payments from
	 * all registers are taken.
	 */
	private List<Saldkont> payments(LocalDate closeDate, boolean cards, Integer register) {
		LocalDate date = closeDate == null ? LocalDate.now() : closeDate;
		// the money is in the payments: a register receipt's own record is closed by its payment and is not counted again
		// a card payment is one whose money rows are paid with a payment type of the credit card money type
		List<Long> cardTypes = new ArrayList<>(Arrays.asList(-1L));
		for (String idCards : em.createQuery("SELECT c.idCards FROM Nncard c WHERE c.vrstaDenarja = :card", String.class)
				.setParameter("card", PlatniInstrumenti.MoneyType.CREDIT_CARD.getCode()).getResultList()) {
			// idCards is text, and only values that are all digits after trimming can be compared
			// with Money.idCards as Long.
			if (idCards.trim().matches("\\d+")) {
				cardTypes.add(Long.valueOf(idCards.trim()));
			}
		}
		// a register's closure takes the payments made at that register (their register transaction names it) that no closure has
		// closed yet; reversed ones come along to be closed, not counted
		javax.persistence.TypedQuery<Saldkont> query = em.createQuery("SELECT s FROM Saldkont s WHERE s.vrstaRacuna IN :types AND s.sdkRnPl = 'PAYMENT' AND s.datum >= :dayStart AND s.datum < :dayEnd"
				+ " AND NOT EXISTS (SELECT e FROM Exchange e WHERE e.id = s.idExchange AND e.idZakljucka IS NOT NULL)"
				+ " AND " + (cards ? "" : "NOT ") + "EXISTS (SELECT m FROM Money m WHERE m.idSaldkont = s.idSaldkont AND m.idCards IN :cardTypes)"
				+ (register == null ? "" : " AND s.idExchange IN (SELECT e.id FROM Exchange e WHERE e.NBlagajne = :register)") + " ORDER BY s.idSaldkont", Saldkont.class)
				.setParameter("types", Arrays.asList(Nknjizba.NknjizbaType.PAYMENT.getCode(), Nknjizba.NknjizbaType.REGISTER.getCode()))
				.setParameter("cardTypes", cardTypes)
				.setParameter("dayStart", day(date)).setParameter("dayEnd", day(date.plusDays(1)));
		// The register parameter is bound only when its clause was added, because JPA rejects a
		// value for a parameter the query does not contain.
		if (register != null) {
			query.setParameter("register", register);
		}
		return query.getResultList();
	}

	/**
	 * The rate is tecajPreracun if set, otherwise tecajValute. With no rate or a zero rate the
	 * amount is taken unchanged. For example, 100 at a rate of 7.5 gives 750.
	 */
	private static BigDecimal domestic(Saldkont payment) {
		BigDecimal rate = payment.getTecajPreracun() != null ? payment.getTecajPreracun() : payment.getTecajValute();
		return rate == null || rate.signum() == 0 ? nz(payment.getZaPlacilo()) : nz(payment.getZaPlacilo()).multiply(rate);
	}

	/**
	 * A cards closure types every group CREDIT_CARD. Otherwise the home currency, or a null
	 * currency, gives DOMESTIC_CASH and any other currency gives FOREIGN_CASH. Reversed payments
	 * are skipped here, even though close() still stamps them.
	 */
	public List<MoneySumData> getMoneySumDataForRegisterClosure(MarinaProxy marinaProxy, Exchange exchange) {
		boolean cards = exchange.getClosureType() != null && exchange.getClosureType().isCardsClosure();
		String homeCurrency = settings.getHomeCurrency(false);
		LinkedHashMap<String, MoneySumData> sums = new LinkedHashMap<>();
		for (Saldkont payment : payments(exchange.getCloseDate(), cards, exchange.getNBlagajne())) {
			if (payment.isReversed()) {
				continue;
			}
			// A payment without a currency is counted in the home currency.
			String currency = payment.getValutaRn() == null ? homeCurrency : payment.getValutaRn();
			// The key is the currency's String.valueOf, so if the home currency is also null the
			// group's key is the text "null".
			MoneySumData sum = sums.get(String.valueOf(currency));
			if (sum == null) {
				sum = new MoneySumData();
				// Ids run 1, 2, 3 in the order the currencies are first met, which the
				// LinkedHashMap also keeps for the result.
				sum.setId((long) sums.size() + 1);
				PlatniInstrumenti.MoneyType type = cards ? PlatniInstrumenti.MoneyType.CREDIT_CARD
						: currency == null || currency.equals(homeCurrency) ? PlatniInstrumenti.MoneyType.DOMESTIC_CASH : PlatniInstrumenti.MoneyType.FOREIGN_CASH;
				sum.setMoneyTypeEnum(type);
				sum.setPaymentType(type.name());
				sum.setPaymentTypeDescription(marinaProxy.getTranslation("PLATNI_INSTRUMENTI_MONEY_TYPE_" + type.name()));
				sum.setCurrencyCode(currency);
				sum.setAmountSum(BigDecimal.ZERO);
				sum.setAmountSumDomestic(BigDecimal.ZERO);
				sums.put(String.valueOf(currency), sum);
			}
			sum.setAmountSum(sum.getAmountSum().add(nz(payment.getZaPlacilo())));
			sum.setAmountSumDomestic(sum.getAmountSumDomestic().add(domestic(payment)));
		}
		// The actual amounts start equal to the computed ones and the differences start at zero,
		// ready for the user to enter counted amounts.
		for (MoneySumData sum : sums.values()) {
			sum.setActualAmountSum(sum.getAmountSum());
			sum.setActualAmountSumDomestic(sum.getAmountSumDomestic());
			sum.setActualAmountDifferenceSum(BigDecimal.ZERO);
			sum.setActualAmountDifferenceSumDomestic(BigDecimal.ZERO);
		}
		return new ArrayList<>(sums.values());
	}

	/**
	 * Creates one closure row for the register and day and assigns to it every payment that
	 * payments() returns at this point. cashSum is the domestic total of the unreversed ones.
	 */
	private ZakljucekBlagajne close(Integer nBlagajne, LocalDate closeDate, Long nnlocationId, Exchange.ClosureType type) {
		LocalDate date = closeDate == null ? LocalDate.now() : closeDate;
		// each closure is a row of its own: it closes the transactions still open, those made after it wait for the next one
		ZakljucekBlagajne zakljucek = new ZakljucekBlagajne();
		zakljucek.setCloseDate(date);
		zakljucek.setClosureType(type.name());
		zakljucek.setRegisterNumber(nBlagajne);
		zakljucek.setNnlocationId(nnlocationId);
		zakljucek.setKreditKartica(type.isCardsClosure() ? 1L : 0L);
		// The closure is persisted and flushed before the loop so that its id is in place when
		// each transaction is stamped with it.
		em.persist(zakljucek);
		em.flush();
		BigDecimal sum = BigDecimal.ZERO;
		for (Saldkont payment : payments(date, type.isCardsClosure(), nBlagajne)) {
			// Reversed payments add nothing, but the loop below still stamps them. So 50 paid plus
			// 30 reversed gives a cashSum of 50, and both payments are closed.
			sum = payment.isReversed() ? sum : sum.add(domestic(payment));
			Exchange transaction = payment.getIdExchange() == null ? null : em.find(Exchange.class, payment.getIdExchange());
			if (transaction != null) {
				// Once idZakljucka is set, the NOT EXISTS clause in payments() excludes this
				// transaction from any later preview or closure.
				transaction.setIdZakljucka(zakljucek.getIdZakljucka());
			}
		}
		zakljucek.setCashSum(sum);
		return zakljucek;
	}

	/**
	 * Card closures take only card payments and carry no banknote count.
	 */
	public ZakljucekBlagajne closeCardsTransactionsForDateAndLocation(MarinaProxy marinaProxy, Integer nBlagajne, LocalDate closeDate, Long nnlocationId) {
		return close(nBlagajne, closeDate, nnlocationId, Exchange.ClosureType.CARDS_CLOSURE);
	}

	public ZakljucekBlagajne closeCashRegisterForDateAndLocation(MarinaProxy marinaProxy, Integer nBlagajne, LocalDate closeDate, Long nnlocationId,
			List<BanknotesClosure> banknotes) {
		ZakljucekBlagajne zakljucek = close(nBlagajne, closeDate, nnlocationId, Exchange.ClosureType.CASH_REGISTER_CLOSURE);
		if (banknotes != null) {
			// Each banknote adds its amount when one is given, otherwise quantity times value,
			// with nulls counted as zero. Counted 3×20 + 1×50 = 110 against a cashSum of 100 gives
			// a difference of 10.
			BigDecimal banknoteSum = BigDecimal.ZERO;
			for (BanknotesClosure banknote : banknotes) {
				banknoteSum = banknoteSum.add(banknote.getAmount() != null ? banknote.getAmount() : nz(banknote.getQuantity()).multiply(nz(banknote.getBanknoteValue())));
			}
			zakljucek.setBanknoteSum(banknoteSum);
			zakljucek.setBanknoteDifference(banknoteSum.subtract(nz(zakljucek.getCashSum())));
		}
		// The banknotes are attached even when null. A null list leaves banknoteSum and
		// banknoteDifference unset.
		zakljucek.setBanknotes(banknotes);
		return zakljucek;
	}
}
