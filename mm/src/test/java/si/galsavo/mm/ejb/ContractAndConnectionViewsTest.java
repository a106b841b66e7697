/*
 * Integration tests that run contract, service, connection, status and work-order beans against an
 * in-memory H2 database through the MM persistence unit, with each bean's entity manager field set
 * by hand. All tests share one static entity manager and one transaction, opened before the first
 * test and rolled back after the last, so rows written by one test stay visible to later ones. For
 * that reason tests that list or count rows filter by a freshly persisted vessel, and tests that
 * need a contract a bean just created take the highest contract id. An owner and a vessel
 * persisted once at startup serve as shared fixtures. The persist helper flushes each entity so
 * its row and generated id exist before the next view query runs.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.persistence.*;
import org.junit.*;
import si.galsavo.mm.entities.*;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.enums.NnstatpogType;
import si.galsavo.mm.utils.data.ContractCancelData;
import si.galsavo.mm.utils.data.MarinaProxy;

public class ContractAndConnectionViewsTest {
	private static EntityManagerFactory emf;
	private static EntityManager em;
	private static Long owner;
	private static Long boat;
	/**
	 * Caller context passed as the first argument to every bean call in these tests.
	 */
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);

	@BeforeClass
	public static void createSchemaOwnerAndBoat() {
		Map<String, Object> props = new HashMap<>();
		// Settings are kept as a flat key/value array and copied in pairs. They switch the unit to
		// a resource-local transaction on an in-memory H2 database, and DB_CLOSE_DELAY=-1 keeps
		// that database alive for the JVM run instead of dropping it when the last connection
		// closes.
		String[] kv = { "javax.persistence.transactionType", "RESOURCE_LOCAL", "javax.persistence.jtaDataSource", "", "javax.persistence.jdbc.driver",
				"org.h2.Driver", "javax.persistence.jdbc.url", "jdbc:h2:mem:contractconnectiontest;DB_CLOSE_DELAY=-1", "javax.persistence.jdbc.user", "sa",
				"javax.persistence.jdbc.password", "", "eclipselink.logging.level", "WARNING" };
		// Even indexes are keys and each following odd index is its value, so the array must have
		// even length.
		for (int i = 0; i < kv.length; i += 2) {
			props.put(kv[i], kv[i + 1]);
		}
		emf = Persistence.createEntityManagerFactory("MM", props);
		em = emf.createEntityManager();
		// This transaction stays open across every test and is only rolled back in the after-class
		// method, so nothing here is ever committed.
		em.getTransaction().begin();
		Kupci kupci = new Kupci();
		kupci.setPriimek("Novak");
		Plovila plovila = new Plovila();
		plovila.setIme("Galeb");
		// The ids are read after persist has flushed, so they hold the generated keys.
		owner = persist(kupci).getId();
		boat = persist(plovila).getId();
	}

	@AfterClass
	public static void rollBack() {
		em.getTransaction().rollback();
		emf.close();
	}

	/**
	 * Persists and flushes at once, so the row is in the database before any JPQL or view query in
	 * the same transaction and the generated id is filled in. It returns the same instance so a
	 * call can be chained straight into getId.
	 */
	private static <T> T persist(T entity) {
		em.persist(entity);
		em.flush();
		return entity;
	}

	/**
	 * getSingleResult throws when the view has no row, or more than one, for the id.
	 */
	private VPogodbe contractView(Long id) {
		return em.createQuery("SELECT v FROM VPogodbe v WHERE v.idPogodbe = :id", VPogodbe.class).setParameter("id", id).getSingleResult();
	}

	@Test
	public void contractViewShowsOwnersTextLanguageCode() {
		// The contract's owner has language code EN, and the contract view is expected to expose
		// that owner's code.
		Kupci english = new Kupci();
		english.setKodaJezika("EN");
		MPogodbe contract = new MPogodbe();
		contract.setIdLastnika(persist(english).getId());
		persist(contract);
		assertEquals("EN", contractView(contract.getIdPogodbe()).getKupciKodaJezika());
	}

	@Test
	public void extensionRaisesPriceKeepsPreviousPriceAndBecomesFullyChargedWhenInvoiced() throws Exception {
		MPogodbe old = new MPogodbe();
		old.setIdLastnika(owner);
		old.setIdPlovila(boat);
		old.setDatumZacetka(LocalDate.of(2025, 1, 1));
		old.setDatumKonca(LocalDate.of(2025, 12, 31));
		persist(old);
		ContractExtensionCallerEJB caller = new ContractExtensionCallerEJB();
		caller.em = em;
		caller.samples = new SampleEJB();
		MVzorciPs sample = new MVzorciPs();
		sample.setIdPogodbe(old.getIdPogodbe());
		sample.setStoritev("PRIV");
		sample.setBrutoCena(new BigDecimal("1000"));
		sample.setNetoCena(new BigDecimal("800"));
		// Has the sample bean compute the gross and net values from the prices set above before
		// the sample is stored.
		caller.samples.calculateBrutoAndNetoSampleValue(proxy, sample);
		// The rule replaces PRIV samples and raises their price by a percentage of ten, so 1000 ×
		// 1.10 gives the 1100 expected on the new contract, while 1000 remains as its previous
		// price.
		ContractExtensionRule rule = new ContractExtensionRule();
		rule.setOldSampleServiceCode("PRIV");
		rule.setAction("REPLACE");
		rule.setPriceChangeType("%");
		rule.setPriceChangeValue(BigDecimal.TEN);
		persist(sample);
		persist(rule);
		VPogodbe data = new VPogodbe();
		data.setCreateNewContract(true);
		// One old contract and one rule are passed, and the call is expected to return 1.
		assertEquals(Long.valueOf(1), caller.extendContracts(proxy, data, Arrays.asList(old.getIdPogodbe()), Arrays.asList(rule.getId())));
		assertEquals("Y", contractView(old.getIdPogodbe()).getExtended());
		// The extension is found as the contract with the highest id.
		VPogodbe extended = contractView(em.createQuery("SELECT MAX(p.idPogodbe) FROM MPogodbe p", Long.class).getSingleResult());
		assertEquals(Long.valueOf(1), extended.getExtensionSequenceNumber());
		assertEquals(0, new BigDecimal("1100").compareTo(extended.getPrice()));
		assertEquals(0, new BigDecimal("1000").compareTo(extended.getPreviousPrice()));
		assertEquals("N", extended.getFullyCharged());
		// Before any invoiced service exists the new contract reads as not fully charged. A
		// service for the whole 1100 that carries an invoice number is expected to switch the view
		// to Y.
		MStoritve service = new MStoritve();
		service.setIdPogodbe(extended.getIdPogodbe());
		service.setBrutoDomacaVrednost(new BigDecimal("1100"));
		service.setNRacuna("R-1");
		persist(service);
		// Clearing the context makes the view be read again from the database instead of coming
		// back as the cached instance loaded earlier.
		em.clear();
		assertEquals("Y", contractView(extended.getIdPogodbe()).getFullyCharged());
	}

	@Test
	public void massInputRowBecomesOwnersServiceAtGrossPrice() throws Exception {
		ServicesEJB services = new ServicesEJB();
		services.em = em;
		MStoritve row = new MStoritve();
		row.setStoritev("MASS");
		// The owner is given only in the org field, and the bean is expected to copy it to
		// idLastnika and store the gross price as the amount.
		row.setIdLastnikaOrg(owner);
		row.setDatum(new java.util.Date());
		row.setPrice(new BigDecimal("100"));
		services.checkAndInsertOrUpdateServiceOnMassInput(proxy, row);
		MStoritve stored = em.find(MStoritve.class, row.getIdStoritve());
		assertEquals(owner, stored.getIdLastnika());
		assertEquals(0, new BigDecimal("100").compareTo(stored.getZnesek()));
	}

	@Test
	public void serviceTakesTheTaxRateChosenOnItsServiceType() {
		ServicesEJB services = new ServicesEJB();
		services.em = em;
		// Two rates exist, and the service type points to the reduced one. The service must
		// therefore get 9.5 through its type, not the 22 of the other rate.
		SDavek general = new SDavek();
		general.setStopnja(new BigDecimal("22"));
		SDavek reduced = new SDavek();
		reduced.setStopnja(new BigDecimal("9.5"));
		persist(general);
		MNnstomar type = new MNnstomar();
		type.setSifra("TAXED");
		type.setIdDavek(persist(reduced).getId());
		persist(type);
		MStoritve service = new MStoritve();
		service.setStoritev("TAXED");
		services.setTaxValuesForService(service);
		// BigDecimal equals also compares scale, so the rate has to come back as 9.5 exactly.
		assertEquals(new BigDecimal("9.5"), service.getDavek());
	}

	/**
	 * Stores a BERTH service for an owner and vessel; a null end date leaves the service
	 * open-ended.
	 */
	private void service(Long idLastnika, Long idPlovila, LocalDate from, LocalDate to) {
		MStoritve service = new MStoritve();
		service.setStoritev("BERTH");
		service.setIdLastnika(idLastnika);
		service.setIdPlovila(idPlovila);
		service.setDatumOd(java.sql.Date.valueOf(from));
		service.setDatumDo(to == null ? null : java.sql.Date.valueOf(to));
		persist(service);
	}

	@Test
	public void serviceSearchKeepsServicesReachingItsDaysAndOtherOwnersOfTheBoatWhenNotFilteredByOwner() {
		ServicesEJB services = new ServicesEJB();
		services.em = em;
		// A fresh vessel keeps services stored by other tests out of the counts.
		Long ownBoat = persist(new Plovila()).getId();
		// Against the June filter window, the first service ends before it, the second reaches
		// into it, the third belongs to another owner and never ends, and the fourth starts after
		// the window. With the owner filter on, only the second service matches, so the count is
		// 1.
		service(owner, ownBoat, LocalDate.of(2026, 5, 1), LocalDate.of(2026, 5, 31));
		service(owner, ownBoat, LocalDate.of(2026, 5, 20), LocalDate.of(2026, 6, 10));
		service(persist(new Kupci()).getId(), ownBoat, LocalDate.of(2026, 6, 15), null);
		service(owner, ownBoat, LocalDate.of(2026, 7, 1), null);
		VStoritve filter = new VStoritve();
		filter.setIdPlovila(ownBoat);
		filter.setIdLastnika(owner);
		filter.setDateFromFilter(LocalDate.of(2026, 6, 1));
		filter.setDateToFilter(LocalDate.of(2026, 6, 30));
		assertEquals(1L, services.getMStoritveFilterResultsCount(proxy, filter).longValue());
		// Dropping the owner filter adds the other owner's open-ended service, so both the list
		// and the count become 2.
		filter.setDoNotfilterByOwner(true);
		assertEquals(2, services.getMStoritveResultList(proxy, 0, -1, filter, null).size());
		assertEquals(2L, services.getMStoritveFilterResultsCount(proxy, filter).longValue());
	}

	@Test
	public void assignedConnectionShowsOwnerAndBoatOnSocketAndDetailViews() throws Exception {
		Nnpriklj socket = new Nnpriklj();
		socket.setOznaka("E16");
		persist(socket);
		AttachmentsEJB attachments = new AttachmentsEJB();
		attachments.em = em;
		// The bean returns the socket with the owner and vessel set, and assignAttachment then
		// stores that assignment.
		attachments.assignAttachment(proxy, attachments.getNnprikljByIdAndAssignOwnerAndBoat(socket.getNnprikljId(), owner, boat));
		// The flush writes the assignment before the socket view is read.
		em.flush();
		VNnpriklj view = em.find(VNnpriklj.class, socket.getNnprikljId());
		assertEquals(owner, view.getPrikljIdLastnika());
		assertEquals(boat, view.getPrikljIdPlovila());
		AttachmentDetailEJB details = new AttachmentDetailEJB();
		details.em = em;
		// The detail view is expected to join the surname and the vessel name of the fixtures
		// persisted at startup.
		VPriklj detail = details.getAllWorkingAttachmentsUninvoicedWithNoEndDateByIdLastnikaAndIdPlovila(owner, boat).get(0);
		assertEquals("Novak", detail.getKupciPriimek());
		assertEquals("Galeb", detail.getPlovilaIme());
	}

	@Test
	public void cancelWithCreditClosesContractAndReversesRemainingSamplesOnCancellationContract() throws Exception {
		MPogodbe contract = new MPogodbe();
		contract.setIdLastnika(owner);
		contract.setStatus(NnstatpogType.OPEN.getCode());
		contract.setDatumZacetka(LocalDate.of(2026, 1, 1));
		contract.setDatumKonca(LocalDate.of(2026, 12, 31));
		persist(contract);
		MVzorciPs sample = new MVzorciPs();
		sample.setIdPogodbe(contract.getIdPogodbe());
		sample.setKolicina(BigDecimal.ONE);
		sample.setDatumZacetka(java.sql.Date.valueOf("2026-01-01"));
		persist(sample);
		ContractEJB contracts = new ContractEJB();
		contracts.em = em;
		// The contract is cancelled in the middle of its term, and a credit is requested.
		ContractCancelData data = new ContractCancelData(contract.getIdPogodbe());
		data.setCancellationDate(LocalDate.of(2026, 7, 1));
		data.setCreateCredit(true);
		contracts.cancelContract(proxy, data);
		em.flush();
		// The contract is read from the managed instance, which the cancel call has updated in
		// this persistence context.
		assertEquals(NnstatpogType.CANCELLED, contract.getContractStatusType());
		MPogodbe credit = em.find(MPogodbe.class, em.createQuery("SELECT MAX(p.idPogodbe) FROM MPogodbe p", Long.class).getSingleResult());
		assertEquals(NnstatpogType.CANCELLATION, credit.getContractStatusType());
		// The newest contract is the cancellation contract. Its only sample reverses the original
		// quantity 1 to -1 and starts on the cancellation date.
		MVzorciPs reversed = em.createQuery("SELECT v FROM MVzorciPs v WHERE v.idPogodbe = :id", MVzorciPs.class).setParameter("id", credit.getIdPogodbe())
				.getSingleResult();
		assertEquals(0, BigDecimal.ONE.negate().compareTo(reversed.getKolicina()));
		// Comparing epoch milliseconds avoids a mismatch between java.sql.Date and java.util.Date
		// when the date is read back.
		assertEquals(java.sql.Date.valueOf("2026-07-01").getTime(), reversed.getDatumZacetka().getTime());
	}

	@Test
	public void updateContractStatusExpiresOpenContractsThatEndedBeforeToday() {
		MPogodbe ended = new MPogodbe(), running = new MPogodbe();
		for (MPogodbe contract : Arrays.asList(ended, running)) {
			contract.setIdLastnika(owner);
			contract.setStatus(NnstatpogType.OPEN.getCode());
			// One contract ends yesterday and the other today, so only the first has ended before
			// today.
			contract.setDatumKonca(LocalDate.now().minusDays(contract == ended ? 1 : 0));
			persist(contract);
		}
		RezervacEJB rezervac = new RezervacEJB();
		rezervac.em = em;
		// The reservation recheck is expected to expire open contracts as well, and to leave one
		// that ends today open.
		rezervac.recheckinAllReservations(proxy);
		assertEquals(NnstatpogType.EXPIRED.getCode(), ended.getStatus());
		assertEquals(NnstatpogType.OPEN.getCode(), running.getStatus());
	}

	@Test
	public void firstDataOffersEveryContractStatus() {
		SifrantiEJB sifranti = new SifrantiEJB();
		sifranti.em = em;
		List<String> codes = new ArrayList<>();
		for (Nnstatpog status : sifranti.getAllEntries(Nnstatpog.class, "opis", true)) {
			codes.add(status.getSifra());
		}
		for (NnstatpogType type : NnstatpogType.values()) {
			// The code is also the failure message, so a failure names the missing status.
			assertTrue(type.getCode(), codes.contains(type.getCode()));
		}
	}

	@Test
	public void extensionWithoutRulesCopiesSamplesAndServicesStopAtContractEndAndLeaveOpenUntilInvoiced() throws Exception {
		MPogodbe old = new MPogodbe();
		old.setIdLastnika(owner);
		old.setNPogodbe("P-7");
		old.setStatus(NnstatpogType.OPEN.getCode());
		old.setDatumZacetka(LocalDate.of(2026, 1, 1));
		old.setDatumKonca(LocalDate.of(2026, 2, 28));
		persist(old);
		MVzorciPs sample = new MVzorciPs();
		sample.setIdPogodbe(old.getIdPogodbe());
		sample.setStoritev("PRIV");
		sample.setDatumZacetka(java.sql.Date.valueOf("2026-01-01"));
		persist(sample);
		ContractExtensionCallerEJB caller = new ContractExtensionCallerEJB();
		caller.em = em;
		VPogodbe data = new VPogodbe();
		data.setCreateNewContract(true);
		data.setCreateOnlyQuote(true);
		// An empty rule list copies the samples unchanged onto the new quote.
		caller.extendContracts(proxy, data, Arrays.asList(old.getIdPogodbe()), new ArrayList<Long>());
		MPogodbe created = em.find(MPogodbe.class, em.createQuery("SELECT MAX(p.idPogodbe) FROM MPogodbe p", Long.class).getSingleResult());
		// The quote is expected to be a master contract and to keep the old contract's number.
		assertTrue(created.isQuote() && created.isMaster() && "P-7".equals(created.getNPogodbe()));
		assertEquals(Long.valueOf(1), em.createQuery("SELECT COUNT(v) FROM MVzorciPs v WHERE v.idPogodbe = :id", Long.class)
				.setParameter("id", created.getIdPogodbe()).getSingleResult());
		InvoiceGeneratorEJB generator = new InvoiceGeneratorEJB();
		generator.em = em;
		generator.servicesEJB = new ServicesEJB();
		generator.servicesEJB.em = em;
		// Services are generated from the old sample over a six-month period, while the contract
		// covers only two months. The two services expected show that generation stops at the
		// contract's end.
		List<MStoritve> services = generator.generateServicesFromSamplesInPeriod(proxy, Arrays.asList(sample.getIdVps()), LocalDate.of(2026, 1, 1),
				LocalDate.of(2026, 6, 30), true);
		assertEquals(2, services.size());
		VStoritve open = new VStoritve();
		open.setIdVps(sample.getIdVps());
		open.setmStoritveInvoiced(false);
		// Invoicing one of the two leaves one uninvoiced service for the sample; the flush writes
		// the invoice number before the search runs.
		services.get(0).setNRacuna("R-9");
		em.flush();
		assertEquals(1, generator.servicesEJB.getMStoritveResultList(proxy, open).size());
	}

	@Test
	public void contractFormSaveRefusesContractWithoutNumber() throws Exception {
		ContractEJB contracts = new ContractEJB();
		contracts.em = em;
		MPogodbe contract = new MPogodbe();
		contract.setIdLastnika(owner);
		contract.setDatumZacetka(LocalDate.of(2026, 1, 1));
		// Without a number the save must fail with a CheckException that names the contract
		// number. After a number is set, the same instance saves and shows up in the view.
		try {
			contracts.checkAndInsertOrUpdateMPogodbe(proxy, contract);
			Assert.fail("saved without a number");
		} catch (si.galsavo.mm.exceptions.CheckException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Contract number"));
		}
		contract.setNPogodbe("12/2026");
		contracts.checkAndInsertOrUpdateMPogodbe(proxy, contract);
		assertEquals("12/2026", contractView(contract.getIdPogodbe()).getnPogodbe());
	}

	@Test
	public void offerPreviewFromTemplateSavesNoWorkOrder() throws Exception {
		WorkOrderEJB workOrders = new WorkOrderEJB();
		workOrders.em = em;
		(workOrders.settings = new SettingsEJB()).em = em;
		WorkOrderTemplate template = new WorkOrderTemplate();
		template.setName("Hourly berth");
		persist(template);
		Long before = em.createQuery("SELECT COUNT(d) FROM MDeNa d", Long.class).getSingleResult();
		// With the last argument false the bean is expected to return a preview with no id and a
		// zero advance, and to leave the work-order row count unchanged.
		MDeNa preview = workOrders.createWorkOrderWithServicesAndIssuesFromTemplate(proxy, template.getId(), new MDeNa(), false);
		assertEquals(null, preview.getIdDn());
		assertEquals(0, BigDecimal.ZERO.compareTo(preview.getZnesekAvans()));
		assertEquals(before, em.createQuery("SELECT COUNT(d) FROM MDeNa d", Long.class).getSingleResult());
	}

	@Test
	public void vesselContractsOpenTabListsOpenContractsAndHistoryTabTheOthers() {
		Long vessel = persist(new Plovila()).getId();
		List<Long> ids = new ArrayList<>();
		// A fresh vessel gets one OPEN and one EXPIRED contract, and their ids are kept in that
		// order.
		for (NnstatpogType status : new NnstatpogType[] { NnstatpogType.OPEN, NnstatpogType.EXPIRED }) {
			MPogodbe contract = new MPogodbe();
			contract.setIdPlovila(vessel);
			contract.setStatus(status.getCode());
			ids.add(persist(contract).getIdPogodbe());
		}
		ContractEJB contracts = new ContractEJB();
		contracts.em = em;
		VPogodbe filter = new VPogodbe();
		filter.setIdPlovila(vessel);
		filter.setTreatOfferAsOpenContract(true);
		for (int i = 0; i < 2; i++) {
			// The first pass lists open contracts and must return only the OPEN one; the second
			// pass lists history and must return only the EXPIRED one.
			filter.setListOpenContracts(i == 0);
			List<VPogodbe> rows = contracts.getVPogodbeFilterResultList(proxy, 0, -1, filter, null);
			assertEquals(1, rows.size());
			assertEquals(ids.get(i), rows.get(0).getIdPogodbe());
		}
	}

	@Test
	public void modeSListsContractsOfAnyStatusAndAGivenExcludeListLeavesACancelledOneOut() {
		Long vessel = persist(new Plovila()).getId();
		for (NnstatpogType status : new NnstatpogType[] { NnstatpogType.OPEN, NnstatpogType.CANCELLED }) {
			MPogodbe contract = new MPogodbe();
			contract.setIdPlovila(vessel);
			contract.setStatus(status.getCode());
			persist(contract);
		}
		ContractEJB contracts = new ContractEJB();
		contracts.em = em;
		VPogodbe filter = new VPogodbe();
		filter.setIdPlovila(vessel);
		// In mode S the count covers both contracts despite the exclude list; with mode null the
		// exclude list drops the cancelled contract.
		filter.setMode("S");
		filter.setKupciLoyalty("N");
		filter.setStatusExcludeList(Arrays.asList(NnstatpogType.CANCELLED.getCode(), NnstatpogType.CANCELLATION.getCode()));
		assertEquals(2L, contracts.getVPogodbeFilterResultsCount(proxy, filter).longValue());
		filter.setMode(null);
		List<VPogodbe> rows = contracts.getVPogodbeFilterResultList(proxy, 0, -1, filter, null);
		assertEquals(1, rows.size());
		assertEquals(NnstatpogType.OPEN.getCode(), rows.get(0).getStatus());
	}
}
