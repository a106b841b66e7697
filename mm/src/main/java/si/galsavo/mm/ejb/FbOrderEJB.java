/*
 * Manages F&B orders from creation to invoice. Saving validates the order, stores it, and replaces
 * all of its detail rows with fresh copies. Sending sets each detail's quantitySent to its
 * quantity, and reversing clears the invoiced flag. Payment data for an invoice offers only the
 * details that no unreversed invoice receipt of the order already holds. A plain-text report lists
 * every detail. All line amounts come from total(), so list, invoice and report agree.
 */
package si.galsavo.mm.ejb;

import static si.galsavo.mm.ejb.BeanSupport.check;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import javax.persistence.EntityManager;
import javax.ejb.EJB;
import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.RacunData;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.PriceData;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.entities.FbOrderStatus;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

@Stateless
@LocalBean
public class FbOrderEJB extends BaseEJB {

	public List<VFbOrder> getFbOrderFilterResultList(MarinaProxy marinaProxy, int start, int count, VFbOrder filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VFbOrder.class, filter, start, count, sortStates);
	}

	public Long getFbOrderFilterResultsCount(MarinaProxy marinaProxy, VFbOrder filter) {
		return countFilterResults(VFbOrder.class, filter);
	}

	/** The orders that meet the filter's period, leave out the excluded statuses and, when asked, the orders of table reservations. */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VFbOrder) {
			VFbOrder f = (VFbOrder) filter;
			list.addAll(FbReservationEJB.periodAndStatus(cb, root, f.getDateFromFilter(), f.getDateToFilter(), f.getIdStatusExcludeList()));
			// Orders made for a table reservation (those with idFbReservation set) are left out
			// only when the filter explicitly asks for it.
			when(list, Boolean.TRUE.equals(f.getExcludeOrdersFromReservations()), () -> cb.isNull(root.get("idFbReservation")));
		}
		return list;
	}

	public List<FbOrderStatus> getFbOrderStatusFilterResultList(MarinaProxy marinaProxy, int start, int count, FbOrderStatus filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(FbOrderStatus.class, filter, start, count, sortStates);
	}

	public Long getFbOrderStatusFilterResultsCount(MarinaProxy marinaProxy, FbOrderStatus filter) {
		return countFilterResults(FbOrderStatus.class, filter);
	}

	/**
	 * Discounts are percentages, so line totals scale by (100 − discount) / 100.
	 */
	private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

	@EJB
	private FbPriceListEJB priceLists;

	/**
	 * Fills only fields that are still null. The location comes from the proxy when there is one,
	 * the start time is now, the status is OPEN, and an empty detail list is created so items can
	 * be added.
	 */
	public void setDefaultFbOrderValues(MarinaProxy marinaProxy, FbOrder order) {
		if (order.getIdFbLocation() == null && marinaProxy != null) {
			order.setIdFbLocation(marinaProxy.getFbLocationId());
		}
		if (order.getDateFrom() == null) {
			order.setDateFrom(LocalDateTime.now());
		}
		if (order.getIdStatus() == null) {
			order.setIdStatus(FbOrderStatus.Status.OPEN.getCode());
		}
		if (order.getOrderDetails() == null) {
			order.setOrderDetails(new ArrayList<>());
		}
	}

	/**
	 * A description is required and active defaults to "Y". The id returned by BeanSupport.save is
	 * copied back, so a status saved for the first time ends up carrying its new id.
	 */
	public void checkAndInsertOrUpdateFbOrderStatus(MarinaProxy marinaProxy, FbOrderStatus status) throws CheckException {
		check(!BeanSupport.isEmpty(status.getDescription()), marinaProxy, "DESCRIPTION_REQUIRED");
		if (status.getActive() == null) {
			status.setActive("Y");
		}
		status.setIdFbOrderStatus(BeanSupport.save(em, status, status.getIdFbOrderStatus() == null).getIdFbOrderStatus());
	}

	/**
	 * Computes price × quantity × (100 − discount) / 100, rounded HALF_UP to two decimals, with
	 * null fields treated as zero. For example, 4.50 × 3 with a 10% discount gives 13.50 × 90 /
	 * 100 = 12.15, and a 100% discount gives 0.00.
	 */
	private static BigDecimal total(FbOrderDetail detail) {
		BigDecimal price = detail.getUnitPrice() == null ? BigDecimal.ZERO : detail.getUnitPrice();
		BigDecimal quantity = detail.getQuantity() == null ? BigDecimal.ZERO : detail.getQuantity();
		BigDecimal discount = detail.getDiscount() == null ? BigDecimal.ZERO : detail.getDiscount();
		return price.multiply(quantity).multiply(HUNDRED.subtract(discount)).divide(HUNDRED, 2, RoundingMode.HALF_UP);
	}

	private List<FbOrderDetail> detailsOf(Long idFbOrder) {
		return em.createQuery("SELECT d FROM FbOrderDetail d WHERE d.idFbOrder = :order ORDER BY d.idFbOrderDetail", FbOrderDetail.class)
				.setParameter("order", idFbOrder).getResultList();
	}

	/**
	 * Reads the details stored in the database by order id and ignores any details held in the
	 * order object. It sets each detail's total, the wasted flag from waste "Y", and deletable
	 * only while nothing has been sent (quantitySent null or zero).
	 */
	public List<FbOrderDetail> getAllOrderDetailsWithCalculatedValuesForOrder(MarinaProxy marinaProxy, FbOrder order) {
		List<FbOrderDetail> details = detailsOf(order.getIdFbOrder());
		for (FbOrderDetail detail : details) {
			detail.setTotalPrice(total(detail));
			detail.setWasted("Y".equals(detail.getWaste()));
			detail.setDeletable(detail.getQuantitySent() == null || detail.getQuantitySent().signum() == 0);
		}
		return details;
	}

	/**
	 * An order that carries only the id is enough, because the method above uses nothing else from
	 * it.
	 */
	public List<FbOrderDetail> getAllOrderDetailsWithCalculatedValuesForOrder(MarinaProxy marinaProxy, Long idFbOrder) {
		FbOrder order = new FbOrder();
		order.setIdFbOrder(idFbOrder);
		return getAllOrderDetailsWithCalculatedValuesForOrder(marinaProxy, order);
	}

	/**
	 * Builds an unsaved detail. The product name comes from the first SArtikli with that id, the
	 * price from the price list at the order's start time, the quantity defaults to 1 and the
	 * discount to 0. The total is computed right away.
	 */
	public FbOrderDetail getOrderDetailFromOrderAndProduct(MarinaProxy marinaProxy, FbOrder order, Long idArtikel, BigDecimal quantity) {
		SArtikli product = BeanSupport.first(em.createQuery("SELECT a FROM SArtikli a WHERE a.idArtikel = :id", SArtikli.class)
				.setParameter("id", idArtikel).getResultList());
		PriceData price = priceLists.getPriceForProduct(marinaProxy, order.getDateFrom(), idArtikel);
		FbOrderDetail detail = new FbOrderDetail();
		detail.setIdArtikel(idArtikel);
		detail.setProductName(product == null ? null : product.getNaziv());
		detail.setUnitPrice(price.getPrice());
		detail.setQuantity(quantity == null ? BigDecimal.ONE : quantity);
		detail.setDiscount(BigDecimal.ZERO);
		detail.setIdVoucherType(product == null ? null : product.getIdVoucherType());
		detail.setCanBeEdited(true);
		detail.setDeletable(true);
		detail.setTotalPrice(total(detail));
		return detail;
	}

	/**
	 * Rejects an order without a location, with dateTo before dateFrom, or already invoiced, and
	 * any detail whose quantity is null or zero. All checks run before anything is written.
	 */
	public void checkAndInsertOrUpdateFbOrder(MarinaProxy marinaProxy, FbOrder order) throws CheckException {
		check(order.getIdFbLocation() != null, marinaProxy, "FB_LOCATION_REQUIRED");
		check(order.getDateTo() == null || order.getDateFrom() == null || !order.getDateTo().isBefore(order.getDateFrom()), marinaProxy,
				"DATE_TO_BEFORE_DATE_FROM");
		check(!order.isInvoiced(), marinaProxy, "FB_ORDER_ALREADY_INVOICED");
		List<FbOrderDetail> details = order.getOrderDetails() == null ? new ArrayList<>() : order.getOrderDetails();
		for (FbOrderDetail detail : details) {
			check(detail.getQuantity() != null && detail.getQuantity().signum() != 0, marinaProxy, "QUANTITY_MUST_BE_POSITIVE");
		}
		// The creating user is set only on an order's first save and is never overwritten
		// afterwards.
		if (order.getIdFbOrder() == null && order.getUserCreated() == null) {
			order.setUserCreated(marinaProxy.getUser());
		}
		FbOrder stored = BeanSupport.save(em, order, order.getIdFbOrder() == null);
		order.setIdFbOrder(stored.getIdFbOrder());
		// A blank order number takes the id as text, so order 42 becomes "42". The number is
		// written both to the stored order and to the caller's object.
		if (BeanSupport.isEmpty(stored.getOrderNumber())) {
			stored.setOrderNumber(String.valueOf(stored.getIdFbOrder()));
			order.setOrderNumber(stored.getOrderNumber());
		}
		// Every stored detail is deleted and each incoming detail is inserted again as a new copy,
		// so detail ids change on every save. The caller's details receive the new ids one by one.
		em.createQuery("DELETE FROM FbOrderDetail d WHERE d.idFbOrder = :order").setParameter("order", order.getIdFbOrder()).executeUpdate();
		for (FbOrderDetail detail : details) {
			FbOrderDetail copy = new FbOrderDetail();
			copy.setIdArtikel(detail.getIdArtikel());
			copy.setProductName(detail.getProductName());
			copy.setCourse(detail.getCourse());
			copy.setDiscount(detail.getDiscount());
			copy.setUnitPrice(detail.getUnitPrice());
			copy.setQuantity(detail.getQuantity());
			copy.setQuantitySent(detail.getQuantitySent());
			// Keeps an existing waste value. When none is set but the wasted flag is on, the copy
			// gets "Y".
			copy.setWaste(detail.isWasted() && detail.getWaste() == null ? "Y" : detail.getWaste());
			copy.setComment(detail.getComment());
			copy.setIdVoucherType(detail.getIdVoucherType());
			copy.setCardNumber(detail.getCardNumber());
			copy.setTotalPrice(total(detail));
			copy.setIdFbOrder(order.getIdFbOrder());
			em.persist(copy);
			// The flush after each persist puts the new detail's id in place before it is copied
			// back to the caller's detail.
			em.flush();
			detail.setIdFbOrderDetail(copy.getIdFbOrderDetail());
		}
	}

	/**
	 * Only the status changes to DELETED, and the details stay stored. An unknown id does nothing.
	 */
	public void markFbOrderAsDeleted(MarinaProxy marinaProxy, Long idFbOrder) {
		FbOrder order = em.find(FbOrder.class, idFbOrder);
		if (order != null) {
			order.setIdStatus(FbOrderStatus.Status.DELETED.getCode());
		}
	}

	private FbOrder findOrder(MarinaProxy marinaProxy, Long idFbOrder) throws CheckException {
		FbOrder order = idFbOrder == null ? null : em.find(FbOrder.class, idFbOrder);
		check(order != null, marinaProxy, "FB_ORDER_NOT_FOUND");
		return order;
	}

	/**
	 * The details come from a query, so they are managed and their new quantitySent is written
	 * when the transaction commits. A detail with quantity 2 and 1 sent becomes 2 sent.
	 * FB_ORDER_ALREADY_SENT is raised only after the loop has found no detail that differed.
	 */
	public void sendFbOrder(MarinaProxy marinaProxy, Long idFbOrder) throws CheckException, IrmException {
		findOrder(marinaProxy, idFbOrder);
		List<FbOrderDetail> details = detailsOf(idFbOrder);
		check(!details.isEmpty(), marinaProxy, "FB_ORDER_HAS_NO_ITEMS");
		boolean anythingNew = false;
		for (FbOrderDetail detail : details) {
			if (detail.getQuantitySent() == null || detail.getQuantitySent().compareTo(detail.getQuantity()) != 0) {
				detail.setQuantitySent(detail.getQuantity());
				anythingNew = true;
			}
		}
		check(anythingNew, marinaProxy, "FB_ORDER_ALREADY_SENT");
	}

	/**
	 * Only an invoiced order can be reversed. It goes back to not invoiced with status OPEN, so it
	 * can be edited and invoiced again.
	 */
	public void reverseFbOrder(MarinaProxy marinaProxy, Long idFbOrder) throws CheckException, IrmException {
		FbOrder order = findOrder(marinaProxy, idFbOrder);
		check(order.isInvoiced(), marinaProxy, "FB_ORDER_NOT_INVOICED");
		order.setInvoiced(false);
		order.setIdStatus(FbOrderStatus.Status.OPEN.getCode());
	}

	/**
	 * registerNr is text and is parsed after trimming, so " 3 " gives 3. A blank or non-numeric
	 * value, or a missing location, gives null.
	 */
	public Integer getFbLocationRegisterNr(MarinaProxy marinaProxy, Long idFbLocation) {
		FbLocation location = idFbLocation == null ? null : em.find(FbLocation.class, idFbLocation);
		if (location == null || BeanSupport.isEmpty(location.getRegisterNr())) {
			return null;
		}
		try {
			return Integer.valueOf(location.getRegisterNr().trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * By default the payment form assigns a default payment.
	 */
	public PaymentData getPaymentDataForForFbOrderInvoice(MarinaProxy marinaProxy, Nknjizba.NknjizbaType recordType, Long idFbOrder) {
		return getPaymentDataForForFbOrderInvoice(marinaProxy, recordType, idFbOrder, true);
	}

	/**
	 * Only details not yet on a receipt are offered, so after a partial split bill the rest can
	 * still be invoiced. Lines are numbered from 1, and totalAmount is the sum of their totals.
	 * For an unknown order, the owner and description stay null.
	 */
	public PaymentData getPaymentDataForForFbOrderInvoice(MarinaProxy marinaProxy, Nknjizba.NknjizbaType recordType, Long idFbOrder,
			Boolean assignDefaultPayment) {
		FbOrder order = em.find(FbOrder.class, idFbOrder);
		BigDecimal amount = BigDecimal.ZERO;
		PaymentData data = new PaymentData();
		for (FbOrderDetail detail : notYetReceipted(em, idFbOrder)) {
			amount = amount.add(total(detail));
			data.getToBeInvoicedDataDetails().add(invoiceLine(data.getToBeInvoicedDataDetails().size() + 1L, detail));
		}
		data.setRecordType(recordType == null ? null : recordType.getCode());
		data.setIdLastnika(order == null ? null : order.getIdLastnika());
		data.setIdFbOrder(idFbOrder);
		data.setDate(new Date());
		// no main amount: the payment form would carry it into each payment row of a split bill
		data.setTotalAmount(amount);
		data.setDescription(order == null ? null : BeanSupport.tr(marinaProxy, "FB_ORDER") + " " + order.getOrderNumber());
		data.setAssignDefaultPayment(Boolean.TRUE.equals(assignDefaultPayment));
		return data;
	}

	// the order's items (wastage aside) that no unreversed receipt of the order holds yet: a split bill offers only these
	static List<FbOrderDetail> notYetReceipted(EntityManager em, Long idFbOrder) {
		// Receipt lines come from unreversed INVOICE records of this order. Each line can be
		// matched once.
		List<RacunData> receipted = em.createQuery("SELECT r FROM RacunData r, Saldkont s WHERE r.idSaldkont = s.idSaldkont AND s.idFbOrder = :order"
				+ " AND s.sdkRnPl = 'INVOICE' AND s.reversed = FALSE ORDER BY r.id", RacunData.class).setParameter("order", idFbOrder).getResultList();
		List<FbOrderDetail> remaining = new ArrayList<>();
		for (FbOrderDetail detail : em.createQuery("SELECT d FROM FbOrderDetail d WHERE d.idFbOrder = :order ORDER BY d.idFbOrderDetail",
				FbOrderDetail.class).setParameter("order", idFbOrder).getResultList()) {
			if ("Y".equals(detail.getWaste())) {
				continue;
			}
			// A detail counts as receipted when a remaining receipt line has the same description,
			// quantity and amount. Removing the matched line means two identical coffee details
			// against one receipt line leave one coffee still open.
			RacunData line = receipted.stream().filter(r -> Objects.equals(r.getOpis(), detail.getProductName()) && r.getKolicina() != null
					&& r.getKolicina().compareTo(detail.getQuantity()) == 0 && r.getZnesek() != null && r.getZnesek().compareTo(total(detail)) == 0)
					.findFirst().orElse(null);
			if (line != null) {
				receipted.remove(line);
			} else {
				remaining.add(detail);
			}
		}
		return remaining;
	}

	/**
	 * Tax rate and tax id come from the first SArtikli with the detail's id and are null when
	 * there is none. The domestic amount equals the whole amount, with no currency conversion, and
	 * the line starts selected.
	 */
	private PaymentData invoiceLine(Long id, FbOrderDetail detail) {
		SArtikli article = BeanSupport.first(em.createQuery("SELECT a FROM SArtikli a WHERE a.idArtikel = :id", SArtikli.class)
				.setParameter("id", detail.getIdArtikel()).getResultList());
		PaymentData line = new PaymentData();
		line.setId(id);
		line.setIdArtikel(detail.getIdArtikel());
		line.setDescription(detail.getProductName());
		line.setQuantity(detail.getQuantity());
		line.setDiscount(detail.getDiscount());
		line.setTaxRate(article == null ? null : article.getDavStopnja());
		line.setIdDavek(article == null ? null : article.getIdDavek());
		line.setWholeAmount(total(detail));
		line.setWholeAmountDomestic(line.getWholeAmount());
		line.setSelected(Boolean.TRUE);
		line.recalculateAllAmountsFromWholeAmount();
		return line;
	}

	/**
	 * Builds a UTF-8 text file named ORDER_<number>.txt. It holds a header with the order number,
	 * the location's description when known and the start time as dd.MM.yyyy HH:mm, then one line
	 * per detail such as "2 x Coffee  3.00", then the total. Wasted details are included.
	 */
	public FileByteData createReportForFbOrderOnLocation(MarinaProxy marinaProxy, Long idFbOrder, Long idFbLocation)
			throws CheckException, IrmException {
		FbOrder order = findOrder(marinaProxy, idFbOrder);
		FbLocation location = idFbLocation == null ? null : em.find(FbLocation.class, idFbLocation);
		StringBuilder text = new StringBuilder();
		text.append(BeanSupport.tr(marinaProxy, "FB_ORDER")).append(' ').append(order.getOrderNumber()).append('\n');
		if (location != null && location.getDescription() != null) {
			text.append(location.getDescription()).append('\n');
		}
		if (order.getDateFrom() != null) {
			text.append(order.getDateFrom().format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))).append('\n');
		}
		BigDecimal sum = BigDecimal.ZERO;
		for (FbOrderDetail detail : detailsOf(idFbOrder)) {
			BigDecimal total = total(detail);
			sum = sum.add(total);
			text.append(detail.getQuantity()).append(" x ").append(detail.getProductName() == null ? "" : detail.getProductName())
					.append("  ").append(total).append('\n');
		}
		text.append(BeanSupport.tr(marinaProxy, "TOTAL")).append(": ").append(sum).append('\n');
		return new FileByteData("ORDER_" + order.getOrderNumber() + ".txt", text.toString().getBytes(StandardCharsets.UTF_8));
	}
}
