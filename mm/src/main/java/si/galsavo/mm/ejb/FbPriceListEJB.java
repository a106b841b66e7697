/*
 * Handles price lists: filtered listings through the inherited filter helpers, defaults and
 * validation before lists and their special-pricing rows are saved, copying a list with its
 * products, adding articles as priced products, bulk percentage changes to gross prices, and
 * finding the price that applies to an article at a given moment. Each product row holds a gross
 * price, a net price and a tax rate. updateProductPrices derives net from gross and tax, and the
 * bulk change also goes through it. getPriceForProduct walks the active lists in a fixed order and
 * falls back to the article's own retail price and tax rate.
 */
package si.galsavo.mm.ejb;

import static si.galsavo.mm.ejb.BeanSupport.check;
import static si.galsavo.mm.ejb.BeanSupport.isEmpty;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbPriceList;
import si.galsavo.mm.entities.FbPriceListProduct;
import si.galsavo.mm.entities.FbPriceListSpecial;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.common.enums.RoundType;
import si.galsavo.mm.enums.RateType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.FbPriceListProductPriceData;
import si.galsavo.mm.utils.data.FbPriceListUpdateData;
import si.galsavo.mm.utils.data.PriceData;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VFbPriceListSpecial;
import si.galsavo.mm.entities.VFbPriceList;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class FbPriceListEJB extends BaseEJB {

	public List<VFbPriceList> getFbPriceListFilterResultList(MarinaProxy marinaProxy, int start, int count, VFbPriceList filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VFbPriceList.class, filter, start, count, sortStates);
	}

	public Long getFbPriceListFilterResultsCount(MarinaProxy marinaProxy, VFbPriceList filter) {
		return countFilterResults(VFbPriceList.class, filter);
	}

	public List<VFbPriceListSpecial> getFbPriceListSpecialFilterResultList(MarinaProxy marinaProxy, int start, int count, VFbPriceListSpecial filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VFbPriceListSpecial.class, filter, start, count, sortStates);
	}

	public Long getFbPriceListSpecialFilterResultsCount(MarinaProxy marinaProxy, VFbPriceListSpecial filter) {
		return countFilterResults(VFbPriceListSpecial.class, filter);
	}

	/**
	 * Flag value stored in the active column. The JPQL queries below compare against the literal
	 * 'Y' directly, so the two must stay equal.
	 */
	private static final String ACTIVE = "Y";
	/**
	 * Percentage base for both the net-price formula and the bulk change factor.
	 */
	private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

	/**
	 * Only null fields are filled, so values the caller already set are kept. The location comes
	 * from the proxy only when a proxy is given.
	 */
	public void setDefaultFbPriceListValues(MarinaProxy marinaProxy, FbPriceList priceList) {
		if (priceList.getActive() == null) {
			priceList.setActive(ACTIVE);
		}
		if (priceList.getDateFrom() == null) {
			priceList.setDateFrom(LocalDate.now());
		}
		if (priceList.getIdFbLocation() == null && marinaProxy != null) {
			priceList.setIdFbLocation(marinaProxy.getFbLocationId());
		}
	}

	public void setDefaultFbPriceListSpecialValues(MarinaProxy marinaProxy, FbPriceListSpecial special) {
		if (special.getActive() == null) {
			special.setActive(ACTIVE);
		}
		if (special.getDateFrom() == null) {
			special.setDateFrom(LocalDate.now());
		}
	}

	/**
	 * Shared by lists and special rows. A null date on either side leaves the period open, and
	 * equal dates pass. Hours are compared as trimmed strings, so the order is lexicographic:
	 * "08:00" before "17:00" passes, but "8:00" against "17:00" fails because '8' sorts after '1'.
	 * Equal hours fail because the test is strict.
	 */
	private static void checkPeriod(MarinaProxy marinaProxy, String name, LocalDate from, LocalDate to, String hourFrom, String hourTo)
			throws CheckException {
		check(!isEmpty(name), marinaProxy, "NAME_REQUIRED");
		check(from == null || to == null || !to.isBefore(from), marinaProxy, "DATE_TO_BEFORE_DATE_FROM");
		check(isEmpty(hourFrom) || isEmpty(hourTo) || hourFrom.trim().compareTo(hourTo.trim()) < 0, marinaProxy, "HOUR_TO_BEFORE_HOUR_FROM");
	}

	public void checkAndInsertOrUpdateFbPriceList(MarinaProxy marinaProxy, FbPriceList priceList) throws CheckException {
		checkPeriod(marinaProxy, priceList.getName(), priceList.getDateFrom(), priceList.getDateTo(), priceList.getHourFrom(), priceList.getHourTo());
		// The entity keeps a single location id, so when several locations are chosen only the
		// first one is stored.
		if (priceList.getFbLocations() != null && !priceList.getFbLocations().isEmpty()) {
			priceList.setIdFbLocation(priceList.getFbLocations().get(0).getIdFbLocation());
		}
		// The row is saved as new when it has no id yet. The id is read back from the returned
		// entity so the caller's object carries the generated key.
		priceList.setIdFbPriceList(BeanSupport.save(em, priceList, priceList.getIdFbPriceList() == null).getIdFbPriceList());
	}

	public void checkAndInsertOrUpdateFbPriceListSpecial(MarinaProxy marinaProxy, FbPriceListSpecial special) throws CheckException {
		checkPeriod(marinaProxy, special.getName(), special.getDateFrom(), special.getDateTo(), special.getHourFrom(), special.getHourTo());
		// A special row needs at least one of rate or percentage; either may then be null.
		check(special.getRate() != null || special.getPercentage() != null, marinaProxy, "RATE_OR_PERCENTAGE_REQUIRED");
		special.setIdFbPriceListSpecial(BeanSupport.save(em, special, special.getIdFbPriceListSpecial() == null).getIdFbPriceListSpecial());
	}

	public List<FbLocation> getFbLocationsForFbPriceList(Long idFbPriceList) {
		return em.createQuery("SELECT l FROM FbLocation l, FbPriceList p WHERE p.idFbLocation = l.idFbLocation AND p.idFbPriceList = :id",
				FbLocation.class).setParameter("id", idFbPriceList).getResultList();
	}

	public List<FbPriceListSpecial> getAllActiveSpecialPricingForPriceList(Long idFbPriceList) {
		return em.createQuery("SELECT s FROM FbPriceListSpecial s WHERE s.idFbPriceList = :id AND s.active = 'Y'", FbPriceListSpecial.class)
				.setParameter("id", idFbPriceList).getResultList();
	}

	private List<FbPriceListProduct> productsOf(Long idFbPriceList) {
		return em.createQuery("SELECT p FROM FbPriceListProduct p WHERE p.idFbPriceList = :id ORDER BY p.idFbPriceListProduct",
				FbPriceListProduct.class).setParameter("id", idFbPriceList).getResultList();
	}

	/**
	 * The copy is stored inactive, so the lookup in getPriceForProduct ignores it until it is
	 * switched on. Its product rows take over gross, net and tax unchanged. Special rows are
	 * copied only when asked and only if they are active.
	 */
	public FbPriceList createPriceListCopy(MarinaProxy marinaProxy, Long idFbPriceList, Boolean copySpecialPricing) {
		FbPriceList original = em.find(FbPriceList.class, idFbPriceList);
		FbPriceList copy = new FbPriceList();
		// The name gets the translated "COPY" text in brackets as a suffix.
		copy.setName(original.getName() + " (" + BeanSupport.tr(marinaProxy, "COPY") + ")");
		copy.setDays(original.getDays());
		copy.setUseOnlyOnSpecificDays(original.getUseOnlyOnSpecificDays());
		copy.setIdFbLocation(original.getIdFbLocation());
		copy.setHourFrom(original.getHourFrom());
		copy.setHourTo(original.getHourTo());
		copy.setDateFrom(original.getDateFrom());
		copy.setDateTo(original.getDateTo());
		copy.setActive("N");
		em.persist(copy);
		// The flush forces the insert before the loop, so the copy's id is available to the child
		// rows below.
		em.flush();
		for (FbPriceListProduct product : productsOf(idFbPriceList)) {
			FbPriceListProduct productCopy = new FbPriceListProduct();
			productCopy.setIdFbPriceList(copy.getIdFbPriceList());
			productCopy.setGrossPrice(product.getGrossPrice());
			productCopy.setNetPrice(product.getNetPrice());
			productCopy.setTaxRate(product.getTaxRate());
			productCopy.setIdArtikel(product.getIdArtikel());
			em.persist(productCopy);
		}
		if (Boolean.TRUE.equals(copySpecialPricing)) {
			for (FbPriceListSpecial special : getAllActiveSpecialPricingForPriceList(idFbPriceList)) {
				// Detaching and then clearing the id turns the loaded row into a new one,
				// persisted under the copy, and leaves the original row as it was.
				em.detach(special);
				special.setIdFbPriceListSpecial(null);
				special.setIdFbPriceList(copy.getIdFbPriceList());
				em.persist(special);
			}
		}
		return copy;
	}

	public void addProductsToPriceList(MarinaProxy marinaProxy, Long idFbPriceList, List<?> products) {
		for (Object item : products) {
			// the article selection hands over its view rows (VSArtikli)
			SArtikli product = item instanceof SArtikli ? (SArtikli) item : item instanceof VSArtikli ? BeanSupport.first(em.createQuery(
					"SELECT a FROM SArtikli a WHERE a.idArtikel = :id", SArtikli.class).setParameter("id", ((VSArtikli) item).getIdArtikel()).getResultList()) : null;
			// Items that are neither article entities nor article view rows are skipped, as are
			// view rows whose article is not found.
			if (product == null) {
				continue;
			}
			Long present = em.createQuery("SELECT COUNT(p) FROM FbPriceListProduct p WHERE p.idFbPriceList = :list AND p.idArtikel = :product",
					Long.class).setParameter("list", idFbPriceList).setParameter("product", product.getIdArtikel()).getSingleResult();
			// An article already on the list is not added a second time.
			if (present > 0) {
				continue;
			}
			FbPriceListProduct priceListProduct = new FbPriceListProduct();
			priceListProduct.setIdFbPriceList(idFbPriceList);
			// Prices and tax are taken from the article when it is added. Later changes to the
			// article do not reach this row.
			priceListProduct.setGrossPrice(product.getCenaMpInclGst());
			priceListProduct.setNetPrice(product.getCenaMp());
			priceListProduct.setTaxRate(product.getDavStopnja());
			priceListProduct.setIdArtikel(product.getIdArtikel());
			em.persist(priceListProduct);
		}
	}

	public void deletePriceListProduct(MarinaProxy marinaProxy, Long idFbPriceListProduct) {
		BeanSupport.remove(em, em.find(FbPriceListProduct.class, idFbPriceListProduct));
	}

	/**
	 * Net is gross × 100 / (100 + tax), rounded half-up to 4 decimals. For example, gross 12.20 at
	 * tax 22 gives 1220 / 122 = 10.0000. Rows missing gross or tax keep their old net, and every
	 * row is merged either way.
	 */
	public void updateProductPrices(MarinaProxy marinaProxy, List<FbPriceListProduct> products) {
		for (FbPriceListProduct product : products) {
			if (product.getGrossPrice() != null && product.getTaxRate() != null) {
				product.setNetPrice(product.getGrossPrice().multiply(HUNDRED).divide(HUNDRED.add(product.getTaxRate()), 4, RoundingMode.HALF_UP));
			}
			em.merge(product);
		}
	}

	@SuppressWarnings("unchecked")
	public List<FbPriceListProductPriceData> getFbPriceListProductPriceFilterResultList(MarinaProxy marinaProxy, Integer start, Integer count,
			FbPriceListProductPriceData filter, Object sortStates) {
		// With no filter or no list id the parameter is null, and "= null" in the query matches no
		// rows.
		Long idFbPriceList = filter == null || filter.getProductPriceData() == null ? null : filter.getProductPriceData().getIdFbPriceList();
		List<FbPriceListProductPriceData> result = new ArrayList<>();
		List<Object[]> rows = em.createQuery("SELECT a, p FROM FbPriceListProduct p, SArtikli a WHERE a.idArtikel = p.idArtikel"
				+ " AND p.idFbPriceList = :list ORDER BY a.naziv", Object[].class).setParameter("list", idFbPriceList).getResultList();
		// The name filter runs in memory as a case-insensitive substring match. start, count and
		// sortStates are not applied, so the whole matching list comes back, ordered by article
		// name.
		String name = filter == null || filter.getProduct() == null ? null : filter.getProduct().getNaziv();
		for (Object[] row : rows) {
			SArtikli product = (SArtikli) row[0];
			if (isEmpty(name) || (product.getNaziv() != null && product.getNaziv().toLowerCase().contains(name.trim().toLowerCase()))) {
				result.add(new FbPriceListProductPriceData(product, (FbPriceListProduct) row[1]));
			}
		}
		return result;
	}

	/**
	 * Linear search by code. It returns null when nothing matches, including for a null code.
	 */
	private static RateType rateType(String code) {
		for (RateType type : RateType.values()) {
			if (type.getCode().equals(code)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * The percentage is applied to the gross price of the products on every active list, not to
	 * one chosen list.
	 */
	public void checkAndUpdatePricesOnPriceList(MarinaProxy marinaProxy, FbPriceListUpdateData data) throws CheckException {
		check(rateType(data.getRate()) != null, marinaProxy, "RATE_TYPE_REQUIRED");
		check(data.getPercentage() != null && data.getPercentage().signum() > 0, marinaProxy, "PERCENTAGE_NOT_VALID");
		boolean decrease = rateType(data.getRate()) == RateType.DECREASE;
		// A decrease must stay below 100 so that the factor remains positive.
		check(!decrease || data.getPercentage().compareTo(HUNDRED) < 0, marinaProxy, "PERCENTAGE_NOT_VALID");
		// The factor is kept to 6 decimals. An increase of 10 gives 110 / 100 = 1.100000, and a
		// decrease of 15 gives 0.850000. A gross of 12.00 × 0.85 = 10.2000, which becomes 10.20
		// when no rounding type applies.
		BigDecimal factor = (decrease ? HUNDRED.subtract(data.getPercentage()) : HUNDRED.add(data.getPercentage()))
				.divide(HUNDRED, 6, RoundingMode.HALF_UP);
		// When no rounding type is resolved (null), the new price is rounded half-up to 2 decimals
		// instead.
		RoundType rounding = RoundType.fromCode(data.getRounding());
		List<FbPriceListProduct> products = em.createQuery("SELECT p FROM FbPriceListProduct p, FbPriceList l"
				+ " WHERE p.idFbPriceList = l.idFbPriceList AND l.active = 'Y'", FbPriceListProduct.class).getResultList();
		for (FbPriceListProduct product : products) {
			if (product.getGrossPrice() != null) {
				BigDecimal price = product.getGrossPrice().multiply(factor);
				product.setGrossPrice(rounding == null ? price.setScale(2, RoundingMode.HALF_UP) : rounding.round(price));
			}
		}
		// Net prices are then recomputed from the new gross and the rows are merged.
		updateProductPrices(marinaProxy, products);
	}

	/**
	 * The query filters on active flag, date and location, and day of week and hours are checked
	 * in memory. Location -1 stands for "no location given" and turns the location filter off.
	 * Lists are sorted by location id descending, then by newest start date. The first list that
	 * matches and contains the article supplies the price.
	 */
	public PriceData getPriceForProduct(MarinaProxy marinaProxy, LocalDateTime when, Long idArtikel) {
		LocalDateTime at = when == null ? LocalDateTime.now() : when;
		// The "HH:mm" form lets the string compare against stored hours that use the same
		// two-digit form. hourFrom is inclusive and hourTo is exclusive, so 17:00–22:00 matches at
		// 17:00 but not at 22:00.
		String hour = at.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm"));
		for (FbPriceList priceList : em.createQuery("SELECT l FROM FbPriceList l WHERE l.active = 'Y' AND (l.dateFrom IS NULL OR l.dateFrom <= :day)"
				+ " AND (l.dateTo IS NULL OR l.dateTo >= :day) AND (:location = -1 OR l.idFbLocation IS NULL OR l.idFbLocation = :location)"
				+ " ORDER BY l.idFbLocation DESC, l.dateFrom DESC", FbPriceList.class).setParameter("day", at.toLocalDate())
				.setParameter("location", marinaProxy == null || marinaProxy.getFbLocationId() == null ? -1L : marinaProxy.getFbLocationId())
				.getResultList()) {
			// The days text must contain the upper-case English day name, for example "MONDAY". It
			// is only checked when useOnlyOnSpecificDays is TRUE, and a null days value matches
			// every day.
			boolean dayMatches = !Boolean.TRUE.equals(priceList.getUseOnlyOnSpecificDays()) || priceList.getDays() == null
					|| priceList.getDays().toUpperCase().contains(at.getDayOfWeek().name());
			boolean hourMatches = (isEmpty(priceList.getHourFrom()) || priceList.getHourFrom().trim().compareTo(hour) <= 0)
					&& (isEmpty(priceList.getHourTo()) || priceList.getHourTo().trim().compareTo(hour) > 0);
			if (!dayMatches || !hourMatches) {
				continue;
			}
			FbPriceListProduct product = BeanSupport.first(em.createQuery("SELECT p FROM FbPriceListProduct p WHERE p.idFbPriceList = :list"
					+ " AND p.idArtikel = :product", FbPriceListProduct.class).setParameter("list", priceList.getIdFbPriceList())
					.setParameter("product", idArtikel).getResultList());
			if (product != null) {
				return new PriceData(priceList.getIdFbPriceList(), product.getGrossPrice(), product.getTaxRate());
			}
		}
		// When no list matches, the article's retail gross and tax are returned with a null list
		// id. For an unknown article the price and tax are null as well.
		SArtikli article = BeanSupport.first(em.createQuery("SELECT a FROM SArtikli a WHERE a.idArtikel = :id", SArtikli.class)
				.setParameter("id", idArtikel).getResultList());
		return new PriceData(null, article == null ? null : article.getCenaMpInclGst(), article == null ? null : article.getDavStopnja());
	}
}
