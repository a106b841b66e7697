/*
 * Reads and writes key/value settings stored as SNastavitve rows and turns their text into
 * booleans, numbers, dates, string lists and colour triples. Every typed getter goes through
 * value, which asks findSetting for the lowest-id row that matches the fixed MARINA key, the name
 * and, when given, a section. A missing or blank stored value counts as absent, and value then
 * falls back to the default on the SNastavitveNaziv constant of the same name. Writes go through
 * write, which inserts or updates the row, flushes, and then calls loadSettings so the public
 * static snapshot fields are rebuilt. Apart from those static fields nothing is cached, so each
 * getter runs one query per call.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.TypedQuery;

import si.galsavo.mm.entities.SNastavitve;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SNastavitveSekcija;
import si.galsavo.mm.utils.data.MarinaProxy;

/**
 * The container may pool many stateless instances and run loadSettings once for each of them. The
 * static fields below are shared by all instances, so whichever instance was constructed last, or
 * whichever write ran last, decides their current values.
 */
@Stateless
@LocalBean
public class SettingsEJB extends BaseEJB {

	/**
	 * Matched against the marina column by every typed getter and by every write path. Rows saved
	 * under any other marina value can be reached only through findSetting and the
	 * getCustomNastavitev reads, which take the marina as an argument.
	 */
	public static final String MARINA = "MARINA";
	/**
	 * Used both to write Date and LocalDateTime values in toText and as the first pattern tried by
	 * toDate, so text written by this class parses back under this pattern. The pattern has no
	 * milliseconds, so a round trip keeps the time only to the second.
	 */
	private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Fallback pattern in toDate, tried only after the date-time pattern fails. Day-only text
	 * parses to midnight of that day in the JVM default time zone.
	 */
	private static final String DATE_PATTERN = "yyyy-MM-dd";
	/**
	 * Metres-to-feet factor built from a decimal string, so the BigDecimal holds exactly these
	 * digits and not a binary double approximation. For example, 12 metres times this factor gives
	 * 39.37008 feet.
	 */
	private static final BigDecimal FEET_PER_METRE = new BigDecimal("3.28084");

	/**
	 * Snapshot filled by loadSettings. It is null until some instance of the bean has been
	 * constructed, and also null when the stored text is absent with no default or is not a
	 * number.
	 */
	public static Integer webAppUserMaxInactiveIntervalStatic;
	public static Integer fileSizeUploadLimitInBytesStatic;
	/**
	 * Holds the trimmed text of the measurement unit setting, or null when neither a stored value
	 * nor an enum default exists.
	 */
	public static String measurementUnitStatic;
	/**
	 * Only ever assigned FEET_PER_METRE, so it never reflects anything stored in the database.
	 */
	public static BigDecimal secondLengthMeasureFactorStatic;

	/**
	 * Runs after injection for each new pooled instance and again at the end of every write. It
	 * issues one query for each of the three database-backed fields. A failure in any of those
	 * reads propagates out of bean construction or out of the write that triggered it.
	 */
	@PostConstruct
	public void loadSettings() {
		// No section is given, so a row in any section can match. The integer conversion drops any
		// fraction, so a stored 1800.9 becomes 1800.
		webAppUserMaxInactiveIntervalStatic = integerSetting(null, SNastavitveNaziv.WEB_APP_USER_MAX_INACTIVE_INTERVAL.getName());
		fileSizeUploadLimitInBytesStatic = integerSetting(null, SNastavitveNaziv.FILE_SIZE_UPLOAD_LIMIT_IN_BYTES.getName());
		measurementUnitStatic = stringSetting(null, SNastavitveNaziv.MEASUREMENT_UNIT.getName());
		// A fixed constant, not a stored setting; getSecondLengthMeasureFactor returns the same
		// object.
		secondLengthMeasureFactorStatic = FEET_PER_METRE;
	}

	/**
	 * Builds the JPQL text with or without the section clause, so a null sekcija means any
	 * section, not a null section. The same null test guards the matching setParameter call. The
	 * two must change together, or JPA rejects the query for a missing or unknown parameter.
	 */
	public SNastavitve findSetting(String marina, String sekcija, String naziv) {
		TypedQuery<SNastavitve> query = em.createQuery("SELECT s FROM SNastavitve s WHERE s.marina = :marina AND s.naziv = :naziv"
				+ (sekcija == null ? "" : " AND s.sekcija = :sekcija") + " ORDER BY s.id", SNastavitve.class)
				.setParameter("marina", marina).setParameter("naziv", naziv);
		if (sekcija != null) {
			query.setParameter("sekcija", sekcija);
		}
		// ORDER BY s.id together with setMaxResults(1) picks the row with the lowest id when
		// several rows share the marina and name, for example one in each of two sections when no
		// section is given. This keeps the result deterministic.
		List<SNastavitve> list = query.setMaxResults(1).getResultList();
		// Uses an empty-list check instead of getSingleResult, which would throw NoResultException
		// when nothing matches; callers get null instead.
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Resolves a setting to trimmed text in two steps. It takes the stored value when that value
	 * has at least one non-whitespace character, and otherwise the enum default converted by
	 * toText. A row holding only spaces therefore behaves exactly like a missing row, and a stored
	 * " yes " comes back as "yes".
	 */
	private String value(String marina, String sekcija, String naziv) {
		SNastavitve setting = findSetting(marina, sekcija, naziv);
		if (setting != null && setting.getVrednost() != null && !setting.getVrednost().trim().isEmpty()) {
			return setting.getVrednost().trim();
		}
		// The default lookup treats naziv as an enum constant name. Names passed as plain string
		// literals get a default only if SNastavitveNaziv declares a constant with exactly that
		// spelling.
		Object defaultValue = defaultValue(naziv);
		// The default is turned into text so that every typed reader parses a single form. A
		// BigDecimal default goes through toPlainString and a Date through the date-time pattern,
		// and toBigDecimal and toDate accept both forms back.
		return defaultValue == null ? null : toText(defaultValue);
	}

	/**
	 * Enum.valueOf throws IllegalArgumentException for a name that has no constant and
	 * NullPointerException for a null name. Both are caught and turned into null, so an unknown
	 * name simply has no default.
	 */
	private static Object defaultValue(String naziv) {
		try {
			// The constant's own default may itself be null, and value treats that the same as
			// having no default.
			return SNastavitveNaziv.valueOf(naziv).getDefaultValue();
		} catch (IllegalArgumentException | NullPointerException e) {
			return null;
		}
	}

	/**
	 * Upserts one setting and then refreshes the statics. The lookup follows the same section rule
	 * as reading: with a null sekcija, an existing row in any section is updated, and only when no
	 * row exists is a new one created under SPLOSNO. Storing null clears the value, and readers
	 * then fall back to the enum default.
	 */
	private void write(String marina, String sekcija, String naziv, Object value) {
		SNastavitve setting = findSetting(marina, sekcija, naziv);
		if (setting == null) {
			// The new entity receives the text produced by toText, so an Object array is stored
			// comma-joined and a BigDecimal is stored without exponent notation.
			setting = new SNastavitve(marina, sekcija == null ? SNastavitveSekcija.SPLOSNO.getName() : sekcija, naziv, toText(value));
			em.persist(setting);
		} else {
			setting.setVrednost(toText(value));
			em.merge(setting);
		}
		// Pushes the insert or update to the database now, inside the current transaction. A
		// constraint failure therefore surfaces from this call, and the queries in loadSettings
		// see the new row.
		em.flush();
		// Called last so the statics are rebuilt from data that already includes this write. If
		// the surrounding transaction later rolls back, the statics keep the rolled-back value
		// until the next load.
		loadSettings();
	}

	/**
	 * Converts any value into the single text form stored in the vrednost column. That text is
	 * what toBoolean, toBigDecimal, toDate and the comma-splitting readers parse back.
	 */
	static String toText(Object value) {
		if (value == null) {
			return null;
		} else if (value instanceof Date) {
			// Creates a new SimpleDateFormat on each call because that class holds mutable state
			// and must not be shared between threads. Milliseconds are dropped, so the stored text
			// is exact only to the second.
			return new SimpleDateFormat(DATE_TIME_PATTERN).format((Date) value);
		} else if (value instanceof LocalDateTime) {
			// A LocalDateTime has no zone, so it is placed in the JVM default zone before
			// formatting. toDate parses in that same default zone, so the wall-clock time reads
			// back unchanged as long as the default zone stays the same.
			return new SimpleDateFormat(DATE_TIME_PATTERN).format(Date.from(((LocalDateTime) value).atZone(ZoneId.systemDefault()).toInstant()));
		} else if (value instanceof BigDecimal) {
			// toPlainString avoids exponent notation: a value built as 1E+3 is stored as 1000, not
			// as 1E+3.
			return ((BigDecimal) value).toPlainString();
		} else if (value instanceof Object[]) {
			// Joins the elements with commas and no spaces, so an array of "255", "0", "0" becomes
			// 255,0,0, the layout that stringArraySetting and colorSetting split again. A null
			// element becomes the text null. Only Object arrays take this branch; primitive arrays
			// do not.
			return Arrays.stream((Object[]) value).map(String::valueOf).collect(Collectors.joining(","));
		}
		// Everything else, including Boolean, Integer and String, is stored in its toString form.
		// Boolean.TRUE becomes true, which toBoolean accepts.
		return String.valueOf(value);
	}

	/**
	 * Matches the trimmed value case-insensitively against a fixed token list, so Yes, D and 1
	 * give true. Null, no, 0, 2 and any unlisted word give false. There is no third state, so a
	 * missing setting with no default reads as false.
	 */
	public static boolean toBoolean(String value) {
		return value != null && Arrays.asList("true", "y", "yes", "1", "da", "d").contains(value.trim().toLowerCase());
	}

	/**
	 * Accepts a decimal comma by replacing every comma with a dot before parsing, so 3,5 becomes
	 * 3.5. Text with both separators, such as 1.000,50, turns into 1.000.50 and fails, as do inner
	 * spaces, units and a percent sign. Every such failure returns null instead of throwing.
	 */
	static BigDecimal toBigDecimal(String value) {
		try {
			return value == null ? null : new BigDecimal(value.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Tries the full date-time pattern first, then the day-only pattern, and returns null when
	 * neither one parses.
	 */
	static Date toDate(String value) {
		if (value == null) {
			return null;
		}
		for (String pattern : new String[] { DATE_TIME_PATTERN, DATE_PATTERN }) {
			try {
				// Day-only text fails the first pattern because it ends before the space and the
				// hour, so the loop moves on to the second pattern. parse(String) stops where the
				// pattern ends and ignores any trailing characters. The formatter is lenient by
				// default, so a thirteenth month rolls into the next year instead of failing.
				return new SimpleDateFormat(pattern).parse(value.trim());
			} catch (ParseException e) {
				// next pattern
			}
		}
		return null;
	}

	/**
	 * This helper and the typed helpers below all read under the MARINA key; they differ only in
	 * the parser applied to the text that value returns.
	 */
	private boolean booleanSetting(String sekcija, String naziv) {
		return toBoolean(value(MARINA, sekcija, naziv));
	}

	private String stringSetting(String sekcija, String naziv) {
		return value(MARINA, sekcija, naziv);
	}

	/**
	 * BigDecimal.intValue drops the fraction toward zero and keeps only the low 32 bits of larger
	 * values. So 2.9 gives 2, -2.9 gives -2, and 2147483648 wraps to -2147483648.
	 */
	private Integer integerSetting(String sekcija, String naziv) {
		BigDecimal value = toBigDecimal(value(MARINA, sekcija, naziv));
		return value == null ? null : value.intValue();
	}

	/**
	 * Same conversion with 64 bits. An over-long number wraps instead of failing, and a fraction
	 * such as 12.7 is cut to 12.
	 */
	private Long longSetting(String sekcija, String naziv) {
		BigDecimal value = toBigDecimal(value(MARINA, sekcija, naziv));
		return value == null ? null : value.longValue();
	}

	/**
	 * Keeps the scale of the stored text, so 1.50 and 1.5 come back as BigDecimals that are equal
	 * by compareTo but not by equals.
	 */
	private BigDecimal bigDecimalSetting(String sekcija, String naziv) {
		return toBigDecimal(value(MARINA, sekcija, naziv));
	}

	/**
	 * Returns null both for a missing setting and for text that neither pattern can parse, so
	 * callers cannot tell the two cases apart.
	 */
	private Date dateSetting(String sekcija, String naziv) {
		return toDate(value(MARINA, sekcija, naziv));
	}

	/**
	 * Never returns null: a missing setting with no default gives an empty array.
	 */
	private String[] stringArraySetting(String sekcija, String naziv) {
		String value = value(MARINA, sekcija, naziv);
		// String.split drops trailing empty parts but keeps inner ones, so a,,b gives three
		// entries with an empty middle one and a,b, gives two. Each part is then trimmed, so a, b
		// gives a and b.
		return value == null ? new String[0] : Arrays.stream(value.split(",")).map(String::trim).toArray(String[]::new);
	}

	// a colour that is not set is no colour (the legend and the timeline leave it out)
	private String[] colorSetting(String naziv) {
		String[] rgb = stringArraySetting(null, naziv);
		// Any list with at least three parts is passed through unchanged, so 255,128,0 gives three
		// strings and a fourth part is kept too. Fewer parts, including the empty array for a
		// missing setting, give null. The parts are not checked to be numbers.
		return rgb.length < 3 ? null : rgb;
	}

	/**
	 * Maps a null section to null so the lookup drops the section filter instead of failing on
	 * getName.
	 */
	private static String name(SNastavitveSekcija sekcija) {
		return sekcija == null ? null : sekcija.getName();
	}

	/**
	 * Generic read for any enum-named flag. The primitive result is false whenever the text is
	 * missing or is not one of the tokens toBoolean accepts.
	 */
	public boolean getMarinaMarinaBooleanSetting(SNastavitveNaziv naziv) {
		return booleanSetting(null, naziv.getName());
	}

	public boolean getMarinaMarinaBooleanSetting(SNastavitveNaziv naziv, Boolean reload) {
		return booleanSetting(null, naziv.getName());
	}

	public boolean getMarinaMarinaBooleanSetting(MarinaProxy marinaProxy, SNastavitveNaziv naziv, Boolean reload) {
		return booleanSetting(null, naziv.getName());
	}

	/**
	 * Returns the trimmed stored text, or the enum default as text; it is null only when both are
	 * absent.
	 */
	public String getMarinaMarinaStringSetting(SNastavitveNaziv naziv) {
		return stringSetting(null, naziv.getName());
	}

	public String getMarinaMarinaStringSetting(SNastavitveNaziv naziv, Boolean reload) {
		return stringSetting(null, naziv.getName());
	}

	public String getMarinaMarinaStringSetting(MarinaProxy marinaProxy, SNastavitveNaziv naziv, Boolean reload) {
		return stringSetting(null, naziv.getName());
	}

	/**
	 * Reads the value as a colour triple rather than a general list. It returns null for fewer
	 * than three comma-separated parts instead of returning a shorter array.
	 */
	public String[] getMarinaMarinaStringArraySetting(MarinaProxy marinaProxy, SNastavitveNaziv naziv, Boolean reload) {
		return colorSetting(naziv.getName());
	}

	/**
	 * Integer read of an enum-named setting; fractions are truncated and out-of-range values wrap
	 * as described on integerSetting.
	 */
	public Integer getMarinaMarinaIntegerSetting(SNastavitveNaziv naziv) {
		return integerSetting(null, naziv.getName());
	}

	public Integer getMarinaMarinaIntegerSetting(SNastavitveNaziv naziv, Boolean reload) {
		return integerSetting(null, naziv.getName());
	}

	public Integer getMarinaMarinaIntegerSetting(MarinaProxy marinaProxy, SNastavitveNaziv naziv, Boolean reload) {
		return integerSetting(null, naziv.getName());
	}

	/**
	 * Long read of an enum-named setting; a stored 12.7 gives 12.
	 */
	public Long getMarinaMarinaLongSetting(SNastavitveNaziv naziv) {
		return longSetting(null, naziv.getName());
	}

	public Long getMarinaMarinaLongSetting(SNastavitveNaziv naziv, Boolean reload) {
		return longSetting(null, naziv.getName());
	}

	public Long getMarinaMarinaLongSetting(MarinaProxy marinaProxy, SNastavitveNaziv naziv, Boolean reload) {
		return longSetting(null, naziv.getName());
	}

	/**
	 * Returns the parsed decimal with its stored scale, or null for text that BigDecimal rejects
	 * after the comma-to-dot swap.
	 */
	public BigDecimal getMarinaMarinaBigDecimalSetting(SNastavitveNaziv naziv) {
		return bigDecimalSetting(null, naziv.getName());
	}

	public BigDecimal getMarinaMarinaBigDecimalSetting(SNastavitveNaziv naziv, Boolean reload) {
		return bigDecimalSetting(null, naziv.getName());
	}

	/**
	 * Date read trying the date-time pattern first and then the day-only pattern; null when
	 * neither parses.
	 */
	public Date getMarinaMarinaDateSetting(SNastavitveNaziv naziv) {
		return dateSetting(null, naziv.getName());
	}

	/**
	 * Restricts the lookup to the given section. A null section searches all sections and takes
	 * the row with the lowest id.
	 */
	public Long getMarinaLongSetting(SNastavitveSekcija sekcija, SNastavitveNaziv naziv, Boolean reload) {
		return longSetting(name(sekcija), naziv.getName());
	}

	public Integer getMarinaIntegerSetting(MarinaProxy marinaProxy, SNastavitveSekcija sekcija, SNastavitveNaziv naziv, Boolean reload) {
		return integerSetting(name(sekcija), naziv.getName());
	}

	/**
	 * With a section given, a row with the same name in another section is ignored and the enum
	 * default is used instead.
	 */
	public BigDecimal getMarinaBigDecimalSetting(MarinaProxy marinaProxy, SNastavitveSekcija sekcija, SNastavitveNaziv naziv, Boolean reload) {
		return bigDecimalSetting(name(sekcija), naziv.getName());
	}

	public Date getMarinaDateSetting(MarinaProxy marinaProxy, SNastavitveSekcija sekcija, SNastavitveNaziv naziv, Boolean reload) {
		return dateSetting(name(sekcija), naziv.getName());
	}

	/**
	 * The only plain read where the caller picks the marina value. A name that matches an enum
	 * constant still gets that constant's default when nothing is stored.
	 */
	public String getCustomNastavitev(String marina, String sekcija, String naziv) {
		return value(marina, sekcija, naziv);
	}

	/**
	 * The caller's default is used only after value has already tried the enum default. For a name
	 * whose enum constant has a parseable date default, that enum default wins. The caller's
	 * default also replaces text that neither date pattern can parse.
	 */
	public Date getCustomNastavitevDate(String marina, String sekcija, String naziv, Date defaultValue) {
		Date value = toDate(value(marina, sekcija, naziv));
		return value == null ? defaultValue : value;
	}

	/**
	 * Same order as the date variant: stored text, then the enum default, then the caller's
	 * default. A stored 12.7 yields 12 because longValue drops the fraction.
	 */
	public Long getCustomNastavitevLong(String marina, String sekcija, String naziv, Long defaultValue) {
		BigDecimal value = toBigDecimal(value(marina, sekcija, naziv));
		return value == null ? defaultValue : Long.valueOf(value.longValue());
	}

	/**
	 * Writes under the MARINA key, so a value saved here is read back through getCustomNastavitev
	 * only when MARINA is passed as the marina.
	 */
	public void setCustomNastavitev(MarinaProxy marinaProxy, String sekcija, String naziv, String value) {
		write(MARINA, sekcija, naziv, value);
	}

	/**
	 * Without a section, an existing row in any section is updated; a new row is created in
	 * SPLOSNO only when none exists.
	 */
	public void updateSetting(MarinaProxy marinaProxy, String naziv, Object value) {
		write(MARINA, null, naziv, value);
	}

	/**
	 * With a section, only a row in that section is updated. Otherwise a new row is created in
	 * that section, even if the same name already exists in another section.
	 */
	public void updateSetting(MarinaProxy marinaProxy, String sekcija, String naziv, Object value) {
		write(MARINA, sekcija, naziv, value);
	}

	/**
	 * Same write as the two-argument updateSetting. The value goes through toText, so Dates,
	 * BigDecimals and Object arrays are stored in the forms the readers parse.
	 */
	public void addOrUpdateSetting(MarinaProxy marinaProxy, String naziv, Object value, Boolean reload) {
		write(MARINA, null, naziv, value);
	}

	/**
	 * The container suspends any caller transaction and commits this write on its own, so it stays
	 * saved even if the caller later rolls back. The attribute applies only when the call goes
	 * through the bean's container reference; a direct call from another method of this class runs
	 * in the current transaction.
	 */
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	public void setMarinaMarinaSettingInNewTransaction(MarinaProxy marinaProxy, SNastavitveNaziv naziv, String value) {
		write(MARINA, null, naziv.getName(), value);
	}

	/**
	 * Returns a primitive, unlike most flag getters, which return boxed values; in both cases a
	 * missing flag reads as false.
	 */
	public boolean isStatisticsIncomeEnabled() {
		return booleanSetting(null, SNastavitveNaziv.ENABLE_STATISTICS_INCOME.getName());
	}

	/**
	 * Text settings like this one come back trimmed, so surrounding spaces in the stored value
	 * never reach the caller.
	 */
	public String getAnnouncementAutomaticWorkOrderCreationType(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.ANNOUNCEMENT_AUTOMATIC_WORK_ORDER_CREATION_TYPE.getName());
	}

	public String getApplicationServerAddress(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.APPLICATION_SERVER_ADDRESS.getName());
	}

	/**
	 * Read independently of the non-secure address; neither setting falls back to the other when
	 * it is missing.
	 */
	public String getApplicationServerAddressSecure(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.APPLICATION_SERVER_ADDRESS_SECURE.getName());
	}

	/**
	 * A stored 15 gives 15. Text with a unit attached, such as 15min, fails to parse and gives
	 * null, so callers must handle null.
	 */
	public Integer getAutomaticEmailReadInterval(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.AUTOMATIC_EMAIL_READ_INTERVAL.getName());
	}

	/**
	 * The boxed Boolean comes from autoboxing the primitive that booleanSetting returns, so it is
	 * never null and can be unboxed without a check.
	 */
	public Boolean getBerthCheckBoatByWeight(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.BERTH_CHECK_BOAT_BY_WEIGHT.getName());
	}

	public Boolean getBerthCheckBoatDimensionsByDraught(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.BERTH_CHECK_BOAT_DIMENSIONS_BY_DRAUGHT.getName());
	}

	public Boolean getBerthCheckBoatDimensionsByLength(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.BERTH_CHECK_BOAT_DIMENSIONS_BY_LENGTH.getName());
	}

	public Boolean getBerthCheckBoatDimensionsByWidth(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.BERTH_CHECK_BOAT_DIMENSIONS_BY_WIDTH.getName());
	}

	/**
	 * Returns three or more unvalidated string parts, so 300,abc,0 is passed on exactly as stored.
	 */
	public String[] getBerthContractColor(Boolean reload) {
		return colorSetting(SNastavitveNaziv.BERTH_CONTRACT_COLOR.getName());
	}

	/**
	 * A decimal comma is accepted, so 2,5 reads as 2.5.
	 */
	public BigDecimal getBerthHeightIfNull(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.BERTH_HEIGHT_IF_NULL.getName());
	}

	public BigDecimal getBerthLengthIfNull(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.BERTH_LENGTH_IF_NULL.getName());
	}

	public String[] getBerthMaintenanceColor(Boolean reload) {
		return colorSetting(SNastavitveNaziv.BERTH_MAINTENANCE_COLOR.getName());
	}

	public String getBerthNameBuildInstruction(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.BERTH_NAME_BUILD_INSTRUCTION.getName());
	}

	public String[] getBerthOwnerColor(Boolean reload) {
		return colorSetting(SNastavitveNaziv.BERTH_OWNER_COLOR.getName());
	}

	public String[] getBerthPrivateRentalColor(Boolean reload) {
		return colorSetting(SNastavitveNaziv.BERTH_PRIVATE_RENTAL_COLOR.getName());
	}

	/**
	 * Returned as raw text: no time parsing happens here, so any format check is left to the
	 * caller.
	 */
	public String getBerthReservationPlanningTimeFrom(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.BERTH_RESERVATION_PLANNING_TIME_FROM.getName());
	}

	public String getBerthReservationPlanningTimeTo(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.BERTH_RESERVATION_PLANNING_TIME_TO.getName());
	}

	public String[] getBerthStorageColor(Boolean reload) {
		return colorSetting(SNastavitveNaziv.BERTH_STORAGE_COLOR.getName());
	}

	/**
	 * Parsed through BigDecimal, so a stored 2.0 also yields 2.
	 */
	public Long getBerthSubleaseCalculationType(Boolean reload) {
		return longSetting(null, SNastavitveNaziv.BERTH_SUBLEASE_CALCULATION_TYPE.getName());
	}

	public BigDecimal getBerthWidthIfNull(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.BERTH_WIDTH_IF_NULL.getName());
	}

	public String getBoatPlacingOnBerth(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.BOAT_PLACING_ON_BERTH.getName());
	}

	public String getCarParkService(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.CAR_PARK_SERVICE.getName());
	}

	public Boolean getChangeFirstLastName(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.CHANGE_FIRST_LAST_NAME.getName());
	}

	public Boolean getChangeFirstLastNameAddress(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.CHANGE_FIRST_LAST_NAME_ADDRESS.getName());
	}

	public Integer getCharterOpenFrom(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.CHARTER_OPEN_FROM.getName());
	}

	public Integer getCharterOpenTo(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.CHARTER_OPEN_TO.getName());
	}

	public String getCharterPlanningTimeUnit(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.CHARTER_PLANNING_TIME_UNIT.getName());
	}

	public String getCheckinTime(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.CHECKIN_TIME.getName());
	}

	public String getClickatellApiKey(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.CLICKATELL_API_KEY.getName());
	}

	public String getClickatellRestBaseUrl(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.CLICKATELL_REST_BASE_URL.getName());
	}

	public String getContactPersonBuildInstruction(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.CONTACT_PERSON_BUILD_INSTRUCTION.getName());
	}

	/**
	 * Uses a literal name instead of an enum constant's getName. A default therefore applies only
	 * if SNastavitveNaziv has a constant named exactly CONTRACT_BOAT_PRICE.
	 */
	public Long getContractBoatPrice(Boolean reload) {
		return longSetting(null, "CONTRACT_BOAT_PRICE");
	}

	/**
	 * Parses either a full date-time or a day-only value. A value written by toText from a Date or
	 * LocalDateTime matches the first pattern.
	 */
	public Date getCounterInventoryDailyReadDate(Boolean reload) {
		return dateSetting(null, SNastavitveNaziv.COUNTER_INVENTORY_DAILY_READ_DATE.getName());
	}

	public String getCraneLaunchService(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.CRANE_LAUNCH_SERVICE.getName());
	}

	public String getCraneLiftService(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.CRANE_LIFT_SERVICE.getName());
	}

	public String getCraneNameBuildInstruction(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.CRANE_NAME_BUILD_INSTRUCTION.getName());
	}

	public String getCraneNonWorkTimeFrom(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.CRANE_NON_WORK_TIME_FROM.getName());
	}

	public String getCraneNonWorkTimeTo(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.CRANE_NON_WORK_TIME_TO.getName());
	}

	public String getCraneOperatingTimeFrom(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.CRANE_OPERATING_TIME_FROM.getName());
	}

	public String getCraneOperatingTimeTo(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.CRANE_OPERATING_TIME_TO.getName());
	}

	/**
	 * Negative offsets are kept: -30 gives -30, and -30.5 truncates toward zero to -30.
	 */
	public Integer getCraneTimeOffsetForTodayOrders(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.CRANE_TIME_OFFSET_FOR_TODAY_ORDERS.getName());
	}

	public String getCraneTimeUnit(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.CRANE_TIME_UNIT.getName());
	}

	public String getDataToOpenAfterOwnerInsert(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.DATA_TO_OPEN_AFTER_OWNER_INSERT.getName());
	}

	public String getDefaultBerthLocationForReservations(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.DEFAULT_BERTH_LOCATION_FOR_RESERVATIONS.getName());
	}

	public String getDefaultBerthService(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.DEFAULT_BERTH_SERVICE.getName());
	}

	public String getDefaultCountry(Boolean reload) {
		return stringSetting(null, "DEFAULT_COUNTRY");
	}

	public String getDefaultCountryCode(Boolean reload) {
		return stringSetting(null, "DEFAULT_COUNTRY");
	}

	public String getDefaultDepartureCheckService(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.DEFAULT_DEPARTURE_CHECK_SERVICE.getName());
	}

	public Integer getDefaultNumberOfRecordsForReservations(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.DEFAULT_NUMBER_OF_RECORDS_FOR_RESERVATIONS.getName());
	}

	public Long getDefaultOfferTemplateForReservation(Boolean reload) {
		return longSetting(null, SNastavitveNaziv.DEFAULT_OFFER_TEMPLATE_FOR_RESERVATION.getName());
	}

	public Long getDefaultOwnerOnVesselInsert(Boolean reload) {
		return longSetting(null, SNastavitveNaziv.DEFAULT_OWNER_ON_VESSEL_INSERT.getName());
	}

	public String getDefaultPaymentSystem(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.DEFAULT_PAYMENT_SYSTEM.getName());
	}

	public String getDefaultReservationType(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.DEFAULT_RESERVATION_TYPE.getName());
	}

	public Long getDefaultServiceGroupTemplateForReservation(Boolean reload) {
		return longSetting(null, SNastavitveNaziv.DEFAULT_SERVICE_GROUP_TEMPLATE_FOR_RESERVATION.getName());
	}

	public Boolean getDefaultShowOnlyFreeBerthsForReservations(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.DEFAULT_SHOW_ONLY_FREE_BERTHS_FOR_RESERVATIONS.getName());
	}

	public String getDefaultVesselType(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.DEFAULT_VESSEL_TYPE.getName());
	}

	public String getDefaultYCService(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.DEFAULT_YC_SERVICE.getName());
	}

	public Integer getDelayAfterEachEmailSent(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.DELAY_AFTER_EACH_EMAIL_SENT.getName());
	}

	public Integer getDelayAfterEmailGroupSent(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.DELAY_AFTER_EMAIL_GROUP_SENT.getName());
	}

	public String getDockWalkNameBuildInstruction(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.DOCKWALK_NAME_BUILD_INSTRUCTION.getName());
	}

	public Long getDockwalkFileGroup(Boolean reload) {
		return longSetting(null, SNastavitveNaziv.DOCKWALK_FILE_GROUP.getName());
	}

	public String getEmailAddressTo(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.EMAIL_ADDRESS_TO.getName());
	}

	public String getEmailIngoingLocale(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.EMAIL_INGOING_LOCALE.getName());
	}

	public String getEmailOutgoingLocale(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.EMAIL_OUTGOING_LOCALE.getName());
	}

	public Integer getEmailPopConnectionTimeout(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.EMAIL_POP_CONNECTION_TIMEOUT.getName());
	}

	public String getEmailPopHost(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.EMAIL_POP_HOST.getName());
	}

	public String getEmailPopPassword(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.EMAIL_POP_PASSWORD.getName());
	}

	/**
	 * A port stored as 25,0 reads as 25, because the comma turns into a decimal point and intValue
	 * drops the fraction.
	 */
	public Integer getEmailPopPort(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.EMAIL_POP_PORT.getName());
	}

	public Integer getEmailPopReadTimeout(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.EMAIL_POP_READ_TIMEOUT.getName());
	}

	public String getEmailPopSecurity(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.EMAIL_POP_SECURITY.getName());
	}

	public String getEmailPopUsername(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.EMAIL_POP_USERNAME.getName());
	}

	public Integer getEmailPopWriteTimeout(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.EMAIL_POP_WRITE_TIMEOUT.getName());
	}

	public String getEmailSmtpHost(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.EMAIL_SMTP_HOST.getName());
	}

	public String getEmailSmtpPass(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.EMAIL_SMTP_PASS.getName());
	}

	public Integer getEmailSmtpPort(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.EMAIL_SMTP_PORT.getName());
	}

	public String getEmailSmtpType(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.EMAIL_SMTP_TYPE.getName());
	}

	public String getEmailSmtpUser(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.EMAIL_SMTP_USER.getName());
	}

	public String getExchangeRateImportUrlAddress(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.EXCHANGE_RATE_IMPORT_URL_ADDRESS.getName());
	}

	public String getExportCustomers(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.EXPORT_CUSTOMERS.getName());
	}

	public String getExportFileNameForPayments(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.EXPORT_FILE_NAME_FOR_PAYMENTS.getName());
	}

	/**
	 * Reads the same setting as fileSizeUploadLimitInBytesStatic but queries on every call. It can
	 * therefore differ from the static snapshot when the row was changed without going through
	 * write.
	 */
	public Integer getFileSizeUploadLimitInBytes(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.FILE_SIZE_UPLOAD_LIMIT_IN_BYTES.getName());
	}

	public String getFilesMainPath(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.FILES_MAIN_PATH.getName());
	}

	public String getFiscalizationType(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.FISCALIZATION_TYPE.getName());
	}

	public String getFiscalizationWsdlAddress(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.FISCALIZATION_WSDL_ADDRESS.getName());
	}

	/**
	 * Literal-name lookup, so the enum default applies only if a constant with exactly this
	 * spelling exists.
	 */
	public String getForeignCurrency(Boolean reload) {
		return stringSetting(null, "FOREIGN_CURRENCY");
	}

	public String getFreeBerthTime(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.FREE_BERTH_TIME.getName());
	}

	public String getFreewayFccXmlServerAddress(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.FREEWAY_FCC_XML_SERVER_ADDRESS.getName());
	}

	public Integer getFreewayHppTransactionTimeoutInMinutes(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.FREEWAY_HPP_TRANSACTION_TIMEOUT_IN_MINUTES.getName());
	}

	public String getFreewayHppWsdlUrl(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.FREEWAY_HPP_WSDL_URL.getName());
	}

	public String getFreewayStoreId(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.FREEWAY_STORE_ID.getName());
	}

	public String getFreewayTerminalId(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.FREEWAY_TERMINAL_ID.getName());
	}

	public String getFreewayWsdlUrl(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.FREEWAY_WSDL_URL.getName());
	}

	/**
	 * List readers return an empty array rather than null when the setting is missing, so callers
	 * can iterate without a null check.
	 */
	public String[] getGlExportRecordTypes(Boolean reload) {
		return stringArraySetting(null, SNastavitveNaziv.GL_EXPORT_RECORD_TYPES.getName());
	}

	public String getGlobalApplicationServerAddress(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.GLOBAL_APPLICATION_SERVER_ADDRESS.getName());
	}

	public String getGsmServer(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.GSM_SERVER.getName());
	}

	public String getGsmServerCustomPath(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.GSM_SERVER_CUSTOM_PATH.getName());
	}

	public String getGsmSystemType(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.GSM_SYSTEM_TYPE.getName());
	}

	public String getHelpdeskLink(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.HELPDESK_LINK.getName());
	}

	public String getHomeCurrency(Boolean reload) {
		return stringSetting(null, "HOME_CURRENCY");
	}

	public Boolean getImageMaintainProportionality(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.IMAGE_MAINTAIN_PROPORTIONALITY.getName());
	}

	public Integer getImageResizeHeightTo(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.IMAGE_RESIZE_HEIGHT_TO.getName());
	}

	public Integer getImageResizeWidthTo(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.IMAGE_RESIZE_WIDTH_TO.getName());
	}

	public String getIzhod(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.IZHOD.getName());
	}

	public Integer getMarinaMasterPortalLogoOffsetLeft(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.MM_PORTAL_LOGO_OFFSET_LEFT.getName());
	}

	public Integer getMarinaMasterPortalLogoOffsetTop(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.MM_PORTAL_LOGO_OFFSET_TOP.getName());
	}

	public Boolean getMarinaStateShowOnlyPresentBoats(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.MARINA_STATE_SHOW_ONLY_PRESENT_BOATS.getName());
	}

	/**
	 * Read with its stored scale, so compare results with compareTo rather than equals.
	 */
	public BigDecimal getMarinaSvgDefaultPointX(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.MARINA_SVG_DEFAULT_POINT_X.getName());
	}

	public BigDecimal getMarinaSvgDefaultPointY(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.MARINA_SVG_DEFAULT_POINT_Y.getName());
	}

	public BigDecimal getMarinaSvgDefaultZoomScale(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.MARINA_SVG_DEFAULT_ZOOM_SCALE.getName());
	}

	public String getMarinaVerificationCode(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.MARINA_VERIFICATION_CODE.getName());
	}

	public Integer getMaxRecipientsInOneEmail(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.MAX_RECIPIENTS_IN_ONE_EMAIL.getName());
	}

	/**
	 * Same lookup as the one that fills measurementUnitStatic, but fresh from the database on each
	 * call.
	 */
	public String getMeasurementUnit(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.MEASUREMENT_UNIT.getName());
	}

	public String getMerchantWarriorApiKey(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.MERCHANT_WARRIOR_API_KEY.getName());
	}

	public String getMerchantWarriorApiPassphrase(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.MERCHANT_WARRIOR_API_PASSPHRASE.getName());
	}

	public String getMerchantWarriorDirectApiUrl(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.MERCHANT_WARRIOR_DIRECT_API_URL.getName());
	}

	public String getMerchantWarriorHostedPaymentsUrl(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.MERCHANT_WARRIOR_HOSTED_PAYMENTS_URL.getName());
	}

	public String getMerchantWarriorPaylinkUrl(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.MERCHANT_WARRIOR_PAYLINK_URL.getName());
	}

	public String getMerchantWarriorReturnUrl(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.MERCHANT_WARRIOR_RETURN_URL.getName());
	}

	public String getMerchantWarriorTokenPaymentsUrl(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.MERCHANT_WARRIOR_TOKEN_PAYMENTS_URL.getName());
	}

	public String getMerchantWarriorTransferUrl(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.MERCHANT_WARRIOR_TRANSFER_URL.getName());
	}

	public String getMerchantWarriorUuid(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.MERCHANT_WARRIOR_UUID.getName());
	}

	public String getMiddleRateImportUrlAddress(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.MIDDLE_RATE_IMPORT_URL_ADDRESS.getName());
	}

	public String getMinimumFeeService(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.MINIMUM_FEE_SERVICE.getName());
	}

	public BigDecimal getMinimumFeeServiceAmount(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.MINIMUM_FEE_SERVICE_AMOUNT.getName());
	}

	public String getMinimumFeeServiceCommentBuild(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.MINIMUM_FEE_SERVICE_COMMENT_BUILD.getName());
	}

	public Integer getMinimumFeeServiceYearDivision(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.MINIMUM_FEE_SERVICE_YEAR_DIVISION.getName());
	}

	/**
	 * Each part is trimmed but empty inner parts are kept, so A,,B gives three entries with an
	 * empty middle one.
	 */
	public String[] getMinimumFeeServicesToCheck(Boolean reload) {
		return stringArraySetting(null, SNastavitveNaziv.MINIMUM_FEE_SERVICES_TO_CHECK.getName());
	}

	public Integer getNumOfEmailsSentBeforeGroupDelay(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.NUM_OF_EMAILS_SENT_BEFORE_GROUP_DELAY.getName());
	}

	public Integer getNumberOfCharactersToSkipInSvgBerthMark(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.NUMBER_OF_CHARACTERS_TO_SKIP_IN_SVG_BERTH_MARK.getName());
	}

	public BigDecimal getOfferDuration(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.OFFER_DURATION.getName());
	}

	public String getOwnerAssistanceBuildInstruction(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.OWNER_ASSISTANCE_BUILD_INSTRUCTION.getName());
	}

	public String[] getOwnerDefaultUsernameFields(Boolean reload) {
		return stringArraySetting(null, SNastavitveNaziv.OWNER_DEFAULT_USERNAME_FIELDS.getName());
	}

	public Integer getOwnerMinUsernameLength(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.OWNER_MIN_USERNAME_LENGTH.getName());
	}

	public Integer getPassMinLength(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.PASS_MIN_LENGTH.getName());
	}

	public String[] getPaymentExportRecordTypes(Boolean reload) {
		return stringArraySetting(null, SNastavitveNaziv.PAYMENT_EXPORT_RECORD_TYPES.getName());
	}

	/**
	 * BigDecimal also accepts exponent notation, so a ratio stored as 1E-2 parses as 0.01.
	 */
	public BigDecimal getPictureUnitMeterRatio(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.PICTURE_UNIT_METER_RATIO.getName());
	}

	public BigDecimal getPictureUnitMeterRatioMarinaLocations(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.PICTURE_UNIT_METER_RATIO_MARINA_LOCATIONS.getName());
	}

	public BigDecimal getPictureUnitMeterRatioShelf(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.PICTURE_UNIT_METER_RATIO_SHELF.getName());
	}

	public Integer getPortalMaxInvalidLoginAttempts(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.PORTAL_MAX_INVALID_LOGIN_ATTEMPTS.getName());
	}

	public String getReservationNameBuildInstruction(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.RESERVATION_NAME_BUILD_INSTRUCTION.getName());
	}

	/**
	 * A value stored as 30% gives null because the percent sign fails to parse, while 0,3 gives
	 * 0.3.
	 */
	public BigDecimal getReservationOfferPrepaymentShare(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.RESERVATION_OFFER_PREPAYMENT_SHARE.getName());
	}

	public Integer getRezervacDateFromOffsetInDaysFromToday(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.REZERVAC_DATE_FROM_OFFSET_IN_DAYS_FROM_TODAY.getName());
	}

	public String getRfidEmailSenderAddress(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.RFID_EMAIL_SENDER_ADDRESS.getName());
	}

	/**
	 * Returns the fixed constant without a query; it is the same object held by
	 * secondLengthMeasureFactorStatic.
	 */
	public BigDecimal getSecondLengthMeasureFactor(Boolean reload) {
		return FEET_PER_METRE;
	}

	public String getServiceCommentDateFormat(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.SERVICE_COMMENT_DATE_FORMAT.getName());
	}

	public String getServiceCommentTimeFormat(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.SERVICE_COMMENT_TIME_FORMAT.getName());
	}

	public String getServiceTitleBuildInstruction(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.SERVICE_TITLE_BUILD_INSTRUCTION.getName());
	}

	public Boolean getShowMainOwnerBoatSearchViewOnReception(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.SHOW_MAIN_OWNER_BOAT_SEARCH_VIEW_ON_RECEPTION.getName());
	}

	/**
	 * A stored a, b, c gives three trimmed strings in the stored order, and a missing setting
	 * gives an empty array.
	 */
	public String[] getShownLanguages(Boolean reload) {
		return stringArraySetting(null, SNastavitveNaziv.SHOWN_LANGUAGES.getName());
	}

	public Integer getSmsMaxLength(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.SMS_MAX_LENGTH.getName());
	}

	public String getSmsSignature(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.SMS_SIGNATURE.getName());
	}

	public String getStartKateraMarina(Boolean reload) {
		return stringSetting(null, "START_KATERA_MARINA");
	}

	public String getStcMemberPriceCategory(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.STC_MEMBER_PRICE_CATEGORY.getName());
	}

	public String getStcNonMemberPriceCategory(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.STC_NON_MEMBER_PRICE_CATEGORY.getName());
	}

	/**
	 * Literal-name lookup parsed as a Long; a fractional value is cut toward zero.
	 */
	public Long getStcServiceFilter(Boolean reload) {
		return longSetting(null, "STC_SERVICE_FILTER");
	}

	/**
	 * A stored 8.5 gives 8, and the value is not range-checked against the hours of a day.
	 */
	public Integer getStcStartHour(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.STC_START_HOUR.getName());
	}

	public Integer getStcTimeStep(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.STC_TIME_STEP.getName());
	}

	public String getSubleaseAmountSplit(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.SUBLEASE_AMOUNT_SPLIT.getName());
	}

	public String[] getSubleaseBerthColor(Boolean reload) {
		// Null for fewer than three parts; three or more parts are returned unchanged.
		return colorSetting(SNastavitveNaziv.SUBLEASE_BERTH_COLOR.getName());
	}

	public String getSubleaseInvoiceDate(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.SUBLEASE_INVOICE_DATE.getName());
	}

	public BigDecimal getSubleaseOwnerPaymentShare(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.SUBLEASE_OWNER_PAYMENT_SHARE.getName());
	}

	public String getSubleaseOwnerReceivedInvoiceRecordType(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.SUBLEASE_OWNER_RECEIVED_INVOICE_RECORD_TYPE.getName());
	}

	public String getSubleaseProfitCenter(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.SUBLEASE_PROFIT_CENTER.getName());
	}

	public Long getSubleaseTaxCodeForNonTaxPayer(Boolean reload) {
		return longSetting(null, SNastavitveNaziv.SUBLEASE_TAX_CODE_FOR_NON_TAX_PAYER.getName());
	}

	public BigDecimal getSvgBerthEdgeWidth(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.SVG_BERTH_EDGE_WIDTH.getName());
	}

	public String getSvgBoatNameBuildInstruction(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.SVG_BOAT_NAME_BUILD_INSTRUCTION.getName());
	}

	public BigDecimal getSvgFastZoomScale(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.SVG_FAST_ZOOM_SCALE.getName());
	}

	/**
	 * Text such as 12px fails to parse and yields null instead of 12.
	 */
	public Integer getSvgFontSizeBerthInfo(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.SVG_FONT_SIZE_BERTH_INFO.getName());
	}

	public BigDecimal getSvgFontSizeMarinaLocations(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.SVG_FONT_SIZE_MARINA_LOCATIONS.getName());
	}

	public BigDecimal getSvgFontSizeMarinaSituation(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.SVG_FONT_SIZE_MARINA_SITUATION.getName());
	}

	public BigDecimal getSvgFontSizeShelf(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.SVG_FONT_SIZE_SHELF.getName());
	}

	public BigDecimal getSvgPrintHorizontalOffset(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.SVG_PRINT_HORIZONTAL_OFFSET.getName());
	}

	/**
	 * Negative values parse normally, so -90 yields -90 with scale zero.
	 */
	public BigDecimal getSvgPrintRotateDegrees(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.SVG_PRINT_ROTATE_DEGREES.getName());
	}

	public BigDecimal getSvgPrintVerticalOffset(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.SVG_PRINT_VERTICAL_OFFSET.getName());
	}

	public BigDecimal getSvgPrintZoomScale(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.SVG_PRINT_ZOOM_SCALE.getName());
	}

	public String getTestProd(Boolean reload) {
		return stringSetting(null, "TEST_PROD");
	}

	public String getTimelineDateFormat(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.TIMELINE_DATE_FORMAT.getName());
	}

	public String getTimelineDateFormatForDay(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.TIMELINE_DATE_FORMAT_FOR_DAY.getName());
	}

	/**
	 * A stored 1 000 with an inner space fails to parse and yields null; only the outer spaces are
	 * trimmed first.
	 */
	public BigDecimal getUninvoicedWorkOrderValueLimit(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.UNINVOICED_WORK_ORDER_VALUE_LIMIT.getName());
	}

	public Boolean getUsePopForEmailRead(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.USE_POP_FOR_EMAIL_READ.getName());
	}

	public Boolean getUserPriceIsForPaymentMethod(Boolean reload) {
		return booleanSetting(null, "USER_PRICE_IS_FOR_PAYMENT_METHOD");
	}

	public String[] getVesselCharterColor(Boolean reload) {
		return colorSetting(SNastavitveNaziv.VESSEL_CHARTER_COLOR.getName());
	}

	/**
	 * Stored as a plain number: 5% gives null, while 5 and 5,0 give 5 and 5.0.
	 */
	public BigDecimal getVesselDraughtTolerancePercentage(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.VESSEL_DRAUGHT_TOLERANCE_PERCENTAGE.getName());
	}

	public String getVesselDraughtToleranceType(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.VESSEL_DRAUGHT_TOLERANCE_TYPE.getName());
	}

	public BigDecimal getVesselHeightIfNull(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.VESSEL_HEIGHT_IF_NULL.getName());
	}

	public BigDecimal getVesselLengthAppendOnStatCalc(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.VESSEL_LENGTH_APPEND_ON_STAT_CALC.getName());
	}

	public BigDecimal getVesselLengthIfNull(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.VESSEL_LENGTH_IF_NULL.getName());
	}

	public BigDecimal getVesselLengthOffsetFromBerth(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.VESSEL_LENGTH_OFFSET_FROM_BERTH.getName());
	}

	public String getVesselLengthOffsetFromBerthType(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.VESSEL_LENGTH_OFFSET_FROM_BERTH_TYPE.getName());
	}

	public BigDecimal getVesselLengthTolerancePercentage(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.VESSEL_LENGTH_TOLERANCE_PERCENTAGE.getName());
	}

	public String getVesselLengthToleranceType(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.VESSEL_LENGTH_TOLERANCE_TYPE.getName());
	}

	public String[] getVesselLiveaboardColor(Boolean reload) {
		return colorSetting(SNastavitveNaziv.VESSEL_LIVEABOARD_COLOR.getName());
	}

	public BigDecimal getVesselWidthAppendOnStatCalc(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.VESSEL_WIDTH_APPEND_ON_STAT_CALC.getName());
	}

	public BigDecimal getVesselWidthIfNull(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.VESSEL_WIDTH_IF_NULL.getName());
	}

	public BigDecimal getVesselWidthTolerancePercentage(Boolean reload) {
		return bigDecimalSetting(null, SNastavitveNaziv.VESSEL_WIDTH_TOLERANCE_PERCENTAGE.getName());
	}

	public String getVesselWidthToleranceType(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.VESSEL_WIDTH_TOLERANCE_TYPE.getName());
	}

	public String getWebServerName(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.WEB_SERVER_NAME.getName());
	}

	/**
	 * Same lookup as the one that fills webAppUserMaxInactiveIntervalStatic, but queried on each
	 * call.
	 */
	public Integer getWebUserMaxInactiveInterval(Boolean reload) {
		return integerSetting(null, SNastavitveNaziv.WEB_APP_USER_MAX_INACTIVE_INTERVAL.getName());
	}

	public String getWorkOrderTitleBuildInstruction(Boolean reload) {
		return stringSetting(null, SNastavitveNaziv.WORK_ORDER_TITLE_BUILD_INSTRUCTION.getName());
	}

	/**
	 * Flags are read from the database on each call with no cache, so a value saved by write is
	 * seen on the next call in any transaction that can see the committed row.
	 */
	public Boolean isAdvancedReservationFunctions(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.ADVANCED_RESERVATION_FUNCTIONS.getName());
	}

	public Boolean isAlarmModule(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.ALARM_MODULE.getName());
	}

	public Boolean isAnnouncementWorkOrderInsert(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.ANNOUNCEMENT_WORK_ORDER_INSERT.getName());
	}

	public Boolean isAssignCategoriesToServicesForMeterReadings(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.ASSIGN_CATEGORIES_TO_SERVICES_FOR_METER_READINGS.getName());
	}

	public Boolean isAutoInvoiceOnReceive(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.AUTO_INVOICE_ON_RECEIVE.getName());
	}

	public Boolean isAutoSendReservationEmail(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.AUTO_SEND_RESERVATION_EMAIL.getName());
	}

	public Boolean isAutoServiceOnReceive(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.AUTO_SERVICE_ON_RECEIVE.getName());
	}

	public Boolean isAutoServiceOnReservation(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.AUTO_SERVICE_ON_RESERVATION.getName());
	}

	public Boolean isAutoServiceUpdateOnReservationChange(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.AUTO_SERVICE_UPDATE_ON_RESERVATION_CHANGE.getName());
	}

	public Boolean isAutoServiceUpdateOnTemporaryDateToChange(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.AUTO_SERVICE_UPDATE_ON_TEMPORARY_DATE_TO_CHANGE.getName());
	}

	public Boolean isAutoUpdateContractStatuses(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.AUTO_UPDATE_CONTRACT_STATUSES.getName());
	}

	public Boolean isAutomaticActivityCreation(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.AUTOMATIC_ACTIVITY_CREATION.getName());
	}

	public Boolean isAutomaticBerthSubleaseUpdate(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.AUTOMATIC_BERTH_SUBLEASE_UPDATE.getName());
	}

	public Boolean isAutomaticEmailRead(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.AUTOMATIC_EMAIL_READ.getName());
	}

	public Boolean isAutomaticFinalDepartureExecutionInAdvance(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.AUTOMATIC_FINAL_DEPARTURE_EXECUTION_IN_ADVANCE.getName());
	}

	/**
	 * Literal-name flag, so with no stored row it has a default only if an enum constant with this
	 * exact spelling exists; otherwise it reads false.
	 */
	public Boolean isAutomaticInvoicesStatement(Boolean reload) {
		return booleanSetting(null, "AUTOMATIC_INVOICES_STATEMENT");
	}

	public Boolean isAutomaticMiddleRateReading(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.AUTOMATIC_MIDDLE_RATE_READING.getName());
	}

	public Boolean isAutomaticOfferStatusUpdate(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.AUTOMATIC_OFFER_STATUS_UPDATE.getName());
	}

	public Boolean isAutomaticPendingTransactionCheck(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.AUTOMATIC_PENDING_TRANSACTION_CHECK.getName());
	}

	public Boolean isAutomaticPreauthorizationReversal(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.AUTOMATIC_PREAUTHORIZATION_REVERSAL.getName());
	}

	public Boolean isAutomaticallyMoveBoatInMarinaOnReceive(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.AUTOMATICALLY_MOVE_BOAT_IN_MARINA_ON_RECEIVE.getName());
	}

	/**
	 * A stored true, y, yes, da, d or 1, in any letter case and with surrounding spaces, reads
	 * true.
	 */
	public Boolean isBerthReservationSystem(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.BERTH_RESERVATION_SYSTEM.getName());
	}

	public Boolean isBerthSubleaseUseTaxPayerStatusFromOwner(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.BERTH_SUBLEASE_USE_TAX_PAYER_STATUS_FROM_OWNER.getName());
	}

	public Boolean isCalculateBerthFullIncome(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.CALCULATE_BERTH_INCOME.getName());
	}

	public Boolean isCalculateCRNForNewCustomers(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.CALCULATE_CRN_FOR_NEW_CUSTOMERS.getName());
	}

	public Boolean isCheckExchangeRate(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.CHECK_EXCHANGE_RATE.getName());
	}

	public Boolean isCheckMiddleRate(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.CHECK_MIDDLE_RATE.getName());
	}

	public Boolean isCheckPrivateRentalOnContractBerths(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.CHECK_PRIVATE_RENTAL_ON_CONTRACT_BERTHS.getName());
	}

	public Boolean isContractStillValidOnCancellationDate(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.CONTRACT_STILL_VALID_ON_CANCELLATION_DATE.getName());
	}

	public Boolean isContractStillValidOnDepartureDate(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.CONTRACT_STILL_VALID_ON_DEPARTURE_DATE.getName());
	}

	public Boolean isCreateExportFileOnPaymentCreation(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.CREATE_EXPORT_FILE_ON_PAYMENT_CREATION.getName());
	}

	public Boolean isDefaultCoownerSearch(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.DEFAULT_COOWNER_SEARCH.getName());
	}

	public Boolean isDefaultPartialSearch(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.DEFAULT_PARTIAL_SEARCH.getName());
	}

	public Boolean isDeleteEmailsOnServerOnRead(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.DELETE_EMAILS_ON_SERVER_ON_READ.getName());
	}

	public Boolean isEmailCopyToMarinaEmail(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.EMAIL_COPY_TO_MARINA_EMAIL.getName());
	}

	public Boolean isEmailCopyToUserEmail(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.EMAIL_COPY_TO_USER_EMAIL.getName());
	}

	public Boolean isEmailModule(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.EMAIL_MODULE.getName());
	}

	public Boolean isEmailSmtpAuth(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.EMAIL_SMTP_AUTH.getName());
	}

	public Boolean isEnableCashInvoiceDateChange(Boolean reload) {
		return booleanSetting(null, "ENABLE_CASH_INVOICE_DATE_CHANGE");
	}

	public Boolean isEnableForeignCustomers(Boolean reload) {
		return booleanSetting(null, "ENABLE_FOREIGN_CUSTOMERS");
	}

	public Boolean isEnableHourlyBerthReservationPlanning(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.ENABLE_HOURLY_BERTH_RESERVATION_PLANNING.getName());
	}

	public Boolean isEnableMobilePushNotifications(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.ENABLE_MOBILE_PUSH_NOTIFICATIONS.getName());
	}

	public Boolean isEnableReservationOffers(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.ENABLE_RESERVATION_OFFERS.getName());
	}

	public Boolean isFiscalizationTest(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.FISCALIZATION_TEST.getName());
	}

	public Boolean isFreewayDirectWebConnection(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.FREEWAY_DIRECT_WEB_CONNECTION.getName());
	}

	public Boolean isGlExportDeferralsOnly(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.GL_EXPORT_DEFERRALS_ONLY.getName());
	}

	public Boolean isGlExportNegativeAmountAllowed(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.GL_EXPORT_NEGATIVE_AMOUNT_ALLOWED.getName());
	}

	public Boolean isGsmMessagesModule(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.GSM_MESSAGES_MODULE.getName());
	}

	public Boolean isIncludeToDimensionOnBerthColouring(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.INCLUDE_TO_DIMENSION_ON_BERTH_COLOURING.getName());
	}

	public Boolean isMandatoryBoatName(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.MANDATORY_BOAT_NAME.getName());
	}

	public Boolean isMandatoryFinalDepartureReason(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.MANDATORY_FINAL_DEPARTURE_REASEON.getName());
	}

	public Boolean isMandatoryOwnerSurname(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.MANDATORY_OWNER_SURNAME.getName());
	}

	public Boolean isMandatoryRecipientForIssue(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.MANDATORY_RECIPIENT_FOR_ISSUE.getName());
	}

	public Boolean isMandatoryServiceDiscountPurpose(Boolean reload) {
		return booleanSetting(null, "MANDATORY_SERVICE_DISCOUNT_PURPOSE");
	}

	public Boolean isMarinaLocationsModule(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.MARINA_LOCATIONS_MODULE.getName());
	}

	public Boolean isMinimumFeeServiceGeneration(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.MINIMUM_FEE_SERVICE_GENERATION.getName());
	}

	public Boolean isMobileInvoicing(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.MOBILE_INVOICING.getName());
	}

	public Boolean isMoreThanOneCounterSetInDay(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.MORE_THAN_ONE_COUNTER_SET_IN_DAY.getName());
	}

	public Boolean isOneReservationPerBerthInDateRangeCheck(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.ONE_RESERVATION_PER_BERTH_IN_DATE_RANGE_CHECK.getName());
	}

	public Boolean isOnlineInvoicePayments(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.ONLINE_INVOICE_PAYMENTS.getName());
	}

	public Boolean isOwnerFormShowDynamicCreatedContent(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.OWNER_FORM_SHOW_DYNAMIC_CREATED_CONTENT.getName());
	}

	public Boolean isOwnerShowCheckin(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.OWNER_SHOW_CHECKIN.getName());
	}

	public Boolean isPassMandatoryLcLetter(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PASS_MANDATORY_LC_LETTER.getName());
	}

	public Boolean isPassMandatoryNumber(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PASS_MANDATORY_NUMBER.getName());
	}

	public Boolean isPassMandatorySigns(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PASS_MANDATORY_SIGNS.getName());
	}

	public Boolean isPassMandatoryUcLetter(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PASS_MANDATORY_UC_LETTER.getName());
	}

	public Boolean isPciDssCompliance(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PCI_DSS_COMPLIANCE.getName());
	}

	/**
	 * Each portal visibility flag is a separate row, so enabling one has no effect on any other;
	 * each missing flag reads false unless its enum constant has a default.
	 */
	public Boolean isPortalFirstViewShowReservation(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_FIRST_VIEW_SHOW_RESERVATION.getName());
	}

	public Boolean isPortalFirstViewShowSignup(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_FIRST_VIEW_SHOW_SIGNUP.getName());
	}

	public Boolean isPortalMainViewShowAssistance(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_ASSISTANCE.getName());
	}

	public Boolean isPortalMainViewShowCamera(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_CAMERA.getName());
	}

	public Boolean isPortalMainViewShowContactUs(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_CONTACT_US.getName());
	}

	public Boolean isPortalMainViewShowEvents(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_EVENTS.getName());
	}

	public Boolean isPortalMainViewShowExitReturn(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_EXIT_RETURN.getName());
	}

	public Boolean isPortalMainViewShowMenuOrder(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_MENU_ORDER.getName());
	}

	public Boolean isPortalMainViewShowNotifications(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_NOTIFICATIONS.getName());
	}

	public Boolean isPortalMainViewShowOrders(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_ORDERS.getName());
	}

	public Boolean isPortalMainViewShowOwner(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_OWNER.getName());
	}

	public Boolean isPortalMainViewShowReservation(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_RESERVATION.getName());
	}

	public Boolean isPortalMainViewShowVessels(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_MAIN_VIEW_SHOW_VESSELS.getName());
	}

	public Boolean isPortalOwnerDataModification(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_DATA_MODIFICATION.getName());
	}

	public Boolean isPortalOwnerFormShowBusinessData(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_BUSINESS_DATA.getName());
	}

	public Boolean isPortalOwnerFormShowCommunicationData(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_COMMUNICATION_DATA.getName());
	}

	public Boolean isPortalOwnerFormShowCorrespondenceData(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_CORRESPONDENCE_DATA.getName());
	}

	public Boolean isPortalOwnerFormShowEnquiryData(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_ENQUIRY_DATA.getName());
	}

	public Boolean isPortalOwnerFormShowForm(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_FORM.getName());
	}

	public Boolean isPortalOwnerFormShowInternetSettingsData(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_INTERNET_SETTINGS_DATA.getName());
	}

	public Boolean isPortalOwnerFormShowNewsletterData(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_NEWSLETTER_DATA.getName());
	}

	public Boolean isPortalOwnerFormShowOtherData(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_OTHER_DATA.getName());
	}

	public Boolean isPortalOwnerFormShowPersonalData(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_FORM_SHOW_PERSONAL_DATA.getName());
	}

	public Boolean isPortalOwnerShowCheckin(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_SHOW_CHECKIN.getName());
	}

	public Boolean isPortalOwnerShowCommercialInfo(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_SHOW_COMMERCIAL_INFO.getName());
	}

	public Boolean isPortalOwnerShowCommunicationInfo(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_SHOW_COMMUNICATION_INFO.getName());
	}

	public Boolean isPortalOwnerShowContractInfo(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_SHOW_CONTRACT_INFO.getName());
	}

	public Boolean isPortalOwnerShowFiles(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_SHOW_FILES.getName());
	}

	public Boolean isPortalOwnerShowInvoices(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_SHOW_INVOICES.getName());
	}

	public Boolean isPortalOwnerShowProformaInvoices(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_SHOW_PROFORMA_INVOICES.getName());
	}

	public Boolean isPortalOwnerShowServices(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_SHOW_SERVICES.getName());
	}

	public Boolean isPortalOwnerShowServicesInfo(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_SHOW_SERVICES_INFO.getName());
	}

	public Boolean isPortalOwnerShowWorkOrders(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_SHOW_WORK_ORDERS.getName());
	}

	public Boolean isPortalOwnerShowWorkOrdersInfo(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_OWNER_SHOW_WORK_ORDERS_INFO.getName());
	}

	public Boolean isPortalSendEmailOnFileUpload(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_SEND_EMAIL_ON_FILE_UPLOAD.getName());
	}

	public Boolean isPortalShowOnlyPublishedInvoices(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_SHOW_ONLY_PUBLISHED_INVOICES.getName());
	}

	public Boolean isPortalUserCanLogout(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_USER_CAN_LOGOUT.getName());
	}

	public Boolean isPortalVesselDataModification(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_DATA_MODIFICATION.getName());
	}

	public Boolean isPortalVesselFormShowAdditionalData(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_FORM_SHOW_ADDITIONAL_DATA.getName());
	}

	public Boolean isPortalVesselFormShowCharterData(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_FORM_SHOW_CHARTER_DATA.getName());
	}

	public Boolean isPortalVesselFormShowForm(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_FORM_SHOW_FORM.getName());
	}

	public Boolean isPortalVesselFormShowOtherData(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_FORM_SHOW_OTHER_DATA.getName());
	}

	public Boolean isPortalVesselFormShowOtherTechnicalData(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_FORM_SHOW_OTHER_TECHNICAL_DATA.getName());
	}

	public Boolean isPortalVesselFormShowTechnicalData(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_FORM_SHOW_TECHNICAL_DATA.getName());
	}

	public Boolean isPortalVesselShowCheckin(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_SHOW_CHECKIN.getName());
	}

	public Boolean isPortalVesselShowCommercialInfo(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_SHOW_COMMERCIAL_INFO.getName());
	}

	public Boolean isPortalVesselShowContractInfo(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_SHOW_CONTRACT_INFO.getName());
	}

	public Boolean isPortalVesselShowInvoices(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_SHOW_INVOICES.getName());
	}

	public Boolean isPortalVesselShowOwnerInfo(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_SHOW_OWNER_INFO.getName());
	}

	public Boolean isPortalVesselShowProformaInvoices(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_SHOW_PROFORMA_INVOICES.getName());
	}

	public Boolean isPortalVesselShowServices(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_SHOW_SERVICES.getName());
	}

	public Boolean isPortalVesselShowServicesInfo(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_SHOW_SERVICES_INFO.getName());
	}

	public Boolean isPortalVesselShowTemporaryInfo(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_SHOW_TEMPORARY_INFO.getName());
	}

	public Boolean isPortalVesselShowWorkOrders(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_SHOW_WORK_ORDERS.getName());
	}

	public Boolean isPortalVesselShowWorkOrdersInfo(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PORTAL_VESSEL_SHOW_WORK_ORDERS_INFO.getName());
	}

	public Boolean isPrepareServicesOnCounterInventory(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PREPARE_SERVICES_ON_COUNTER_INVENTORY.getName());
	}

	public Boolean isPriceRecalculation(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PRICE_RECALCULATION.getName());
	}

	public Boolean isProportionallyChangeSvgBerthMarkFontSize(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.PROPORTIONALLY_CHANGE_SVG_BERTH_MARK_FONT_SIZE.getName());
	}

	public Boolean isQuestionnaireModule(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.QUESTIONNAIRE_MODULE.getName());
	}

	public Boolean isReceiveBoatAfterWorkOrderConfirmation(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.RECEIVE_BOAT_AFTER_WORK_ORDER_CONFIRMATION.getName());
	}

	public Boolean isReservationInContractExtensionPeriodCheck(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.RESERVATION_IN_CONTRACT_EXTENSION_PERIOD_CHECK.getName());
	}

	public Boolean isRezervacDatesFromCheckinCheckoutTimes(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.REZERVAC_DATES_FROM_CHECKIN_CHECKOUT_TIMES.getName());
	}

	public Boolean isRezervacOwnerLanguageEntry(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.REZERVAC_OWNER_LANGUAGE_ENTRY.getName());
	}

	public Boolean isRezervacOwnerVesselInsert(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.REZERVAC_OWNER_VESSEL_INSERT.getName());
	}

	public Boolean isRfidPushNotify(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.RFID_PUSH_NOTIFY.getName());
	}

	public Boolean isRfidSmsNotify(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.RFID_SMS_NOTIFY.getName());
	}

	public Boolean isSalesInvoiceOnBehalfOfSubleaseOwner(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.SALES_INVOICE_ON_BEHALF_OF_SUBLEASE_OWNER.getName());
	}

	public Boolean isSecondLengthMeasure(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.SECOND_LENGTH_MEASURE.getName());
	}

	public Boolean isSendOwnerDataToMerchantWarrior(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.SEND_OWNER_DATA_TO_MERCHANT_WARRIOR.getName());
	}

	public Boolean isShowReservationInfoOnHover(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.SHOW_RESERVATION_INFO_ON_HOVER.getName());
	}

	public Boolean isShowRezervacOnReceiveAndDepartureOnSameDay(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.SHOW_REZERVAC_ON_RECEIVE_AND_DEPARTURE_ON_SAME_DAY.getName());
	}

	public Boolean isShowServiceFormOnTemporaryDateToChange(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.SHOW_SERVICE_FORM_ON_TEMPORARY_DATE_TO_CHANGE.getName());
	}

	/**
	 * Literal-name flag; it follows the same default rule as the other literal lookups.
	 */
	public Boolean isStoritveCalculationRules(Boolean reload) {
		return booleanSetting(null, "STORITVE_CALCULATION_RULES");
	}

	public Boolean isSubleaseNumbering(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.SUBLEASE_NUMBERING.getName());
	}

	public Boolean isSvgVesselFlippedMarinaSituation(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.SVG_VESSEL_FLIPPED_MARINA_SITUATION.getName());
	}

	public Boolean isSvgVesselFlippedShelf(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.SVG_VESSEL_FLIPPED_SHELF.getName());
	}

	public Boolean isTrackRfid(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.TRACK_RFID.getName());
	}

	public Boolean isTrackRfidOnServer(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.TRACK_RFID_ON_SERVER.getName());
	}

	/**
	 * Literal-name flag; any text outside the accepted tokens, such as on, reads false.
	 */
	public Boolean isTwoCurrencySystem(Boolean reload) {
		return booleanSetting(null, "TWO_CURRENCY_SYSTEM");
	}

	public Boolean isUpdateCustomerHRICodeWithId(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.UPDATE_CUSTOMER_HRI_CODE_WITH_ID.getName());
	}

	public Boolean isUpdateVesselUnderwaterHullWithLengthIfNull(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.UPDATE_VESSEL_UNDERWATER_HULL_WITH_LENGTH_IF_NULL.getName());
	}

	public Boolean isUseExchangeRateOnLastKnownDateWhenNonCurrent(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.USE_EXCHANGE_RATE_ON_LAST_KNOWN_DATE_WHEN_NON_CURRENT.getName());
	}

	public Boolean isUseFileSystemForFiles(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.USE_FILE_SYSTEM_FOR_FILES.getName());
	}

	public Boolean isUseGsmServerCustomPath(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.USE_GSM_SERVER_CUSTOM_PATH.getName());
	}

	public Boolean isUseJavaCrystalReports(Boolean reload) {
		return booleanSetting(null, "USE_JAVA_CRYSTAL_REPORTS");
	}

	public Boolean isUseMiddleRateOnLastKnownDateWhenNonCurrent(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.USE_MIDDLE_RATE_ON_LAST_KNOWN_DATE_WHEN_NON_CURRENT.getName());
	}

	public Boolean isUsernameCaseSensitive(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.USERNAME_CASE_SENSITIVE.getName());
	}

	public Boolean isVesselFormShowDynamicCreatedContent(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.VESSEL_FORM_SHOW_DYNAMIC_CREATED_CONTENT.getName());
	}

	public Boolean isVesselShowCheckin(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.VESSEL_SHOW_CHECKIN.getName());
	}

	public Boolean isWarehouseByLocations(Boolean reload) {
		return booleanSetting(null, "WAREHOUSE_BY_LOCATIONS");
	}

	public Boolean isWarehouseModule(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.WAREHOUSE_MODULE.getName());
	}

	public Boolean isWorkOrderServicesSignatureCheck(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.WORK_ORDER_SERVICES_SIGNATURE_CHECK.getName());
	}

	/**
	 * Like every flag getter, it returns false for text outside the accepted tokens, for example
	 * enabled or active.
	 */
	public Boolean isWriteFinalDepartureToBoatNote(Boolean reload) {
		return booleanSetting(null, SNastavitveNaziv.WRITE_FINAL_DEPARTURE_TO_BOAT_NOTE.getName());
	}
}
