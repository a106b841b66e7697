/*
 * Tests for the food-and-beverage order bean: saving orders with their lines, sending them,
 * building invoice payment data, and the rules that refuse a repeated send, a change to an
 * invoiced order and a reversal of an order that is not invoiced. Each test opens its own entity
 * manager and transaction on an in-memory H2 database and rolls back afterwards. The order helper
 * saves through the bean, then flushes and clears, so later reads come from the database rather
 * than from cached instances.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import java.math.BigDecimal;
import java.util.*;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import org.junit.*;
import si.galsavo.mm.entities.*;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.utils.data.PaymentData;

public class FoodAndBeverageTest {
	private static EntityManagerFactory emf;
	private EntityManager em;
	private FbOrderEJB orders;
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		// Even indexes are keys and each next index is the value; DB_CLOSE_DELAY=-1 keeps the
		// in-memory database alive between entity managers.
		String[] pairs = { "javax.persistence.transactionType", "RESOURCE_LOCAL", "javax.persistence.jtaDataSource", "",
				"javax.persistence.jdbc.driver", "org.h2.Driver", "javax.persistence.jdbc.url", "jdbc:h2:mem:foodandbeveragetest;DB_CLOSE_DELAY=-1",
				"javax.persistence.jdbc.user", "sa", "javax.persistence.jdbc.password", "", "eclipselink.logging.level", "WARNING" };
		for (int i = 0; i < pairs.length; i += 2) {
			props.put(pairs[i], pairs[i + 1]);
		}
		emf = Persistence.createEntityManagerFactory("MM", props);
	}

	@AfterClass
	public static void close() {
		emf.close();
	}

	@Before
	public void createBeans() {
		em = emf.createEntityManager();
		em.getTransaction().begin();
		(orders = new FbOrderEJB()).em = em;
	}

	@After
	public void rollback() {
		em.getTransaction().rollback();
		em.close();
	}

	/**
	 * Builds an unsaved order line; the discount is given as a percentage, as the first test's
	 * numbers show.
	 */
	private static FbOrderDetail line(String product, String price, String quantity, String discount, boolean wasted) {
		FbOrderDetail detail = new FbOrderDetail();
		detail.setProductName(product);
		detail.setUnitPrice(new BigDecimal(price));
		detail.setQuantity(new BigDecimal(quantity));
		detail.setDiscount(new BigDecimal(discount));
		detail.setWasted(wasted);
		return detail;
	}

	private FbOrder order(FbOrderDetail... details) throws CheckException {
		FbOrder order = new FbOrder();
		order.setIdFbLocation(1L);
		// Defaults are applied before the lines are added and the order is saved.
		orders.setDefaultFbOrderValues(proxy, order);
		order.getOrderDetails().addAll(Arrays.asList(details));
		orders.checkAndInsertOrUpdateFbOrder(proxy, order);
		em.flush();
		em.clear();
		return order;
	}

	private static void assertAmount(String expected, BigDecimal actual) {
		// Stripping trailing zeros makes 6.30 and 6.3 compare equal as text.
		assertEquals(expected, actual.stripTrailingZeros().toPlainString());
	}

	@Test
	public void sentOrderBillsItsDiscountedLinesWithoutWastage() throws Exception {
		// Coffee costs 3.50 × 2 = 7.00, and the 10 percent discount brings it to 6.30. The wasted
		// cake is left off the bill, so the bill totals 6.3 with one line.
		FbOrder order = order(line("Coffee", "3.50", "2", "10", false), line("Cake", "5", "1", "0", true));
		// A new order takes its own id as its order number and starts in the OPEN status.
		assertEquals(String.valueOf(order.getIdFbOrder()), order.getOrderNumber());
		assertEquals(Long.valueOf(FbOrderStatus.Status.OPEN.getCode()), em.find(FbOrder.class, order.getIdFbOrder()).getIdStatus());
		orders.sendFbOrder(proxy, order.getIdFbOrder());
		em.flush();
		em.clear();
		List<FbOrderDetail> details = orders.getAllOrderDetailsWithCalculatedValuesForOrder(proxy, order.getIdFbOrder());
		assertAmount("6.3", details.get(0).getTotalPrice());
		// Once sent, a line can no longer be deleted.
		assertFalse(details.get(0).isDeletable());
		assertEquals(true, details.get(1).isWasted());
		PaymentData bill = orders.getPaymentDataForForFbOrderInvoice(proxy, Nknjizba.NknjizbaType.INVOICE, order.getIdFbOrder());
		assertAmount("6.3", bill.getTotalAmount());
		assertEquals(1, bill.getToBeInvoicedDataDetails().size());
		assertEquals("Coffee", bill.getToBeInvoicedDataDetails().get(0).getDescription());
	}

	@Test
	public void wasteSetOrClearedOnTheTouchFormIsSavedAndBilledSo() throws Exception {
		FbOrder order = order(line("Coffee", "3.50", "1", "0", false), line("Cake", "5", "1", "0", true));
		List<FbOrderDetail> details = orders.getAllOrderDetailsWithCalculatedValuesForOrder(proxy, order.getIdFbOrder());
		// Clearing the context detaches the loaded lines, which are then attached to a freshly
		// found order and saved through it.
		em.clear();
		FbOrder stored = em.find(FbOrder.class, order.getIdFbOrder());
		stored.setOrderDetails(details);
		// the touch form's waste button switches the waste code, not the flag read with the order
		details.get(0).setWaste("Y");
		// The first line becomes waste and the second stops being waste, so only the cake should
		// be billed.
		details.get(1).setWaste("N");
		orders.checkAndInsertOrUpdateFbOrder(proxy, stored);
		em.flush();
		em.clear();
		PaymentData bill = orders.getPaymentDataForForFbOrderInvoice(proxy, Nknjizba.NknjizbaType.INVOICE, order.getIdFbOrder());
		assertEquals(1, bill.getToBeInvoicedDataDetails().size());
		assertEquals("Cake", bill.getToBeInvoicedDataDetails().get(0).getDescription());
	}

	@Test
	public void invoicedOrderIsRefusedUntilReversedAndAnOrderIsSentOnce() throws Exception {
		FbOrder order = order(line("Coffee", "3.50", "1", "0", false));
		orders.sendFbOrder(proxy, order.getIdFbOrder());
		try {
			// Sending again with nothing new must fail with the already-sent message.
			orders.sendFbOrder(proxy, order.getIdFbOrder());
			Assert.fail("nothing new to send");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("FB_ORDER_ALREADY_SENT"), e.getMessage());
		}
		FbOrder stored = em.find(FbOrder.class, order.getIdFbOrder());
		// An order marked INVOICED must be refused on save.
		stored.setIdStatus(FbOrderStatus.Status.INVOICED.getCode());
		try {
			orders.checkAndInsertOrUpdateFbOrder(proxy, stored);
			Assert.fail("an invoiced order is not changed");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("FB_ORDER_ALREADY_INVOICED"), e.getMessage());
		}
		// The reversal relies on the INVOICED status set above and is expected to bring the order
		// back to OPEN; a second reversal must then fail because nothing is invoiced.
		orders.reverseFbOrder(proxy, order.getIdFbOrder());
		assertEquals(FbOrderStatus.Status.OPEN, em.find(FbOrder.class, order.getIdFbOrder()).getOrderStatus());
		try {
			orders.reverseFbOrder(proxy, order.getIdFbOrder());
			Assert.fail("an open order has no invoice to reverse");
		} catch (CheckException e) {
			assertEquals(proxy.getTranslation("FB_ORDER_NOT_INVOICED"), e.getMessage());
		}
	}
}
