package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.UserInputRequiredException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.metamodel.EntityType;
import javax.persistence.metamodel.SingularAttribute;

import si.galsavo.common.data.CurrencyRateData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.StringUtils;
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

	static final String HASH_KIND = "KUPCI";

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

	public Kupci getKupci(Long id) {
		return id == null ? null : em.find(Kupci.class, id);
	}

	public void activateOwners(MarinaProxy marinaProxy, List<Long> idList) {
		if (idList != null && !idList.isEmpty()) {
			em.createQuery("UPDATE Kupci k SET k.act = :act WHERE k.id IN :ids").setParameter("act", YesNoKey.YES.engVal())
					.setParameter("ids", idList).executeUpdate();
		}
	}

	public void checkInOut(MarinaProxy marinaProxy, Kupci kupci, Long idPlovila, String checkin) {
		kupci.setCheckin(checkin);
		if (kupci.getId() != null) {
			Kupci stored = em.find(Kupci.class, kupci.getId());
			stored.setCheckin(checkin);
		}
	}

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
		if (settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.MANDATORY_OWNER_SURNAME)) {
			EjbChecks.required(marinaProxy, kupci.getPriimek(), "PRIIMEK");
		} else if (StringUtils.isBlank(kupci.getPriimek()) && StringUtils.isBlank(kupci.getIme())) {
			EjbChecks.required(marinaProxy, kupci.getIme(), "IME");
		}
		if (StringUtils.isNotBlank(kupci.getUporabniskoIme())) {
			Integer minLength = settings.getMarinaMarinaIntegerSetting(SNastavitveNaziv.OWNER_MIN_USERNAME_LENGTH);
			if (minLength != null && kupci.getUporabniskoIme().trim().length() < minLength) {
				throw new CheckException(marinaProxy.getTranslation("USERNAME_TOO_SHORT", String.valueOf(minLength)));
			}
			EjbChecks.unique(marinaProxy, othersWithSameValue(kupci.getId(), "uporabniskoIme", kupci.getUporabniskoIme().trim()), "UPORABNISKO_IME");
		}
		if (StringUtils.isNotBlank(kupci.getNDokumenta()) && settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.OWNER_DUPLICATED_ID_DOC_NUM_CHECK)) {
			EjbChecks.unique(marinaProxy, othersWithSameValue(kupci.getId(), "NDokumenta", kupci.getNDokumenta().trim()), "NDOKUMENTA");
		}
	}

	private List<Kupci> othersWithSameValue(Long id, String property, String value) {
		return em.createQuery("SELECT k FROM Kupci k WHERE k." + property + " = :value AND (:id IS NULL OR k.id <> :id)", Kupci.class)
				.setParameter("value", value).setParameter("id", id).getResultList();
	}

	public String getAllGsmNumbersInOneStringForOwners(List<Long> idList) {
		if (idList == null || idList.isEmpty()) {
			return null;
		}
		return getAllKupciByIdList(idList).stream().map(this::getGsmNumberForOwner).filter(StringUtils::isNotBlank).distinct()
				.collect(Collectors.joining(","));
	}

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

	public Kupci getByPartialVehicleRegistrationNum(MarinaProxy marinaProxy, String registrationNum) {
		if (StringUtils.isBlank(registrationNum)) {
			return null;
		}
		return EjbChecks.first(em.createQuery("SELECT k FROM Kupci k WHERE UPPER(k.vehicleRegistrationNum) LIKE :reg ORDER BY k.id", Kupci.class)
				.setParameter("reg", "%" + registrationNum.trim().toUpperCase() + "%").setMaxResults(1).getResultList());
	}

	public Kupci getByToken(MarinaProxy marinaProxy, String token) {
		if (StringUtils.isBlank(token)) {
			return null;
		}
		return EjbChecks.first(em.createQuery("SELECT k FROM Kupci k WHERE k.token = :token", Kupci.class).setParameter("token", token).getResultList());
	}

	public Kupci getByUporabniskoImeAndSettings(String uporabniskoIme) {
		if (StringUtils.isBlank(uporabniskoIme)) {
			return null;
		}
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
		return StringUtils.getLongFromStr(EjbChecks.first(em.createQuery("SELECT f.defaultCustomer FROM Nnfirma f ORDER BY f.id", String.class)
				.setMaxResults(1).getResultList()));
	}

	public Long getPosCustomerId(MarinaProxy marinaProxy) {
		Long id = StringUtils.getLongFromStr(EjbChecks.first(em.createQuery("SELECT f.defaultCustomerPos FROM Nnfirma f ORDER BY f.id", String.class)
				.setMaxResults(1).getResultList()));
		return id != null ? id : settings.getMarinaMarinaLongSetting(SNastavitveNaziv.DEFAULT_POS_OWNER);
	}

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
		List<Long> ids = vKupciList.stream().map(VKupci::getId).filter(Objects::nonNull).collect(Collectors.toList());
		List<Kupci> owners = getAllKupciByIdList(ids);
		if (sortStates != null) {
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
		LocalDate day = date == null ? LocalDate.now() : date;
		String homeCurrency = settings.getHomeCurrency(false);
		String currency = kupci == null || StringUtils.isBlank(kupci.getValutaPlacila()) ? homeCurrency : kupci.getValutaPlacila();
		String foreignCurrency = settings.getForeignCurrency(false);
		return new CurrencyRateData(currency, getRate(homeCurrency, currency, day), foreignCurrency, getRate(homeCurrency, foreignCurrency, day));
	}

	BigDecimal getRate(String homeCurrency, String currency, LocalDate date) {
		if (StringUtils.isBlank(currency) || StringUtils.areTrimmedUpperStrEql(homeCurrency, currency)) {
			return BigDecimal.ONE;
		}
		Tecaj tecaj = EjbChecks.first(em.createQuery("SELECT t FROM Tecaj t WHERE t.nvaluta = :currency AND t.datum <= :date ORDER BY t.datum DESC",
				Tecaj.class).setParameter("currency", currency.trim()).setParameter("date", date).setMaxResults(1).getResultList());
		if (tecaj == null || tecaj.getTecaj() == null) {
			return null;
		}
		BigDecimal unit = tecaj.getEnota() == null || tecaj.getEnota().signum() == 0 ? BigDecimal.ONE : tecaj.getEnota();
		return tecaj.getTecaj().divide(unit, 6, BigDecimal.ROUND_HALF_UP);
	}

	public Long insertKupci(MarinaProxy marinaProxy, Kupci kupci) {
		if (kupci.getRegistrationDate() == null) {
			kupci.setRegistrationDate(LocalDate.now());
		}
		em.persist(kupci);
		em.flush();
		return kupci.getId();
	}

	public void updateKupci(MarinaProxy marinaProxy, Kupci kupci) {
		em.merge(kupci);
	}

	public void joinMultipleOwners(MarinaProxy marinaProxy, Map<Long, List<Long>> ownerMergeMap) throws CheckException {
		for (Map.Entry<Long, List<Long>> entry : ownerMergeMap.entrySet()) {
			for (Long idFrom : entry.getValue()) {
				joinTwoOwnersIntoOne(marinaProxy, idFrom, entry.getKey());
			}
		}
	}

	public void joinTwoOwnersIntoOne(MarinaProxy marinaProxy, Long idFrom, Long idTo) throws CheckException {
		EjbChecks.required(marinaProxy, idFrom, "OWNER");
		EjbChecks.required(marinaProxy, idTo, "OWNER");
		if (idFrom.equals(idTo) || getKupci(idFrom) == null || getKupci(idTo) == null) {
			throw new CheckException(marinaProxy.getTranslation("INVALID_INPUT"));
		}
		em.flush();
		for (EntityType<?> type : em.getMetamodel().getEntities()) {
			if (type.getName().startsWith("V") && Character.isUpperCase(type.getName().charAt(1))) {
				continue;
			}
			for (SingularAttribute<?, ?> attribute : type.getSingularAttributes()) {
				if (attribute.getJavaType() == Long.class && !attribute.isId()
						&& ("idLastnika".equals(attribute.getName()) || "idKupca".equals(attribute.getName()))) {
					em.createQuery("UPDATE " + type.getName() + " e SET e." + attribute.getName() + " = :idTo WHERE e." + attribute.getName() + " = :idFrom")
							.setParameter("idTo", idTo).setParameter("idFrom", idFrom).executeUpdate();
				}
			}
		}
		em.clear();
		Kupci from = em.find(Kupci.class, idFrom);
		from.setAct(YesNoKey.NO.engVal());
	}

	public void setDefaultOwnerValues(Kupci kupci) {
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
		boolean ownerLevel = idPlovila == null || idPlovila == 0L;
		Long idNmape = EjbChecks.first(em.createQuery("SELECT m.idNmape FROM Mape m WHERE m.idLastnika = :idLastnika AND ((:ownerLevel = TRUE"
				+ " AND (m.idPlovila IS NULL OR m.idPlovila = 0)) OR m.idPlovila = :idPlovila) ORDER BY m.idMape", Long.class)
				.setParameter("idLastnika", idLastnika).setParameter("ownerLevel", ownerLevel).setParameter("idPlovila", ownerLevel ? -1L : idPlovila)
				.setMaxResults(1).getResultList());
		return idNmape == null ? null : em.find(Nmape.class, idNmape);
	}

	public String getCSVRGBColorForOwner(Kupci kupci) {
		Nnvrskup type = kupci == null || StringUtils.isBlank(kupci.getVrsta()) ? null : em.find(Nnvrskup.class, kupci.getVrsta());
		return type == null ? null : type.getBarva();
	}

	public boolean doesOwnerHaveAnyAlarmSituationForColoring(MarinaProxy marinaProxy, Long idLastnika, Object unused1, Object unused2) {
		Kupci kupci = getKupci(idLastnika);
		if (kupci == null) {
			return false;
		}
		Nnvrskup type = StringUtils.isBlank(kupci.getVrsta()) ? null : em.find(Nnvrskup.class, kupci.getVrsta());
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
		return EjbChecks.first(em.createQuery("SELECT m.nnlocationId FROM MPogodbe m WHERE m.idLastnika = :idLastnika AND m.nnlocationId IS NOT NULL"
				+ " AND (m.datumKonca IS NULL OR m.datumKonca >= :today) AND (m.datumPrekinitve IS NULL OR m.datumPrekinitve > :today)"
				+ " ORDER BY m.datumZacetka DESC", Long.class).setParameter("idLastnika", kupci.getId()).setParameter("today", today).setMaxResults(1)
				.getResultList());
	}

	public boolean addEnquirySubjectForOwnerByHash(MarinaProxy marinaProxy, String ownerIdHash, String code) {
		Kupci kupci = getByIdHash(ownerIdHash);
		NnenquirySubject subject = StringUtils.isBlank(code) ? null : em.find(NnenquirySubject.class, code.trim());
		if (kupci == null || subject == null || !TailSupport.has(em, Enquiry.class, "idLastnika")) {
			return false;
		}
		Enquiry enquiry = EjbChecks.first(em.createQuery("SELECT e FROM Enquiry e WHERE e.idLastnika = :idLastnika ORDER BY e.idEnquiry DESC", Enquiry.class)
				.setParameter("idLastnika", kupci.getId()).setMaxResults(1).getResultList());
		if (enquiry == null) {
			enquiry = new Enquiry();
			TailSupport.set(em, enquiry, "idLastnika", kupci.getId());
			enquiry.setInitialContactDate(LocalDate.now());
			em.persist(enquiry);
		}
		List<String> subjects = new ArrayList<>();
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

	public void calculateAndFillCRNForOwner(MarinaProxy marinaProxy, Kupci kupci) throws CheckException {
		Kupci stored = kupci == null ? null : getKupci(kupci.getId());
		EjbChecks.required(marinaProxy, stored, "OWNER");
		String crn = crnFor(stored.getId());
		if (!TailSupport.set(em, stored, "crn", crn)) {
			throw new CheckException(marinaProxy.getTranslation("CRN_CANNOT_BE_STORED"));
		}
		TailSupport.set(em, kupci, "crn", crn);
	}

	public void calculateAndFillCRNsForAllOwners(MarinaProxy marinaProxy) {
		if (!TailSupport.has(em, Kupci.class, "crn")) {
			return;
		}
		for (Kupci kupci : em.createQuery("SELECT k FROM Kupci k ORDER BY k.id", Kupci.class).getResultList()) {
			if (TailSupport.get(em, kupci, "crn") == null) {
				TailSupport.set(em, kupci, "crn", crnFor(kupci.getId()));
			}
		}
	}

	private String crnFor(Long idLastnika) {
		Integer length = settings.getMarinaMarinaIntegerSetting(SNastavitveNaziv.CUSTOMER_CRN_PAD_LENGTH);
		String pad = settings.getMarinaMarinaStringSetting(SNastavitveNaziv.CUSTOMER_CRN_PAD_STRING);
		StringBuilder crn = new StringBuilder(String.valueOf(idLastnika));
		while (length != null && StringUtils.isNotBlank(pad) && crn.length() < length) {
			crn.insert(0, pad);
		}
		int sum = 0;
		for (int i = 0; i < crn.length(); i++) {
			sum += Character.isDigit(crn.charAt(i)) ? (crn.charAt(i) - '0') * (i % 2 == 0 ? 3 : 1) : 0;
		}
		return crn.append((10 - sum % 10) % 10).toString();
	}
}
