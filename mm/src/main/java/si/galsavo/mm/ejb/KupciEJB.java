/*
 * Serves the owner screens. Paged filter lists cover Kupci, VKupci and VKupciPlovila, and
 * notNarrowing and extraPredicates override BaseEJB's filter building to add conditions that are
 * not plain view columns. doCheckKupci validates an owner before saving and can stop with
 * UserInputRequiredException until the user answers a question. Other methods look owners up by
 * hash, token, user name or vehicle registration, and merge two owners by rewriting every Long
 * attribute named in OWNER_REFERENCES. The rest build phone numbers, derive currency rates from
 * Tecaj and compute a CRN with a check digit. Many checks are switched on and off by SettingsEJB
 * settings.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.UserInputRequiredException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.SingularAttribute;

import si.galsavo.common.data.CurrencyRateData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mm.entities.Enquiry;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nmape;
import si.galsavo.mm.entities.NnenquirySubject;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Tecaj;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class KupciEJB extends BaseEJB {

	/**
	 * getIdHash and getByIdHash both pass this kind to EjbChecks, so a hash built here is read
	 * back as the same owner id.
	 */
	static final String HASH_KIND = "KUPCI";
	// Properties that hold an owner's id: by name, or Entity.name where the name holds other ids elsewhere
	static final List<String> OWNER_REFERENCES = Arrays.asList("idLastnika", "idKupca", "idkupca", "kupciId", "idPayer", "idLastnikaOrg",
			"idLastnikLease", "idLastnikaParent", "idKupcaApplicant", "idKupcaSponsor", "idCorporateMember", "supplierId", "idSupplier", "dobavitelj",
			"Ntipitrans.idOwner", "Nnfirma.defaultCustomer", "Rezervac.idReferral", "KontOsbLastnik.idOsebe", "KontOsbPlovila.idOsebe");

	@EJB
	SettingsEJB settings;

	public List<Kupci> getKupciFilterResultList(MarinaProxy marinaProxy, int start, int count, Kupci filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Kupci.class, filter, start, count, sortStates);
	}

	public Long getKupciFilterResultsCount(MarinaProxy marinaProxy, Kupci filter) {
		return countFilterResults(Kupci.class, filter);
	}

	public List<VKupciPlovila> getKupciPlovilaFilterResultList(MarinaProxy marinaProxy, int start, int count, VKupciPlovila filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupciPlovila.class, filter, start, count, sortStates);
	}

	public Long getKupciPlovilaFilterResultsCount(MarinaProxy marinaProxy, VKupciPlovila filter) {
		return countFilterResults(VKupciPlovila.class, filter);
	}

	public List<VKupci> getVKupciFilterResultList(MarinaProxy marinaProxy, int start, int count, VKupci filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupci.class, filter, start, count, sortStates);
	}

	public Long getVKupciFilterResultsCount(MarinaProxy marinaProxy, VKupci filter) {
		return countFilterResults(VKupci.class, filter);
	}

	/**
	 * The search conditions of the owner/vessel and owner searches that are not columns of their views (vessel search: free for charter
	 * in the period, in the marina, transit or on a contract berth, chosen owners, living aboard now; owner search: see VKupci's lists;
	 * its ticked Berth owner box: the berth's owners in the period).
	 */
	/**
	 * The owner searches' unticked "active" boxes (act, kupciAct, plovilaAct = N) search all owners and boats; the owner/vessel search's
	 * owner names are matched in extraPredicates (also the vessel's co-owners or all contact persons of vessel and owner when ticked),
	 * and the owner search's berth owner values (berthOwner...) there too.
	 */
	@Override
	protected boolean notNarrowing(String attribute, Object value) {
		// && binds tighter than ||, so the value "N" only matters for the three active flags. The
		// surname, first name and berthOwner attributes count as not narrowing whatever value they
		// hold.
		return YesNoKey.NO.engVal().equals(value) && (attribute.equals("act") || attribute.equals("kupciAct") || attribute.equals("plovilaAct"))
				|| attribute.equals("kupciPriimek") || attribute.equals("kupciIme") || attribute.startsWith("berthOwner");
	}

	/**
	 * Builds the extra conditions by filter class. VKupciPlovila is checked first, then VKupci,
	 * then Kupci only when berthOwner is the yes value. Any other filter gets an empty list.
	 */
	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		if (filter instanceof VKupciPlovila) {
			VKupciPlovila f = (VKupciPlovila) filter;
			// Only when partialSearch is FALSE does each typed text become a prefix LIKE on its
			// column. A blank text gives an always-true conjunction, so it adds no restriction.
			if (Boolean.FALSE.equals(f.getPartialSearch())) {
				String[][] typed = { { "plovilaIme", f.getPlovilaIme() }, { "plovilaRegistrskaN", f.getPlovilaRegistrskaN() },
						{ "kupciEmail", f.getKupciEmail() }, { "telephone", f.getTelephone() }, { "kupciVehicleRegistrationNum", f.getKupciVehicleRegistrationNum() },
						{ "kupciDavcnaStevilka", f.getKupciDavcnaStevilka() }, { "kupciIntCode", f.getKupciIntCode() }, { "kupciNDokumenta", f.getKupciNDokumenta() },
						{ "trenutnaNPriveza", f.getTrenutnaNPriveza() }, { "pogodbenaNPriveza", f.getPogodbenaNPriveza() } };
				for (String[] field : typed) {
					list.add(like(cb, root.<String>get(field[0]), pattern(f, field[1])));
				}
			}
			// The first alternative matches the row's own owner on surname and first name
			// together. Either name may be blank, and then only the other one counts.
			String priimek = pattern(f, f.getKupciPriimek()), ime = pattern(f, f.getKupciIme());
			if (priimek != null || ime != null) {
				List<Predicate> any = new ArrayList<>(Collections.singletonList(cb.and(like(cb, root.<String>get("kupciPriimek"), priimek),
						like(cb, root.<String>get("kupciIme"), ime))));
				boolean contacts = Boolean.TRUE.equals(f.getContactSearch());
				// Contact search adds vessels that have any matching KontOsbPlovila person.
				// Co-owner search alone adds only those rows where coOwner is the yes value.
				if (contacts || Boolean.TRUE.equals(f.getCoownerSearch())) {
					in(cb, any, root.get("plovilaId"), named("SELECT c.idPlovila FROM KontOsbPlovila c, Kupci k WHERE (:contacts = TRUE OR c.coOwner = :yes) AND",
							priimek, ime).setParameter("contacts", contacts).setParameter("yes", YesNoKey.YES.engVal()).getResultList());
				}
				if (contacts) {
					// Contact search also adds owners whose KontOsbLastnik contact person matches
					// the typed names.
					in(cb, any, root.get("idLastnika"), named("SELECT c.idLastnika FROM KontOsbLastnik c, Kupci k WHERE", priimek, ime).getResultList());
				}
				// The alternatives are OR'ed, so a row passes if its own owner or any enabled
				// contact matches. A contact query with no hits adds a false disjunction, which
				// drops out of the OR.
				list.add(cb.or(any.toArray(new Predicate[0])));
			}
			// A row must have a vessel, and that vessel must have no charter booking overlapping
			// the searched period.
			if (f.isFreeForCharterBooking()) {
				list.add(cb.isNotNull(root.get("plovilaId")));
				notIn(cb, list, root.get("plovilaId"), charterBookedVessels(f));
			}
			if (f.isBoatInMarina()) {
				list.add(cb.isNotNull(root.get("idRezervac")));
			}
			if (f.isTransitBoat() || f.isOwnerContractOnBerth()) {
				// Transit means no contract berth, and an owner contract means one. When both
				// boxes are ticked, the transit condition is the one used.
				list.add(f.isTransitBoat() ? cb.isNull(root.get("pogodbenaNPriveza")) : cb.isNotNull(root.get("pogodbenaNPriveza")));
			}
			// A null id list adds nothing, while an empty list matches no rows.
			in(cb, list, root.get("idLastnika"), f.getIdLastnikaList());
			if (f.isLiveaboard()) {
				// A vessel counts as liveaboard when a record covers today with open ends allowed,
				// and records with status DELETED are ignored.
				in(cb, list, root.get("plovilaId"), em.createQuery("SELECT l.idPlovila FROM Liveaboard l WHERE l.idPlovila IS NOT NULL"
						+ " AND (l.dateFrom IS NULL OR l.dateFrom <= :today) AND (l.dateTo IS NULL OR l.dateTo >= :today)"
						+ " AND (l.status IS NULL OR l.status <> 'DELETED')", Long.class).setParameter("today", LocalDate.now()).getResultList());
			}
		} else if (filter instanceof VKupci) {
			VKupci f = (VKupci) filter;
			// The id list is passed as it is, so an empty list matches nothing. The lists below
			// are turned into null when empty, so they add nothing.
			in(cb, list, root.get("id"), f.getIdList());
			in(cb, list, root.get("ndrzava"), isEmpty(f.getCountryList()) ? null : f.getCountryList());
			in(cb, list, root.get("vrsta"), isEmpty(f.getOwnerTypeList()) ? null : f.getOwnerTypeList());
			in(cb, list, root.get("contractLocationId"), isEmpty(f.getContractLocationList()) ? null : f.getContractLocationList());
			// Keeps owners of at least one Plovila whose ntip is among the chosen boat types.
			in(cb, list, root.get("id"), isEmpty(f.getBoatTypeList()) ? null : em.createQuery("SELECT p.idLastnika FROM Plovila p WHERE p.ntip IN :types",
					Long.class).setParameter("types", f.getBoatTypeList()).getResultList());
			if (Boolean.TRUE.equals(f.getExcludeUnsubscribed())) {
				notIn(cb, list, root.get("id"), em.createQuery("SELECT k.id FROM Kupci k WHERE k.unsubscribed = :yes", Long.class)
						.setParameter("yes", YesNoKey.YES.engVal()).getResultList());
			}
			// The sample applies when a time category or at least one service code is given.
			if (f.getSampleTimekatIdKat() != null || !isEmpty(f.getSampleServiceCodeList())) {
				in(cb, list, root.get("id"), sampledOwners(f));
			}
		} else if (filter instanceof Kupci && YesNoKey.YES.engVal().equals(((Kupci) filter).getBerthOwner())) {
			Kupci f = (Kupci) filter;
			// Keeps owners with a BerthOwner record on the berth that overlaps the period and is
			// not DELETED. A null berth or a null bound leaves that part open.
			in(cb, list, root.get("id"), em.createQuery("SELECT o.idLastnika FROM BerthOwner o WHERE (:berth IS NULL OR o.idPrivez = :berth)"
					+ " AND (o.status IS NULL OR o.status <> 'DELETED') AND (:dateTo IS NULL OR o.dateFrom IS NULL OR o.dateFrom <= :dateTo)"
					+ " AND (:dateFrom IS NULL OR o.dateTo IS NULL OR o.dateTo >= :dateFrom)", Long.class).setParameter("berth", f.getBerthOwnerIdPrivez())
					.setParameter("dateFrom", f.getBerthOwnerFrom()).setParameter("dateTo", f.getBerthOwnerTo()).getResultList());
		}
		return list;
	}

	/**
	 * A null list adds no condition. An empty list adds a false disjunction instead of an IN with
	 * no values, so no rows match.
	 */
	private static void in(CriteriaBuilder cb, List<Predicate> list, Expression<?> expression, List<?> values) {
		if (values != null) {
			list.add(values.isEmpty() ? cb.disjunction() : expression.in(values));
		}
	}

	/**
	 * An empty list adds nothing, because excluding no values narrows nothing.
	 */
	private static void notIn(CriteriaBuilder cb, List<Predicate> list, Expression<?> expression, List<?> values) {
		if (!values.isEmpty()) {
			list.add(cb.not(expression.in(values)));
		}
	}

	/** A typed text of the owner/vessel search as a LIKE pattern: anywhere on a partial search, else from the start (null when blank). */
	private static String pattern(VKupciPlovila filter, String text) {
		// Example: a partial search on " Ab " gives "%ab%". With partialSearch FALSE it gives
		// "ab%".
		return StringUtils.isBlank(text) ? null : (Boolean.FALSE.equals(filter.getPartialSearch()) ? "" : "%") + text.trim().toLowerCase() + "%";
	}

	/** The vessels or owners (the query's select) whose contact person, an owner, has the typed surname and name. */
	private TypedQuery<Long> named(String query, String priimek, String ime) {
		// The caller's query text ends with WHERE or AND, so the appended condition continues it.
		// Names are lowercased to match the lowercased patterns, and a null pattern skips that
		// name.
		return em.createQuery(query + " k.id = c.idOsebe AND (:priimek IS NULL OR LOWER(k.priimek) LIKE :priimek) AND (:ime IS NULL OR LOWER(k.ime) LIKE :ime)",
				Long.class).setParameter("priimek", priimek).setParameter("ime", ime);
	}

	private static Predicate like(CriteriaBuilder cb, Expression<String> expression, String pattern) {
		// A null pattern gives an always-true conjunction. The lowercased column is compared with
		// a pattern that pattern() already lowercased.
		return pattern == null ? cb.conjunction() : cb.like(cb.lower(expression), pattern);
	}

	private static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	/** Vessels with a charter booking in the period, not counting the booking being edited. */
	private List<Long> charterBookedVessels(VKupciPlovila filter) {
		// Bookings overlap the period when they start before its end and end after its start. A
		// booking that ends exactly on the start day does not block the vessel. A null exclude id
		// is bound as -1L.
		return em.createQuery("SELECT r.idplovila FROM Rezervacije r WHERE r.idplovila IS NOT NULL AND r.idRezervacije <> :exclude"
				+ " AND (r.status IS NULL OR r.status <> :deleted) AND (:to IS NULL OR r.datumOd < :to) AND (:from IS NULL OR r.datumDo > :from)", Long.class)
				.setParameter("exclude", filter.getCharterBookingExcludeId() == null ? -1L : filter.getCharterBookingExcludeId())
				.setParameter("deleted", CharterStatus.Status.DELETED.getCode()).setParameter("to", filter.getCharterBookingDateTo())
				.setParameter("from", filter.getCharterBookingDateFrom()).getResultList();
	}

	/** The sample of the owner search: owners with services of the time category and service codes in the sample period. */
	private List<Long> sampledOwners(VKupci filter) {
		// With no service codes, allCodes is TRUE and :codes still gets a one-element list, so the
		// IN always has a value. The end day is moved one day on and compared with <, so services
		// starting on the end day count. The time category is compared as text.
		return em.createQuery("SELECT DISTINCT s.idLastnika FROM MStoritve s WHERE s.idLastnika IS NOT NULL AND (:kat IS NULL OR s.timekat = :kat)"
				+ " AND (:allCodes = TRUE OR s.storitev IN :codes) AND (:from IS NULL OR s.datumDo IS NULL OR s.datumDo >= :from)"
				+ " AND (:to IS NULL OR s.datumOd IS NULL OR s.datumOd < :to)", Long.class)
				.setParameter("kat", filter.getSampleTimekatIdKat() == null ? null : String.valueOf(filter.getSampleTimekatIdKat()))
				.setParameter("allCodes", isEmpty(filter.getSampleServiceCodeList()))
				.setParameter("codes", isEmpty(filter.getSampleServiceCodeList()) ? Collections.singletonList("") : filter.getSampleServiceCodeList())
				.setParameter("from", DateUtils.convertLocalDateToDate(filter.getSampleDateFrom()))
				.setParameter("to", filter.getSampleDateTo() == null ? null : DateUtils.convertLocalDateToDate(filter.getSampleDateTo().plusDays(1)))
				.getResultList();
	}

	public Kupci getKupci(Long id) {
		// A null id returns null without calling em.find.
		return id == null ? null : em.find(Kupci.class, id);
	}

	public void activateOwners(MarinaProxy marinaProxy, List<Long> idList) {
		if (idList != null && !idList.isEmpty()) {
			// The bulk update runs straight in the database, so Kupci instances already loaded in
			// the same persistence context keep their old act value.
			em.createQuery("UPDATE Kupci k SET k.act = :act WHERE k.id IN :ids").setParameter("act", YesNoKey.YES.engVal())
					.setParameter("ids", idList).executeUpdate();
		}
	}

	/**
	 * The value is set on the given object and, when it has an id, on the stored owner as well.
	 * This way the change is saved even if the given object is detached.
	 */
	public void checkInOut(MarinaProxy marinaProxy, Kupci kupci, Long idPlovila, String checkin) {
		kupci.setCheckin(checkin);
		if (kupci.getId() != null) {
			Kupci stored = em.find(Kupci.class, kupci.getId());
			stored.setCheckin(checkin);
		}
	}

	/**
	 * Copies the address, state, country, language, email, phone fields with their country codes,
	 * and the payment currency. Names and id are left as they are, and an unknown source id
	 * changes nothing.
	 */
	public void copyBasicDataFromOneOwnerToAnother(Long idFrom, Kupci kupci) {
		Kupci from = getKupci(idFrom);
		if (from == null) {
			return;
		}
		kupci.setNaslov(from.getNaslov());
		kupci.setPosta(from.getPosta());
		kupci.setMesto(from.getMesto());
		kupci.setState(from.getState());
		kupci.setIdState(from.getIdState());
		kupci.setNdrzava(from.getNdrzava());
		kupci.setKodaJezika(from.getKodaJezika());
		kupci.setEmail(from.getEmail());
		kupci.setTelefon1(from.getTelefon1());
		kupci.setPrimaryPhoneCountryCode(from.getPrimaryPhoneCountryCode());
		kupci.setTelefon2(from.getTelefon2());
		kupci.setSecondaryPhoneCountryCode(from.getSecondaryPhoneCountryCode());
		kupci.setTelex(from.getTelex());
		kupci.setMobilePhoneCountryCode(from.getMobilePhoneCountryCode());
		kupci.setValutaPlacila(from.getValutaPlacila());
	}

	/**
	 * Runs the checks in a fixed order: deactivation question, form fields, names, same-name
	 * question, user name, duplicate document and HRI code, post code, then phones. The first
	 * failure throws, so a question must be answered before later checks run.
	 */
	public void doCheckKupci(MarinaProxy marinaProxy, Kupci kupci, Kupci originalKupci, UserDecisions userDecisions,
			Boolean actChanged, List<FormFieldProperty> formFieldProperties) throws CheckException, UserInputRequiredException {
		// deactivating an owner is confirmed by the user first; a "no" keeps the owner active
		String question = "DEACTIVATE_OWNER_QUESTION";
		if (Boolean.TRUE.equals(actChanged) && YesNoKey.NO.engVal().equals(kupci.getAct())) {
			if (userDecisions == null || !userDecisions.containsDecision(question)) {
				throw new UserInputRequiredException(question, marinaProxy.getTranslation(question));
			}
			if (userDecisions.isNoDecision(question) && originalKupci != null) {
				kupci.setAct(originalKupci.getAct());
			}
		}
		EjbChecks.requiredFormFields(marinaProxy, kupci, formFieldProperties);
		// When the surname setting is on, the surname is required. Otherwise at least one of
		// surname and first name is needed, and when both are blank the failure is reported on the
		// first name.
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.MANDATORY_OWNER_SURNAME)) {
			EjbChecks.required(marinaProxy, kupci.getPriimek(), "PRIIMEK");
		} else if (StringUtils.isBlank(kupci.getPriimek()) && StringUtils.isBlank(kupci.getIme())) {
			EjbChecks.required(marinaProxy, kupci.getIme(), "IME");
		}
		// another active owner of the same last and first name is allowed once the user has confirmed it (the forms' question id);
		// a caller without decisions (the portal's new owner) cannot answer and is not asked
		question = "OWNER_WITH_SAME_LAST_AND_FIRST_NAME_ALREADY_EXISTS";
		// Both sides are trimmed and uppercased, with null read as empty. Owners whose act is the
		// no value are ignored, and setMaxResults(1) is used because only existence matters.
		if (userDecisions != null && !userDecisions.isYesDecision(question) && (StringUtils.isNotBlank(kupci.getPriimek()) || StringUtils.isNotBlank(kupci.getIme()))
				&& !em.createQuery("SELECT k FROM Kupci k WHERE UPPER(TRIM(COALESCE(k.priimek, ''))) = :priimek AND UPPER(TRIM(COALESCE(k.ime, ''))) = :ime"
						+ " AND (:id IS NULL OR k.id <> :id) AND (k.act IS NULL OR k.act <> :no)", Kupci.class)
						.setParameter("priimek", StringUtils.emptyIfNull(kupci.getPriimek()).trim().toUpperCase())
						.setParameter("ime", StringUtils.emptyIfNull(kupci.getIme()).trim().toUpperCase()).setParameter("id", kupci.getId())
						.setParameter("no", YesNoKey.NO.engVal()).setMaxResults(1).getResultList().isEmpty()) {
			throw new UserInputRequiredException(question, marinaProxy.getTranslation(question));
		}
		// A user name is checked only when filled. Its trimmed length must reach the minimum from
		// the settings, and then it must be unique among the other owners.
		if (StringUtils.isNotBlank(kupci.getUporabniskoIme())) {
			Integer minLength = settings.getMarinaMarinaIntegerSetting(SNastavitveNaziv.OWNER_MIN_USERNAME_LENGTH);
			if (minLength != null && kupci.getUporabniskoIme().trim().length() < minLength) {
				throw new CheckException(marinaProxy.getTranslation("USERNAME_TOO_SHORT", String.valueOf(minLength)));
			}
			EjbChecks.unique(marinaProxy, othersWithSameValue(kupci.getId(), "uporabniskoIme", kupci.getUporabniskoIme().trim()), "UPORABNISKO_IME");
		}
		// another owner with the same identification document number or HRI code is the forms' question, as the settings ask
		duplicate(marinaProxy, kupci, userDecisions, SNastavitveNaziv.OWNER_DUPLICATED_ID_DOC_NUM_CHECK, "NDokumenta", kupci.getNDokumenta(),
				"OWNER_WITH_SAME_IDENTIFICATION_DOCUMENT_NUMBER_ALREADY_EXISTS", "NDOKUMENTA");
		duplicate(marinaProxy, kupci, userDecisions, SNastavitveNaziv.OWNER_DUPLICATED_HRI_CODE_CHECK, "intCode", kupci.getIntCode(),
				"OWNER_WITH_SAME_HRI_CODE_ALREADY_EXISTS", "INT_CODE");
		checkFormat(marinaProxy, kupci.getPosta(), "POSTA", settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.ALLOW_ONLY_DIGITS_FOR_POST_CODE), null);
		// A country code is required for a filled phone number only when both phone prefix
		// settings are on.
		boolean prefixes = settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_PHONE_PREFIXES)
				&& settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.MANDATORY_PHONE_PREFIX);
		String[][] phones = { { kupci.getTelefon1(), "TELEFON1", kupci.getPrimaryPhoneCountryCode(), "PRIMARY_PHONE_COUNTRY_CODE" },
				{ kupci.getTelefon2(), "TELEFON2", kupci.getSecondaryPhoneCountryCode(), "SECONDARY_PHONE_COUNTRY_CODE" },
				{ kupci.getTelex(), "TELEX", kupci.getMobilePhoneCountryCode(), "MOBILE_PHONE_COUNTRY_CODE" } };
		// Each row holds a number, its caption key, its country code and that code's caption key.
		// The third pair is the mobile number, held in telex.
		for (String[] phone : phones) {
			checkFormat(marinaProxy, phone[0], phone[1], settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.ALLOW_ONLY_DIGITS_FOR_PHONE_NUMBERS),
					settings.getMarinaMarinaIntegerSetting(SNastavitveNaziv.PHONE_NUMBERS_MAX_LENGTH));
			if (prefixes && StringUtils.isNotBlank(phone[0])) {
				EjbChecks.required(marinaProxy, phone[2], phone[3]);
			}
		}
	}

	/**
	 * Does nothing for a blank value or when the setting is off. Without user decisions the value
	 * must be unique, and the check fails hard. With decisions, a duplicate raises the question
	 * until the user has answered yes.
	 */
	private void duplicate(MarinaProxy marinaProxy, Kupci kupci, UserDecisions userDecisions, SNastavitveNaziv setting, String property, String value,
			String question, String captionKey) throws CheckException, UserInputRequiredException {
		if (StringUtils.isBlank(value) || !settings.getMarinaMarinaBooleanSetting(setting)) {
			return;
		}
		if (userDecisions == null) {
			EjbChecks.unique(marinaProxy, othersWithSameValue(kupci.getId(), property, value.trim()), captionKey);
		} else if (!userDecisions.isYesDecision(question) && !othersWithSameValue(kupci.getId(), property, value.trim()).isEmpty()) {
			throw new UserInputRequiredException(question, marinaProxy.getTranslation(question));
		}
	}

	// a filled value of only digits and at most maxLength characters, as the settings ask
	private static void checkFormat(MarinaProxy marinaProxy, String value, String captionKey, boolean onlyDigits, Integer maxLength) throws CheckException {
		// Example: with only digits required, "12 34" fails because of the inner space. A null or
		// zero maxLength sets no length limit.
		if (StringUtils.isNotBlank(value) && ((onlyDigits && !value.trim().matches("\\d+")) || (maxLength != null && maxLength > 0 && value.trim().length() > maxLength))) {
			throw new CheckException(marinaProxy.getTranslation("VALUE_IS_EMPTY_OR_IN_WRONG_FORMAT", marinaProxy.getTranslation(captionKey)));
		}
	}

	private List<Kupci> othersWithSameValue(Long id, String property, String value) {
		// The property is a Kupci attribute name written into the query text, and only fixed names
		// are passed to it here. A null id compares against every owner.
		return em.createQuery("SELECT k FROM Kupci k WHERE k." + property + " = :value AND (:id IS NULL OR k.id <> :id)", Kupci.class)
				.setParameter("value", value).setParameter("id", id).getResultList();
	}

	public String getAllGsmNumbersInOneStringForOwners(List<Long> idList) {
		if (idList == null || idList.isEmpty()) {
			return null;
		}
		// Returns the distinct, non-blank mobile numbers joined by commas, in owner id order. An
		// id list with no numbers gives an empty string, and a null or empty list gives null.
		return getAllKupciByIdList(idList).stream().map(this::getGsmNumberForOwner).filter(StringUtils::isNotBlank).distinct()
				.collect(Collectors.joining(","));
	}

	/**
	 * A null or empty list returns a new empty list, so the query never runs an IN with no values.
	 */
	public List<Kupci> getAllKupciByIdList(List<Long> idList) {
		if (idList == null || idList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT k FROM Kupci k WHERE k.id IN :ids ORDER BY k.id", Kupci.class).setParameter("ids", idList).getResultList();
	}

	public List<Kupci> getAllOwnersForPortalPublish() {
		return em.createQuery("SELECT k FROM Kupci k WHERE k.publishOnPortal = :yes ORDER BY k.priimek, k.ime", Kupci.class)
				.setParameter("yes", YesNoKey.YES.engVal()).getResultList();
	}

	public List<VKupci> getAllVKupciByIdList(List<Long> idList) {
		if (idList == null || idList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT k FROM VKupci k WHERE k.id IN :ids ORDER BY k.priimek, k.ime", VKupci.class).setParameter("ids", idList)
				.getResultList();
	}

	public String getIdHash(Long idLastnika) {
		return EjbChecks.idHash(HASH_KIND, idLastnika);
	}

	public Kupci getByIdHash(String idHash) {
		return getKupci(EjbChecks.idFromHash(HASH_KIND, idHash));
	}

	/**
	 * Matches the text anywhere in the registration, ignoring case, and returns the match with the
	 * lowest id.
	 */
	public Kupci getByPartialVehicleRegistrationNum(MarinaProxy marinaProxy, String registrationNum) {
		if (StringUtils.isBlank(registrationNum)) {
			return null;
		}
		return EjbChecks.first(em.createQuery("SELECT k FROM Kupci k WHERE UPPER(k.vehicleRegistrationNum) LIKE :reg ORDER BY k.id", Kupci.class)
				.setParameter("reg", "%" + registrationNum.trim().toUpperCase() + "%").setMaxResults(1).getResultList());
	}

	/**
	 * A blank or unknown token throws CheckException rather than returning null.
	 */
	public Kupci getByToken(MarinaProxy marinaProxy, String token) throws CheckException {
		Kupci kupci = StringUtils.isBlank(token) ? null
				: EjbChecks.first(em.createQuery("SELECT k FROM Kupci k WHERE k.token = :token", Kupci.class).setParameter("token", token).getResultList());
		if (kupci == null) {
			throw new CheckException(marinaProxy.getTranslation("ACTIVATION_TOKEN_NOT_VALID"));
		}
		return kupci;
	}

	public Kupci getByUporabniskoImeAndSettings(String uporabniskoIme) {
		if (StringUtils.isBlank(uporabniskoIme)) {
			return null;
		}
		// Matching here ignores case, while getByUporabniskoImeCS below matches the trimmed name
		// exactly.
		return EjbChecks.first(em.createQuery("SELECT k FROM Kupci k WHERE UPPER(k.uporabniskoIme) = :name ORDER BY k.id", Kupci.class)
				.setParameter("name", uporabniskoIme.trim().toUpperCase()).getResultList());
	}

	public Kupci getByUporabniskoImeCS(String uporabniskoIme) {
		if (StringUtils.isBlank(uporabniskoIme)) {
			return null;
		}
		return EjbChecks.first(em.createQuery("SELECT k FROM Kupci k WHERE k.uporabniskoIme = :name ORDER BY k.id", Kupci.class)
				.setParameter("name", uporabniskoIme.trim()).getResultList());
	}

	public Long getCompanyId(MarinaProxy marinaProxy) {
		return EjbChecks.first(em.createQuery("SELECT f.defaultCustomer FROM Nnfirma f ORDER BY f.id", Long.class)
				.setMaxResults(1).getResultList());
	}

	public Long getPosCustomerId(MarinaProxy marinaProxy) {
		// Reads defaultCustomerPos from the first Nnfirma row, which is text, and parses it to
		// Long. When that yields null, the DEFAULT_POS_OWNER setting is used.
		Long id = StringUtils.getLongFromStr(EjbChecks.first(em.createQuery("SELECT f.defaultCustomerPos FROM Nnfirma f ORDER BY f.id", String.class)
				.setMaxResults(1).getResultList()));
		return id != null ? id : settings.getMarinaMarinaLongSetting(SNastavitveNaziv.DEFAULT_POS_OWNER);
	}

	/**
	 * Owners with neither surname nor first name are skipped. The others are matched to other
	 * VKupci rows with the same trimmed, uppercased names, and with the active-only setting only
	 * owners whose act is the yes value count. The map keeps the order of getAllVKupciByIdList, by
	 * surname and then first name, and holds only owners that have matches.
	 */
	public Map<VKupci, List<VKupci>> getDuplicatedOwnersForOwners(MarinaProxy marinaProxy, List<Long> idList) {
		Map<VKupci, List<VKupci>> duplicates = new LinkedHashMap<>();
		boolean onlyActive = settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.DUPLICATES_MANAGEMENT_ACTIVE_OWNERS);
		for (VKupci owner : getAllVKupciByIdList(idList)) {
			if (StringUtils.isBlank(owner.getPriimek()) && StringUtils.isBlank(owner.getIme())) {
				continue;
			}
			List<VKupci> same = em.createQuery("SELECT k FROM VKupci k WHERE k.id <> :id AND UPPER(TRIM(COALESCE(k.priimek, ''))) = :priimek"
					+ " AND UPPER(TRIM(COALESCE(k.ime, ''))) = :ime AND (:all = TRUE OR k.act = :yes) ORDER BY k.id", VKupci.class)
					.setParameter("id", owner.getId()).setParameter("priimek", StringUtils.emptyIfNull(owner.getPriimek()).trim().toUpperCase())
					.setParameter("ime", StringUtils.emptyIfNull(owner.getIme()).trim().toUpperCase()).setParameter("all", !onlyActive)
					.setParameter("yes", YesNoKey.YES.engVal()).getResultList();
			if (!same.isEmpty()) {
				duplicates.put(owner, same);
			}
		}
		return duplicates;
	}

	public String getGsmNumberForOwner(Kupci kupci) {
		return phoneNumber(kupci.getMobilePhoneCountryCode(), kupci.getTelex());
	}

	public String getPrimaryTelephoneNumberForOwner(Kupci kupci) {
		return phoneNumber(kupci.getPrimaryPhoneCountryCode(), kupci.getTelefon1());
	}

	public String getSecondaryTelephoneNumberForOwner(Kupci kupci) {
		return phoneNumber(kupci.getSecondaryPhoneCountryCode(), kupci.getTelefon2());
	}

	/**
	 * A number already starting with "+" or "00", or one with a blank country code, is returned
	 * trimmed. Otherwise one leading 0 is dropped and the code is put in front with a "+".
	 * Example: code "44" and number "0123" give "+44123".
	 */
	private static String phoneNumber(String countryCode, String number) {
		if (StringUtils.isBlank(number)) {
			return null;
		}
		String trimmed = number.trim();
		if (StringUtils.isBlank(countryCode) || trimmed.startsWith("+") || trimmed.startsWith("00")) {
			return trimmed;
		}
		String code = countryCode.trim().startsWith("+") ? countryCode.trim() : "+" + countryCode.trim();
		return code + (trimmed.startsWith("0") ? trimmed.substring(1) : trimmed);
	}

	public List<Kupci> getKupciFromVKupciList(List<VKupci> vKupciList, LinkedHashMap<String, Boolean> sortStates) {
		if (vKupciList == null || vKupciList.isEmpty()) {
			return new ArrayList<>();
		}
		// The owners are read again by id, so the result is in id order unless a sort applies.
		List<Long> ids = vKupciList.stream().map(VKupci::getId).filter(Objects::nonNull).collect(Collectors.toList());
		List<Kupci> owners = getAllKupciByIdList(ids);
		if (sortStates != null) {
			// Only the first sort entry is used, because the loop breaks after it. FALSE sorts
			// descending, and a null or TRUE value sorts ascending.
			for (Map.Entry<String, Boolean> sortState : new ArrayList<>(sortStates.entrySet())) {
				Comparator<Kupci> comparator = Comparator.comparing(k -> sortValue(k, sortState.getKey()),
						Comparator.nullsLast(Comparator.naturalOrder()));
				owners.sort(Boolean.FALSE.equals(sortState.getValue()) ? comparator.reversed() : comparator);
				break;
			}
		}
		return owners;
	}

	private static String sortValue(Kupci kupci, String property) {
		if ("ime".equals(property)) {
			return StringUtils.emptyIfNull(kupci.getIme()).toUpperCase();
		}
		// "ime" sorts by first name. Any other property sorts by surname, then first name,
		// uppercased, with null parts read as empty.
		return StringUtils.emptyIfNull(kupci.getPriimek()).toUpperCase() + " " + StringUtils.emptyIfNull(kupci.getIme()).toUpperCase();
	}

	public VKupciPlovila getKupciPlovilaByIdLastnikaAndPlovilaId(Long idLastnika, Long plovilaId) {
		return EjbChecks.first(em.createQuery("SELECT v FROM VKupciPlovila v WHERE v.idLastnika = :idLastnika AND v.plovilaId = :plovilaId",
				VKupciPlovila.class).setParameter("idLastnika", idLastnika).setParameter("plovilaId", plovilaId).getResultList());
	}

	public CurrencyRateData getOwnerCurrencyRateData(Long idLastnika) {
		return getOwnerCurrencyRateData(idLastnika, LocalDate.now());
	}

	public CurrencyRateData getOwnerCurrencyRateData(Long idLastnika, LocalDate date) {
		Kupci kupci = getKupci(idLastnika);
		// The payment currency is the owner's, or the home currency for an unknown owner or a
		// blank value. The foreign currency setting falls back to that payment currency. A null
		// date means today.
		LocalDate day = date == null ? LocalDate.now() : date;
		String homeCurrency = settings.getHomeCurrency(false);
		String currency = kupci == null || StringUtils.isBlank(kupci.getValutaPlacila()) ? homeCurrency : kupci.getValutaPlacila();
		String foreignCurrency = StringUtils.isBlank(settings.getForeignCurrency(false)) ? currency : settings.getForeignCurrency(false);
		return new CurrencyRateData(currency, getRate(homeCurrency, currency, day), foreignCurrency, getRate(homeCurrency, foreignCurrency, day));
	}

	BigDecimal getRate(String homeCurrency, String currency, LocalDate date) {
		// A blank currency, or one equal to the home currency after trimming and ignoring case,
		// has rate 1.
		if (StringUtils.isBlank(currency) || StringUtils.areTrimmedUpperStrEql(homeCurrency, currency)) {
			return BigDecimal.ONE;
		}
		// Takes the latest Tecaj on or before the date. It returns null when there is none or its
		// rate is null.
		Tecaj tecaj = EjbChecks.first(em.createQuery("SELECT t FROM Tecaj t WHERE t.nvaluta = :currency AND t.datum <= :date ORDER BY t.datum DESC",
				Tecaj.class).setParameter("currency", currency.trim()).setParameter("date", date).setMaxResults(1).getResultList());
		if (tecaj == null || tecaj.getTecaj() == null) {
			return null;
		}
		// The rate is divided by its unit, with a null or zero unit read as 1. Example: 7.5 per
		// 100 units gives 0.075000, at six decimals rounded half up.
		BigDecimal unit = tecaj.getEnota() == null || tecaj.getEnota().signum() == 0 ? BigDecimal.ONE : tecaj.getEnota();
		return tecaj.getTecaj().divide(unit, 6, BigDecimal.ROUND_HALF_UP);
	}

	public Long insertKupci(MarinaProxy marinaProxy, Kupci kupci) {
		if (kupci.getRegistrationDate() == null) {
			kupci.setRegistrationDate(LocalDate.now());
		}
		// The flush writes the owner straight away, so its generated id can be returned.
		em.persist(kupci);
		em.flush();
		return kupci.getId();
	}

	public void updateKupci(MarinaProxy marinaProxy, Kupci kupci) {
		em.merge(kupci);
		// When an enquiry is attached and the owner has an id, the enquiry is linked to that
		// owner. Its merged copy then replaces it on the given object.
		if (kupci.getEnquiry() != null && kupci.getId() != null) {
			kupci.getEnquiry().setIdLastnika(kupci.getId());
			kupci.setEnquiry(em.merge(kupci.getEnquiry()));
		}
	}

	public void joinMultipleOwners(MarinaProxy marinaProxy, Map<Long, List<Long>> ownerMergeMap) throws CheckException {
		// Each source id is merged into its map key, one pair at a time, in the map's iteration
		// order. A failing pair throws, and later pairs are not processed.
		for (Map.Entry<Long, List<Long>> entry : ownerMergeMap.entrySet()) {
			for (Long idFrom : entry.getValue()) {
				joinTwoOwnersIntoOne(marinaProxy, idFrom, entry.getKey());
			}
		}
	}

	/**
	 * Fails with INVALID_INPUT when the two ids are equal or either owner is missing. Pending
	 * changes are flushed first, so the bulk updates see them.
	 */
	public void joinTwoOwnersIntoOne(MarinaProxy marinaProxy, Long idFrom, Long idTo) throws CheckException {
		EjbChecks.required(marinaProxy, idFrom, "OWNER");
		EjbChecks.required(marinaProxy, idTo, "OWNER");
		if (idFrom.equals(idTo) || getKupci(idFrom) == null || getKupci(idTo) == null) {
			throw new CheckException(marinaProxy.getTranslation("INVALID_INPUT"));
		}
		em.flush();
		for (EntityType<?> type : em.getMetamodel().getEntities()) {
			// Entity names starting with "V" and an uppercase letter, such as VKupci, are skipped.
			// A name such as "Vrsta" is not skipped.
			if (type.getName().startsWith("V") && Character.isUpperCase(type.getName().charAt(1))) {
				continue;
			}
			for (SingularAttribute<?, ?> attribute : type.getSingularAttributes()) {
				// Only non-id Long attributes are rewritten. A plain name in OWNER_REFERENCES
				// matches that attribute in every entity, and an "Entity.name" entry matches it in
				// that entity only.
				if (attribute.getJavaType() == Long.class && !attribute.isId() && (OWNER_REFERENCES.contains(attribute.getName())
						|| OWNER_REFERENCES.contains(type.getName() + "." + attribute.getName()))) {
					em.createQuery("UPDATE " + type.getName() + " e SET e." + attribute.getName() + " = :idTo WHERE e." + attribute.getName() + " = :idFrom")
							.setParameter("idTo", idTo).setParameter("idFrom", idFrom).executeUpdate();
				}
			}
		}
		// The bulk updates bypass the persistence context, so it is cleared before the source
		// owner is loaded again. The source owner stays stored, with act set to the no value.
		em.clear();
		Kupci from = em.find(Kupci.class, idFrom);
		from.setAct(YesNoKey.NO.engVal());
	}

	public void setDefaultOwnerValues(Kupci kupci) {
		// Each default is set only when the field is empty, so values the user already entered are
		// kept.
		if (kupci.getAct() == null) {
			kupci.setAct(YesNoKey.YES.engVal());
		}
		if (kupci.getRegistrationDate() == null) {
			kupci.setRegistrationDate(LocalDate.now());
		}
		if (StringUtils.isBlank(kupci.getValutaPlacila())) {
			kupci.setValutaPlacila(settings.getHomeCurrency(false));
		}
	}

	public void setListDataSourceValuesForOwner(MarinaProxy marinaProxy, Kupci kupci, Map<String, ListDataSource<?>> dataSourceMap, Boolean refresh,
			List<FormFieldProperty> formFieldProperties) {
		EjbChecks.fillDataSources(em, Kupci.class, dataSourceMap, "idLastnika", kupci == null ? null : kupci.getId());
	}

	public Nmape getNmapeByIdLastnikaAndIdPlovila(Long idLastnika, Long idPlovila) {
		// A null or 0 vessel id looks for the owner's own map, one with no vessel or vessel 0.
		// Otherwise it looks for the vessel's map, and -1L is bound as the vessel id at owner
		// level. The lowest idMape wins.
		boolean ownerLevel = idPlovila == null || idPlovila == 0L;
		Long idNmape = EjbChecks.first(em.createQuery("SELECT m.idNmape FROM Mape m WHERE m.idLastnika = :idLastnika AND ((:ownerLevel = TRUE"
				+ " AND (m.idPlovila IS NULL OR m.idPlovila = 0)) OR m.idPlovila = :idPlovila) ORDER BY m.idMape", Long.class)
				.setParameter("idLastnika", idLastnika).setParameter("ownerLevel", ownerLevel).setParameter("idPlovila", ownerLevel ? -1L : idPlovila)
				.setMaxResults(1).getResultList());
		return idNmape == null ? null : em.find(Nmape.class, idNmape);
	}

	public String getCSVRGBColorForOwner(Kupci kupci) {
		// The colour comes from the Nnvrskup row for the owner's vrsta, and is null when either is
		// missing.
		Nnvrskup type = kupci == null || StringUtils.isBlank(kupci.getVrsta()) ? null : em.find(Nnvrskup.class, kupci.getVrsta());
		return type == null ? null : type.getBarva();
	}

	public boolean doesOwnerHaveAnyAlarmSituationForColoring(MarinaProxy marinaProxy, Long idLastnika, Object unused1, Object unused2) {
		Kupci kupci = getKupci(idLastnika);
		if (kupci == null) {
			return false;
		}
		Nnvrskup type = StringUtils.isBlank(kupci.getVrsta()) ? null : em.find(Nnvrskup.class, kupci.getVrsta());
		// A blocked owner type decides at once. Otherwise the result is true when any unreversed
		// Saldkont of the owner has a positive outstanding amount and a maturity date before
		// today.
		if (type != null && StringUtils.getBoolFromEngStr(type.getBlocked())) {
			return true;
		}
		return em.createQuery("SELECT COUNT(s) FROM Saldkont s WHERE s.idKupca = :idLastnika AND s.reversed = FALSE AND s.outstandingAmount > 0"
				+ " AND s.datumValutacije < :today", Long.class).setParameter("idLastnika", idLastnika)
				.setParameter("today", DateUtils.convertLocalDateToDate(LocalDate.now())).getSingleResult() > 0;
	}

	public Long getDefaultLocationIdForOwner(MarinaProxy marinaProxy, Kupci kupci) {
		if (kupci == null || kupci.getId() == null) {
			return null;
		}
		LocalDate today = LocalDate.now();
		// Picks the location of the latest-started contract still running today. A contract with
		// datumPrekinitve set to today counts as ended.
		return EjbChecks.first(em.createQuery("SELECT m.nnlocationId FROM MPogodbe m WHERE m.idLastnika = :idLastnika AND m.nnlocationId IS NOT NULL"
				+ " AND (m.datumKonca IS NULL OR m.datumKonca >= :today) AND (m.datumPrekinitve IS NULL OR m.datumPrekinitve > :today)"
				+ " ORDER BY m.datumZacetka DESC", Long.class).setParameter("idLastnika", kupci.getId()).setParameter("today", today).setMaxResults(1)
				.getResultList());
	}

	/**
	 * Returns false when the hash or the subject code finds nothing. Otherwise it uses the owner's
	 * latest enquiry, or persists a new one.
	 */
	public boolean addEnquirySubjectForOwnerByHash(MarinaProxy marinaProxy, String ownerIdHash, String code) {
		Kupci kupci = getByIdHash(ownerIdHash);
		NnenquirySubject subject = StringUtils.isBlank(code) ? null : em.find(NnenquirySubject.class, code.trim());
		if (kupci == null || subject == null) {
			return false;
		}
		Enquiry enquiry = EjbChecks.first(em.createQuery("SELECT e FROM Enquiry e WHERE e.idLastnika = :idLastnika ORDER BY e.idEnquiry DESC", Enquiry.class)
				.setParameter("idLastnika", kupci.getId()).setMaxResults(1).getResultList());
		if (enquiry == null) {
			enquiry = new Enquiry();
			enquiry.setIdLastnika(kupci.getId());
			enquiry.setInitialContactDate(LocalDate.now());
			em.persist(enquiry);
		}
		List<String> subjects = new ArrayList<>();
		// The stored subjects are a comma list. Blank entries are dropped, and a code already
		// present is not added again.
		for (String existing : StringUtils.emptyIfNull(enquiry.getEnquirySubjects()).split(",")) {
			if (!existing.trim().isEmpty()) {
				subjects.add(existing.trim());
			}
		}
		if (!subjects.contains(subject.getSifra())) {
			subjects.add(subject.getSifra());
		}
		enquiry.setEnquirySubjects(String.join(",", subjects));
		enquiry.setLastContactDate(LocalDateTime.now());
		return true;
	}

	/**
	 * The CRN is computed and stored on the stored owner, which is required, and then copied onto
	 * the given object.
	 */
	public void calculateAndFillCRNForOwner(MarinaProxy marinaProxy, Kupci kupci) throws CheckException {
		Kupci stored = kupci == null ? null : getKupci(kupci.getId());
		EjbChecks.required(marinaProxy, stored, "OWNER");
		stored.setCrn(crnFor(stored.getId()));
		kupci.setCrn(stored.getCrn());
	}

	public void calculateAndFillCRNsForAllOwners(MarinaProxy marinaProxy) {
		// Only owners whose crn is null get a CRN, and the change is saved through the managed
		// entities.
		for (Kupci kupci : em.createQuery("SELECT k FROM Kupci k WHERE k.crn IS NULL ORDER BY k.id", Kupci.class).getResultList()) {
			kupci.setCrn(crnFor(kupci.getId()));
		}
	}

	private String crnFor(Long idLastnika) {
		Integer length = settings.getMarinaMarinaIntegerSetting(SNastavitveNaziv.CUSTOMER_CRN_PAD_LENGTH);
		String pad = settings.getMarinaMarinaStringSetting(SNastavitveNaziv.CUSTOMER_CRN_PAD_STRING);
		StringBuilder crn = new StringBuilder(String.valueOf(idLastnika));
		// The pad string is put in front until the length reaches the setting. With no length or a
		// blank pad, the id is used as it is.
		while (length != null && StringUtils.isNotBlank(pad) && crn.length() < length) {
			crn.insert(0, pad);
		}
		// Digits are weighted 3, 1, 3 and so on from the left, and non-digits count 0. The check
		// digit brings the sum up to a multiple of 10. Example: id 123 padded with "0" to length 6
		// gives "000123", a sum of 10, and the CRN "0001230". Id 47 without padding gives a sum of
		// 19 and the CRN "471".
		int sum = 0;
		for (int i = 0; i < crn.length(); i++) {
			sum += Character.isDigit(crn.charAt(i)) ? (crn.charAt(i) - '0') * (i % 2 == 0 ? 3 : 1) : 0;
		}
		return crn.append((10 - sum % 10) % 10).toString();
	}
}
